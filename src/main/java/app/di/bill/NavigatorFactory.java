/*
 * Builds the bill flow's Navigator by passing the activity holder from activityProvider to
 * BillModule.provideNavigator, which returns a new router around it. The component wraps this
 * factory in DoubleCheck, so only the first get() reaches the holder and creates the router; later
 * requests reuse it.
 */
package app.di.bill;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Navigator;
import app.lifecycle.ActivityHolder;

public final class NavigatorFactory implements Factory<Navigator> {
  public final BillModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory(BillModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return proxyProvideNavigator(module, activityProvider.get());
  }

  public static NavigatorFactory create(BillModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  public static Navigator proxyProvideNavigator(BillModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    // A null router from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
