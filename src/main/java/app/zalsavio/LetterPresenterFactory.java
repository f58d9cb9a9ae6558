/*
 * Constructs ZalsaVioInteractor objects directly from four providers, in the shape of a Dagger
 * Factory, with no LettersModule involved.
 */
package app.zalsavio;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.ibm.model.Customer;

/**
 * Unscoped factory: every get() builds a new ZalsaVioInteractor and asks each of the four
 * providers for one value per call, in constructor argument order.
 */
public final class LetterPresenterFactory implements Factory<ZalsaVioInteractor> {
  /**
   * Supplies the ItemAdapter<StatusCode> passed as the interactor's first constructor argument.
   */
  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public final Provider<Customer> accountProvider;

  public final Provider<AccountRegistry> settingsProvider;

  public final Provider<Context> contextProvider;

  public LetterPresenterFactory(Provider<ItemAdapter<StatusCode>> repositoryProvider,
      Provider<Customer> accountProvider, Provider<AccountRegistry> settingsProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ZalsaVioInteractor get() {
    // Whether repeated calls share these values depends on each provider's own scoping; this
    // factory adds none.
    return newInstance(repositoryProvider.get(), accountProvider.get(), settingsProvider.get(), contextProvider.get());
  }

  public static LetterPresenterFactory create(Provider<ItemAdapter<StatusCode>> repositoryProvider,
      Provider<Customer> accountProvider, Provider<AccountRegistry> settingsProvider,
      Provider<Context> contextProvider) {
    return new LetterPresenterFactory(repositoryProvider, accountProvider, settingsProvider, contextProvider);
  }

  /**
   * Builds a plain ZalsaVioInteractor, whereas LettersModule.provideLetterScreen returns an
   * anonymous subclass of it. A constructor cannot return null, so no checkNotNull is applied,
   * unlike the module-backed factories.
   */
  public static ZalsaVioInteractor newInstance(ItemAdapter<StatusCode> repository,
      Customer account, AccountRegistry settings, Context context) {
    return new ZalsaVioInteractor( repository,  account,  settings,  context);
  }
}
