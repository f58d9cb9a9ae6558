/*
 * Adapts ServiceModule.provideRouter into a provider of Navigator. get resolves the activity
 * holder and context, then the static proxy asks the module for a router and rejects a null result
 * with a NullPointerException carrying the message. The component wraps this factory in
 * DoubleCheck, so one router serves the whole component.
 */
package app.di;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

public final class ProvideRouterFactory implements Factory<Navigator> {
  public final ServiceModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public final Provider<Context> contextProvider;

  public ProvideRouterFactory(
      ServiceModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    // The activity holder is resolved before the context; in the component both come from
    // ActivityComponent on each call.
    return proxyProvideRouter(module, activityProvider.get(), contextProvider.get());
  }

  public static ProvideRouterFactory create(
      ServiceModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    return new ProvideRouterFactory(module, activityProvider, contextProvider);
  }

  public static Navigator proxyProvideRouter(
      ServiceModule instance,
      ActivityHolder<BaseActivity> activity,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideRouter(activity, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
