/*
 * Dagger factory for Navigator: get takes an ActivityHolder<BaseActivity> from its provider and
 * passes it to AppModule.provideNavigator, and the static provideRouter does so with a holder
 * given directly.
 */
package app.beneficiary;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleRouterFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ModuleRouterFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {

    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // The holder is fetched on each get, so each Navigator is built from whatever holder the
    // provider yields at that moment; a null Navigator throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleRouterFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ModuleRouterFactory(module, activityProvider);
  }

  /** Proxies {@link AppModule#provideRouter(ActivityHolder)}. */
  public static Navigator provideRouter(AppModule instance,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
