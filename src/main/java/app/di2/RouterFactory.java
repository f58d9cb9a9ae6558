/*
 * Dagger factory for the Navigator. get takes the ActivityHolder from its provider, passes it to
 * PaymentPlanModule.provideRouter and checks that the result is not null. The component wraps it
 * in DoubleCheck, which gives one router per component.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

import javax.inject.Provider;

public final class RouterFactory implements Factory<Navigator> {
  public final PaymentPlanModule module;

  public final Provider<ActivityHolder<BaseActivity>> providerProvider;

  public RouterFactory(PaymentPlanModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(module.provideRouter(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RouterFactory create(PaymentPlanModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    return new RouterFactory(module, providerProvider);
  }

  public static Navigator proxyProvideRouter(PaymentPlanModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    // Static path for callers that already hold an ActivityHolder, with the same call and null
    // check as get.
    return Preconditions.checkNotNull(instance.provideRouter(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
