/*
 * Dagger factory for the Navigator. get() fetches an activity holder and a context from its
 * providers and gives them to AppModule.provideNavigator, which creates a new BaseRouter on each
 * call. The static provideRouter does the same with explicit arguments. A null result fails with
 * NullPointerException.
 */
package app.di4;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

public final class RouterFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> navigatorProvider;

  public final Provider<Context> contextProvider;

  public RouterFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> navigatorProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
  }

  public static RouterFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> navigatorProvider,
      Provider<Context> contextProvider) {
    return new RouterFactory(module, navigatorProvider, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideNavigator(ActivityHolder, Context)}.
   */
  public static Navigator provideRouter(AppModule instance, ActivityHolder<BaseActivity> activityHolder,
      Context context) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // With DaggerAppComponent's providers, a null holder or context makes checkNotNull throw here,
    // before any router is created.
    return Preconditions.checkNotNull(module.provideNavigator(navigatorProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
