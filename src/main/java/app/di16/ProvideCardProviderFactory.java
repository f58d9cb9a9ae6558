/*
 * Adapts AppModule.provideCardProvider to a Factory that builds an AccountsListener from the
 * Navigator supplied by navigatorProvider. AppComponentImpl wraps it in DoubleCheck, so within
 * that component only the first get() reaches this code.
 */
package app.di16;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import accounts.AccountsListener;

import navigation.Navigator;

import lib.ibm.model.OwnCard;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProvideCardProviderFactory implements Factory<AccountsListener<OwnCard>> {
  public final AppModule module;

  public final Provider<Navigator> navigatorProvider;

  public ProvideCardProviderFactory(AppModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AccountsListener<OwnCard> get() {
    // Each direct call creates a new AccountsListener; a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCardProvider(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideCardProviderFactory create(AppModule module,
      Provider<Navigator> navigatorProvider) {
    return new ProvideCardProviderFactory(module, navigatorProvider);
  }

  /**
   * Proxies {@link AppModule#provideCardProvider(Navigator)}.
   */
  public static AccountsListener<OwnCard> provideCardProvider(AppModule instance,
      Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideCardProvider(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
