/*
 * Builds the navigator on each get by asking its providers for the activity holder and context,
 * then calling AppModule.provideNavigator. Both are resolved at get time, so they reflect what
 * ActivityComponent returns at that moment.
 */
package app.injection;

import android.content.Context;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorProviderFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public final Provider<Context> contextProvider;

  public NavigatorProviderFactory(
      AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, activityProvider.get(), contextProvider.get());
  }

  public static NavigatorProviderFactory create(
      AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    return new NavigatorProviderFactory(module, activityProvider, contextProvider);
  }

  public static Navigator provideNavigator(
      AppModule module,
      ActivityHolder<BaseActivity> activity,
      Context context) {
    return Preconditions.checkNotNull(
        module.provideNavigator(activity, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
