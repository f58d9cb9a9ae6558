/*
 * Supplies the Navigator. get takes the activity holder from helperProvider and passes it to
 * BillModule.provideNavigator. Each get makes a new router, so BillComponentImpl memoizes this
 * factory with DoubleCheck.
 */
package app.billing.di;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final BillModule module;

  public final Provider<ActivityHolder<BaseActivity>> helperProvider;

  public NavigatorFactory(BillModule module, Provider<ActivityHolder<BaseActivity>> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, helperProvider.get());
  }

  public static NavigatorFactory create(BillModule module,
      Provider<ActivityHolder<BaseActivity>> helperProvider) {
    return new NavigatorFactory(module, helperProvider);
  }

  public static Navigator provideNavigator(BillModule instance,
      ActivityHolder<BaseActivity> holder) {
    // A null Navigator from the module throws NullPointerException here, so the result is never
    // null.
    return Preconditions.checkNotNull(instance.provideNavigator(holder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
