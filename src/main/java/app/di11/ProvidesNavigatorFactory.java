/*
 * Provides the Navigator by fetching the ActivityHolder and calling provideNavigator, which builds
 * a new router object around it on each call. InitComponentImpl memoizes this factory, so the
 * presenter's routes go through one router per component.
 */
package app.di11;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesNavigatorFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHelperProvider;

  public ProvidesNavigatorFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityHelperProvider) {
    this.module = module;
    this.activityHelperProvider = activityHelperProvider;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, activityHelperProvider.get());
  }

  public static ProvidesNavigatorFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityHelperProvider) {
    return new ProvidesNavigatorFactory(module, activityHelperProvider);
  }

  public static Navigator provideNavigator(AppModule instance,
      ActivityHolder<BaseActivity> activityHelper) {
    // A null router from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNavigator(activityHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
