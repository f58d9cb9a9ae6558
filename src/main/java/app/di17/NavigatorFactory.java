/*
 * Yields a Navigator by resolving the activity holder provider and passing the result to
 * AppModule3.provideNavigator.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  private final AppModule3 module;

  private final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory(
          AppModule3 module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // Resolves the holder on each call and keeps no result; any reuse is up to a wrapping
    // provider.
    return provideRouter(module, activityProvider.get());
  }

  public static NavigatorFactory create(
          AppModule3 module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  /**
   * Static path shared with get; a null from the module becomes a NullPointerException with the
   * message below.
   */
  public static Navigator provideRouter(
          AppModule3 instance, ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(
        instance.provideNavigator(activityHolder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
