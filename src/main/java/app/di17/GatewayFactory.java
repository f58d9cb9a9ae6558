/*
 * Supplies a Navigator through AppModule2.provideNavigator, fetching the ActivityHolder from its
 * provider first; each get repeats both steps and keeps nothing.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<Navigator> {
  public final AppModule2 module;
  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public GatewayFactory(AppModule2 module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // The holder is resolved before the module is called, so the module always sees the holder
    // current at this get.
    return provideGateway(module, activityProvider.get());
  }

  public static GatewayFactory create(AppModule2 module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new GatewayFactory(module, activityProvider);
  }

  /**
   * Proxies {@link AppModule2#provideNavigator(ActivityHolder)}.
   */
  public static Navigator provideGateway(AppModule2 instance,
      ActivityHolder<BaseActivity> activityProvider) {
      // A null Navigator from the module throws NullPointerException with this message instead of
      // reaching the caller.
      return Preconditions.checkNotNull(instance.provideNavigator(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
