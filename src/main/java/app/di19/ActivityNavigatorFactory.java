/*
 * Adapts BillModule.provideNavigator to Dagger's Factory interface so the component can obtain a
 * Navigator on demand. get() takes an ActivityHolder from the injected provider on every call and
 * passes it to the module, while the static provide() does the same with a holder the caller
 * already has.
 */
package app.di19;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityNavigatorFactory implements Factory<Navigator> {
  public final BillModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ActivityNavigatorFactory(BillModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityNavigatorFactory create(BillModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ActivityNavigatorFactory(module, activityProvider);
  }

  public static Navigator provide(BillModule instance,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // Asks the module again on each call; DaggerBillComponent makes the Navigator a single
    // instance by wrapping this factory in DoubleCheck. A null from the module throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
