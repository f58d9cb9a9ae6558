/*
 * Dagger factory that builds the bill presenter from the router provider through the module's
 * presenter binding.
 */
package bill.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PresenterFactory implements Factory<BillPresenter> {

  public final BillPaymentModule module;

  public final Provider<Navigator> routerProvider;

  public PresenterFactory(BillPaymentModule module, Provider<Navigator> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  /**
   * Each call asks the router provider and makes a new BillPresenter; only the component's
   * DoubleCheck wrapper keeps it to one per component.
   */
  @Override
  public BillPresenter get() {
    return Preconditions.checkNotNull(module.providePresenter(routerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterFactory create(BillPaymentModule module, Provider<Navigator> routerProvider) {
    return new PresenterFactory(module, routerProvider);
  }

  /**
   * Static form taking a resolved navigator; a null result still fails the check.
   */
  public static BillPresenter proxyProvidePresenter(BillPaymentModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(instance.providePresenter(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
