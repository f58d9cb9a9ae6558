/*
 * Dagger Factory that obtains a Navigator from ProvidersModule.provideNavigator, passing the
 * ActivityHolder taken from its provider. get() fetches the holder on every call, and the static
 * provide() accepts a holder directly. Either path throws NullPointerException if the module
 * returns null.
 */
package app.flow;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final ProvidersModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory(ProvidersModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static NavigatorFactory create(ProvidersModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  public static Navigator provide(ProvidersModule instance,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // No caching happens here; whether the Navigator is shared depends on how the owning component
    // wraps this factory.
    return Preconditions.checkNotNull(module.provideNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
