/*
 * Builds the product feature's Navigator by handing the ActivityHolder from its provider to
 * ProductsModule.provideNavigator. get() resolves the holder and delegates to the static proxy,
 * which turns a null result into an exception. ProductsComponentImpl wraps this factory in
 * DoubleCheck, so one Navigator is created per component.
 */
package app.di.products;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final ProductsModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public NavigatorFactory(ProductsModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    this.module = module;
    this.activityHolderProvider = activityHolderProvider;
  }

  public static NavigatorFactory create(ProductsModule module,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    return new NavigatorFactory(module, activityHolderProvider);
  }

  /**
   * Static entry point that calls the module directly; checkNotNull throws if provideNavigator
   * returns null.
   */
  public static Navigator proxyProvideNavigator(ProductsModule instance,
      ActivityHolder<BaseActivity> holder) {
    return Preconditions.
        checkNotNull(instance.provideNavigator(holder), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder is fetched fresh on each call, and nothing is cached here.
   */
  @Override
  public Navigator get() {
    return proxyProvideNavigator(module, activityHolderProvider.get());
  }
}
