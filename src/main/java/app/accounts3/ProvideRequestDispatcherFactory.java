/*
 * Creates the accounts listener around a navigator through AccountsModule.provideAccountsListener
 * and rejects null with NullPointerException. The component wraps this factory in DoubleCheck, and
 * that single listener then also serves as the item adapter and the view.
 */
package app.accounts3;

import com.bridenix.model.TermProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import accounts.AccountsListener;

import navigation.Navigator;

@SuppressWarnings("rawtypes")
public final class ProvideRequestDispatcherFactory
    implements Factory<AccountsListener<TermProduct>> {
  public final AccountsModule module;

  public final Provider<Navigator> navigatorProvider;

  public ProvideRequestDispatcherFactory(
      AccountsModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static ProvideRequestDispatcherFactory create(
      AccountsModule module, Provider<Navigator> navigatorProvider) {
    return new ProvideRequestDispatcherFactory(module, navigatorProvider);
  }

  public static AccountsListener<TermProduct> provideAccountsListener(
      AccountsModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(
        instance.provideAccountsListener(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new listener on each call; only the DoubleCheck wrapper in the component makes it a
   * single instance.
   */
  @Override
  public AccountsListener<TermProduct> get() {
    return provideAccountsListener(module, navigatorProvider.get());
  }
}
