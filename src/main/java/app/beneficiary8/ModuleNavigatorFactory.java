/*
 * Adapts AppModule.provideNavigator to a Factory. Each get takes the activity holder from its
 * provider, has the module build the step-routing navigator around it, and rejects a null result.
 * Because the component caches this factory with DoubleCheck, the holder is read only once per
 * component.
 */
package app.beneficiary8;

import static dagger.internal.Preconditions.checkNotNull;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;

import dagger.internal.Factory;

import navigation.Navigator;

import javax.inject.Provider;

public final class ModuleNavigatorFactory implements Factory<Navigator> {
  public final AppModule module;

  /**
   * Supplies the activity holder that the navigator routes through and falls back to.
   */
  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ModuleNavigatorFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // Each call to get builds a fresh navigator object; sharing comes only from the caching
    // wrapper around this factory.
    return checkNotNull(module.provideNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleNavigatorFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ModuleNavigatorFactory(module, activityProvider);
  }

  /**
   * Proxies {@link AppModule#provideNavigator(ActivityHolder)}.
   */
  public static Navigator provideNavigator(AppModule instance,
      ActivityHolder<BaseActivity> activity) {
    // Applies the same null check for callers that already hold an activity holder.
    return checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
