/*
 * Supplies the feature's Navigator by taking an activity holder and a context from their providers
 * and passing them to TopUpModule.provideNavigator. get resolves both arguments at call time,
 * while proxyProvideNavigator takes values that are already resolved. Both throw
 * NullPointerException if the module returns null.
 */
package app.topup.di2;

import android.content.Context;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final TopUpModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider;

  public final Provider<Context> contextProvider;

  public NavigatorFactory(
      TopUpModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * In the component this factory sits behind a caching provider, so this runs once per component
   * and reads the holder and context only then.
   */
  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(module.provideNavigator(
        activityNavigatorProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigatorFactory create(TopUpModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider,
      Provider<Context> contextProvider) {
    return new NavigatorFactory(module, activityNavigatorProvider, contextProvider);
  }

  public static Navigator proxyProvideNavigator(TopUpModule instance,
      ActivityHolder<BaseActivity> holder, Context context) {
    return Preconditions.checkNotNull(instance.provideNavigator(holder, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
