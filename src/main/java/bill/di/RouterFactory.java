/*
 * Dagger factory building the feature's navigator from the activity holder provider via the
 * module's router binding.
 */
package bill.di;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class RouterFactory implements Factory<Navigator> {

  public final BillPaymentModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityRouterProvider;

  public RouterFactory(BillPaymentModule module, Provider<ActivityHolder<BaseActivity>> activityRouterProvider) {
    this.module = module;
    this.activityRouterProvider = activityRouterProvider;
  }

  /**
   * Every call fetches the holder and creates a new anonymous router, so sharing depends on the
   * component's DoubleCheck wrapper; a null holder from the parent fails earlier, inside
   * ActivityRouterProvider, when that provider is the one passed in.
   */
  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(module.provideRouter(activityRouterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RouterFactory create(BillPaymentModule module, Provider<ActivityHolder<BaseActivity>> activityRouterProvider) {
    return new RouterFactory(module, activityRouterProvider);
  }

  /**
   * Static form taking a holder already in hand.
   */
  public static Navigator proxyProvideRouter(BillPaymentModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideRouter(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
