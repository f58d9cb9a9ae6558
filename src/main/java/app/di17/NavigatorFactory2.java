/*
 * Supplies a Navigator by passing the activity holder from activityProvider to
 * FeatureModule.provideRouter. get() resolves the holder on each call and delegates to the static
 * provideNavigator, so all paths share one null check.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory2 implements Factory<Navigator> {
  public final FeatureModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory2(FeatureModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // Nothing is cached; reuse depends on any wrapper placed around this factory.
    return provideNavigator(module, activityProvider.get());
  }

  public static NavigatorFactory2 create(FeatureModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory2(module, activityProvider);
  }

  public static Navigator provideNavigator(FeatureModule instance,
      ActivityHolder<BaseActivity> activityRef) {
    // A null router from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRouter(activityRef), "Cannot return null from a non-@Nullable @Provides method");
  }
}
