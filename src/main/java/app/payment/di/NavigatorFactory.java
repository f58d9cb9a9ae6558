/*
 * Produces the top-up Navigator from TopUpModule.provideNavigator, passing it the activity holder
 * and Context that the providers return on each get(). The component wraps this factory in
 * DoubleCheck, so the module builds one router per component. provideNavigator turns a null module
 * result into a NullPointerException.
 */
package app.payment.di;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final TopUpModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public final Provider<Context> contextProvider;

  public NavigatorFactory(TopUpModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    // Both providers are read here, at call time, and not when the factory is created.
    return provideNavigator(module, activityProvider.get(), contextProvider.get());
  }

  public static NavigatorFactory create(TopUpModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    return new NavigatorFactory(module, activityProvider, contextProvider);
  }

  public static Navigator provideNavigator(TopUpModule instance,
      ActivityHolder<BaseActivity> activity, Context context) {
    return Preconditions.checkNotNull(instance.provideNavigator(activity, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
