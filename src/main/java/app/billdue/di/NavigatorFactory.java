/*
 * Produces the due-bill navigator by fetching the activity holder from its provider and passing it
 * to BillDueModule.provideNavigator. Each raw get() builds a new router; DaggerBillDueComponent
 * wraps this factory in DoubleCheck so one router serves the whole scope. A null router throws
 * NullPointerException with the message given, and the static proxy does the same for a holder
 * passed in directly.
 */
package app.billdue.di;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final BillDueModule billDueModule;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory(BillDueModule billDueModule,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.billDueModule = billDueModule;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(billDueModule.provideNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigatorFactory create(BillDueModule billDueModule,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory(billDueModule, activityProvider);
  }

  /**
   * Proxies {@link BillDueModule#provideNavigator(ActivityHolder)}.
   */
  public static Navigator proxyProvideNavigator(BillDueModule instance, ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
