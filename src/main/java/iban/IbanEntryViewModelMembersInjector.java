/*
 * Fills the navigator and homeCountrySource fields of an IbanEntryViewModel from two providers, as
 * a Dagger MembersInjector.
 */
package iban;

import config.AppConfig;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class IbanEntryViewModelMembersInjector implements MembersInjector<IbanEntryViewModel> {
  public final Provider<SessionManager> eventBusProvider;

  public final Provider<AppConfig> homeCountryProvider;

  public IbanEntryViewModelMembersInjector(Provider<SessionManager> eventBusProvider,
      Provider<AppConfig> homeCountryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.homeCountryProvider = homeCountryProvider;
  }

  public static MembersInjector<IbanEntryViewModel> create(
      Provider<SessionManager> eventBusProvider, Provider<AppConfig> homeCountryProvider) {
    return new IbanEntryViewModelMembersInjector(eventBusProvider, homeCountryProvider);
  }

  /**
   * Each call pulls a fresh value from each provider, so the result depends on each provider's own
   * scoping.
   */
  @Override
  public void injectMembers(IbanEntryViewModel instance) {
    instance.navigator = eventBusProvider.get();
    injectHomeCountry(instance, homeCountryProvider.get());
  }

  /**
   * The static form lets callers set homeCountrySource alone, without a full injectMembers call.
   */
  public static void injectHomeCountry(IbanEntryViewModel instance, AppConfig homeCountry) {
    instance.homeCountrySource = homeCountry;
  }

}
