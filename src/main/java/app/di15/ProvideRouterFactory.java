/*
 * Produces the Navigator by reading the activity holder from its provider and passing it to
 * AppModule.provideRouter, whose router resolves navigators through that holder. A null result
 * becomes NullPointerException. AppComponentImpl wraps this factory in DoubleCheck so one router
 * serves the component.
 */
package app.di15;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Preconditions;

import navigation.Navigator;

import app.lifecycle.ActivityHolder;

import javax.inject.Provider;

public final class ProvideRouterFactory implements dagger.internal.Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityRegistryProvider;

  public ProvideRouterFactory(
      AppModule module, Provider<ActivityHolder<BaseActivity>> activityRegistryProvider) {
    this.module = module;
    this.activityRegistryProvider = activityRegistryProvider;
  }

  /**
   * Without the scoping wrapper, each call would build a new router around the holder.
   */
  @Override
  public Navigator get() {
    return provideRouter(module, activityRegistryProvider.get());
  }

  public static ProvideRouterFactory create(
      AppModule module, Provider<ActivityHolder<BaseActivity>> activityRegistryProvider) {
    return new ProvideRouterFactory(module, activityRegistryProvider);
  }

  public static Navigator provideRouter(AppModule instance, ActivityHolder<BaseActivity> activityRegistry) {
    return Preconditions.checkNotNull(
        instance.provideRouter(activityRegistry),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
