/*
 * Supplies a Navigator through RepositoryModule.provideNavigator, using an ActivityHolder drawn
 * from its provider. The factory holds no instance, so sharing depends on a caller such as
 * DoubleCheck.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<Navigator> {
  public final RepositoryModule module;
  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public HandlerFactory(RepositoryModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return provideHandler(module, activityProvider.get());
  }

  /**
   * Equivalent to the constructor; neither argument is checked here.
   */
  public static HandlerFactory create(RepositoryModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new HandlerFactory(module, activityProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideNavigator(ActivityHolder)}.
   */
  public static Navigator provideHandler(RepositoryModule instance,
      ActivityHolder<BaseActivity> activityProvider) {
      // A null from the module is turned into a NullPointerException carrying this message.
      return Preconditions.checkNotNull(instance.provideNavigator(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
