/*
 * Builds the transaction feature's Navigator by giving the ActivityHolder from its provider to
 * SecondaryModule.provideNavigator. SecondaryComponentImpl wraps this factory in DoubleCheck, so
 * the listener and any later lookups share one router.
 */
package app.di.steps;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryNavigatorFactory implements Factory<Navigator> {
  public final SecondaryModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public SecondaryNavigatorFactory(SecondaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    this.module = module;
    this.activityHolderProvider = activityHolderProvider;
  }

  public static SecondaryNavigatorFactory create(SecondaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    return new SecondaryNavigatorFactory(module, activityHolderProvider);
  }

  /**
   * Static module call; checkNotNull throws if provideNavigator returns null.
   */
  public static Navigator proxyProvideNavigator(SecondaryModule instance,
      ActivityHolder<BaseActivity> holder) {
    return Preconditions.
        checkNotNull(instance.provideNavigator(holder), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Fetches the holder on each call and caches nothing; caching happens in the component.
   */
  @Override
  public Navigator get() {
    return proxyProvideNavigator(module, activityHolderProvider.get());
  }
}
