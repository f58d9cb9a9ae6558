/*
 * Supplies a card pager adapter's profile manager: injectMembers fetches one value from the
 * provider and hands it to the static setter, which can also be called directly on an existing
 * adapter.
 */
package app.card;

import com.bridenix.manager.BaseProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardPagerAdapterInjector implements MembersInjector<CardPagerAdapter> {
  public final Provider<BaseProfileManager> sessionManagerProvider;

  public CardPagerAdapterInjector(Provider<BaseProfileManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<CardPagerAdapter> create(
      Provider<BaseProfileManager> sessionManagerProvider) {
    return new CardPagerAdapterInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(CardPagerAdapter instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(
      CardPagerAdapter instance, BaseProfileManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
