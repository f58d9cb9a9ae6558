/*
 * Builds the navigator from an activity holder through AccountsModule.provideNavigator and rejects
 * a null result with NullPointerException. The component wraps this factory in DoubleCheck, so its
 * get runs only once.
 */
package app.accounts3;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
  public final AccountsModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public ProvideNavigatorFactory(
      AccountsModule module, Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    this.module = module;
    this.activityHolderProvider = activityHolderProvider;
  }

  public static ProvideNavigatorFactory create(
      AccountsModule module, Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    return new ProvideNavigatorFactory(module, activityHolderProvider);
  }

  public static Navigator provideNavigator(
      AccountsModule instance, ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(
        instance.provideNavigator(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call creates a new router around the holder that the provider returns at that moment.
   */
  @Override
  public Navigator get() {
    return provideNavigator(module, activityHolderProvider.get());
  }
}
