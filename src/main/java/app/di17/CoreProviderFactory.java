/*
 * Supplies a Navigator by fetching the ActivityHolder from its provider and handing it to
 * CoreModule.provideNavigator, on every get and with no caching.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import javax.inject.Provider;

public final class CoreProviderFactory implements Factory<Navigator> {
  public final CoreModule module;
  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public CoreProviderFactory(CoreModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return provideCore(module, activityProvider.get());
  }

  /**
   * Same as the constructor; both keep the module and provider as given without checking them for
   * null.
   */
  public static CoreProviderFactory create(CoreModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new CoreProviderFactory(module, activityProvider);
  }

  /**
   * Proxies {@link CoreModule#provideNavigator(ActivityHolder)}.
   */
  public static Navigator provideCore(CoreModule instance, ActivityHolder<BaseActivity> activityProvider) {
      // Rejects a null Navigator from the module with a NullPointerException carrying this
      // message, so callers never receive null.
      return Preconditions.checkNotNull(instance.provideNavigator(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
