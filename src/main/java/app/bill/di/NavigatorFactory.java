/*
 * Supplies the bill Navigator by taking the activity holder from its provider and passing it to
 * provideNavigator, which wraps it in a router. The static proxy rejects a null result with
 * NullPointerException. Each get builds a new router, so a single shared navigator depends on the
 * DoubleCheck wrapper in BillComponentImpl.
 */
package app.bill.di;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Navigator;

/**
 * A {@link Factory} for the {@link Navigator} type.
 */
public final class NavigatorFactory implements Factory<Navigator> {
  public final BillModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public NavigatorFactory(
      BillModule module, Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Navigator get() {
    // The holder is fetched at this point, not at construction, so the parent component is queried
    // only when a navigator is first needed.
    return proxyProvideNavigator(module, provider.get());
  }

  public static Navigator proxyProvideNavigator(BillModule instance, ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigatorFactory create(
      BillModule module, Provider<ActivityHolder<BaseActivity>> provider) {
    return new NavigatorFactory(module, provider);
  }
}
