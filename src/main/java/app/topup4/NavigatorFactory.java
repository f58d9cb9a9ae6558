/*
 * Dagger factory for the top-up flow's Navigator. On each call, get reads the activity holder and
 * Context from their providers and passes them to the static provideNavigator. That method
 * delegates to TopUpModule.provideNavigator and throws NullPointerException if the result is null.
 */
package app.topup4;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

public final class NavigatorFactory implements Factory<Navigator> {
  public final TopUpModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public final Provider<Context> contextProvider;

  public NavigatorFactory(TopUpModule module, Provider<ActivityHolder<BaseActivity>> activityProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  public static NavigatorFactory create(TopUpModule module, Provider<ActivityHolder<BaseActivity>> activityProvider, Provider<Context> contextProvider) {
    return new NavigatorFactory(module, activityProvider, contextProvider);
  }

  /**
   * The module builds a new router around the holder here, so each direct call returns a distinct
   * Navigator.
   */
  public static Navigator provideNavigator(TopUpModule instance, ActivityHolder<BaseActivity> holder, Context context) {
    return Preconditions.checkNotNull(instance.provideNavigator(holder, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // The component wraps this factory in DoubleCheck, so the view state and everything built on
    // it share one Navigator.
    return provideNavigator(module, activityProvider.get(), contextProvider.get());
  }
}
