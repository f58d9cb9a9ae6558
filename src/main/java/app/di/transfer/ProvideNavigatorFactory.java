/*
 * Supplies the Navigator by passing the activity holder from its provider to
 * TransferModule.provideNavigator, which wraps it in a router. checkNotNull turns a null result
 * into a NullPointerException. The component caches this factory's result, so the adapter built
 * from it shares one router per component.
 */
package app.di.transfer;

import com.bridenix.ui.BaseActivity;

import navigation.Navigator;
import app.lifecycle.ActivityHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
  public final TransferModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ProvideNavigatorFactory(
      TransferModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ProvideNavigatorFactory create(
      TransferModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ProvideNavigatorFactory(module, activityProvider);
  }

  public static Navigator provideNavigator(
      TransferModule instance, ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNull(
        instance.provideNavigator(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, activityProvider.get());
  }
}
