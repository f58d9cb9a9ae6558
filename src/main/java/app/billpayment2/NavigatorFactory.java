/*
 * Produces the feature Navigator through BillPaymentModule.provideNavigator, passing it the
 * activity holder read from its provider. Each get builds a new router, and in the component it is
 * wrapped in DoubleCheck so only one is kept. A null from the module fails checkNotNull instead of
 * being returned.
 */
package app.billpayment2;

import navigation.Navigator;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final BillPaymentModule module;
  public final Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider;

  public NavigatorFactory(
      BillPaymentModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider) {
    this.module = module;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(module.provideNavigator(activityNavigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigatorFactory create(
      BillPaymentModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider) {
    return new NavigatorFactory(module, activityNavigatorProvider);
  }

  /**
   * Static form for callers that already hold the activity holder. It applies the same null check.
   */
  public static Navigator proxyProvideNavigator(
      BillPaymentModule module,
      ActivityHolder<BaseActivity> activityNavigator) {
    return Preconditions.checkNotNull(module.provideNavigator(activityNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
