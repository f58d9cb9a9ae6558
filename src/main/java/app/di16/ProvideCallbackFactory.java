/*
 * Wraps AppModule.provideCallback as a Factory. get() pulls the listener from cardProvider on each
 * call. The static provideCallback skips the provider and takes a listener directly, which is how
 * AppComponentImpl.getCallback uses it.
 */
package app.di16;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import accounts.AccountsListener;

import lib.ibm.model.OwnCard;
import lib.ibm.uc.LoadAccounts;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProvideCallbackFactory 
    implements Factory<LoadAccounts.AccountsView> {
  public final AppModule module;

  public final Provider<AccountsListener<OwnCard>> cardProvider;

  public ProvideCallbackFactory(AppModule module,
      Provider<AccountsListener<OwnCard>> cardProvider) {
    this.module = module;
    this.cardProvider = cardProvider;
  }

  @Override
  public LoadAccounts.AccountsView get() {
    // A null from the module method becomes a NullPointerException with this message; nothing is
    // cached here, so any reuse of the result comes from cardProvider.
    return Preconditions.checkNotNull(module.provideCallback(cardProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideCallbackFactory create(
      AppModule module, Provider<AccountsListener<OwnCard>> cardProvider) {
    return new ProvideCallbackFactory(module, cardProvider);
  }

  /**
   * Proxies {@link AppModule#provideCallback(AccountsListener)}.
   */
  public static LoadAccounts.AccountsView provideCallback(AppModule instance,
      AccountsListener<OwnCard> cardProvider) {
    return Preconditions.checkNotNull(instance.provideCallback(cardProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
