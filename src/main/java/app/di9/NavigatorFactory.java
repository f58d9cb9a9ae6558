/*
 * Produces the Navigator by passing an activity holder to UseCaseModule.provideNavigator, and
 * throws NullPointerException on a null result. get() resolves the holder on each call and caches
 * nothing, so a new router is built every time unless the caller wraps this factory, as
 * DaggerUseCaseComponent does with DoubleCheck. provideNavigatorProxy runs the same step on a
 * holder already resolved.
 */
package app.di9;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

@SuppressWarnings({"rawtypes","unchecked"})
public final class NavigatorFactory implements Factory<Navigator> {
  private final UseCaseModule module;

  private final Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider;

  public NavigatorFactory(UseCaseModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider) {
    this.module = module;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static NavigatorFactory create(UseCaseModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider) {
    return new NavigatorFactory(module, activityNavigatorProvider);
  }

  public static Navigator provideNavigatorProxy(UseCaseModule instance,
    ActivityHolder<BaseActivity> activityNavigator) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(module.provideNavigator(activityNavigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
