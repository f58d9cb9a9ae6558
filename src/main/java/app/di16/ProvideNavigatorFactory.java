/*
 * Adapts AppModule.provideNavigator to a Factory: get() fetches the activity holder and asks the
 * module for a router bound to it. AppComponentImpl caches the result with DoubleCheck. The static
 * provideNavigator makes the same call for a holder already in hand.
 */
package app.di16;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProvideNavigatorFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityNavProvider;

  public ProvideNavigatorFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavProvider) {
    this.module = module;
    this.activityNavProvider = activityNavProvider;
  }

  @Override
  public Navigator get() {
    // The holder is fetched fresh on each call; a null router from the module throws
    // NullPointerException with this message, so callers never receive null.
    return Preconditions.checkNotNull(module.provideNavigator(activityNavProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideNavigatorFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavProvider) {
    return new ProvideNavigatorFactory(module, activityNavProvider);
  }

  /**
   * Proxies {@link AppModule#provideNavigator(ActivityHolder)}.
   */
  public static Navigator provideNavigator(AppModule instance,
      ActivityHolder<BaseActivity> activityNavProvider) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityNavProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
