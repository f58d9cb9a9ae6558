/*
 * Produces the Navigator by reading the activity holder from its provider and passing it to
 * AppModule.provideNavigator. Each get() builds a new router; AppComponentImpl wraps this factory
 * in DoubleCheck to keep one.
 */
package app.di18;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

public final class NavigatorFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return proxyProvideNavigator(module, activityProvider.get());
  }

  public static NavigatorFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  public static Navigator proxyProvideNavigator(AppModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    // A null from provideNavigator is turned into a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
