/*
 * Supplies the bill Navigator. get() resolves the ActivityHolder<BaseActivity> and passes it to
 * BillModule.provideNavigator, which wraps it in a router for the bill steps. A null result raises
 * a NullPointerException.
 */
package app.bill;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BillNavigatorFactory implements Factory<Navigator> {
  private final BillModule module;

  /**
   * Supplies the activity holder, not a navigator; in DaggerBillComponent it reads
   * ActivityComponent.getActivityHolder().
   */
  private final Provider<ActivityHolder<BaseActivity>> navigatorProvider;

  public BillNavigatorFactory(
          BillModule module, Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public Navigator get() {
    return proxyProvideBillNavigator(module, navigatorProvider.get());
  }

  public static BillNavigatorFactory create(
          BillModule module, Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
    return new BillNavigatorFactory(module, navigatorProvider);
  }

  public static Navigator proxyProvideBillNavigator(BillModule instance, ActivityHolder<BaseActivity> holder) {
    return Preconditions.checkNotNull(
            instance.provideNavigator(holder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
