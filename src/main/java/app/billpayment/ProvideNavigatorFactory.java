/*
 * Dagger factory that builds a Navigator through PaymentModule.provideFlowManager, from an
 * ActivityHolder of BaseActivity and a Context. Each get() asks both providers again and calls the
 * module method anew, and the factory itself caches nothing.
 */
package app.billpayment;

import android.content.Context;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
  public final PaymentModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public final Provider<Context> contextProvider;

  public ProvideNavigatorFactory(PaymentModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, activityProvider.get(), contextProvider.get());
  }

  public static ProvideNavigatorFactory create(PaymentModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider, Provider<Context> contextProvider) {
    // create only stores its arguments, and nothing is fetched until get() runs.
    return new ProvideNavigatorFactory(module, activityProvider, contextProvider);
  }

  public static Navigator provideNavigator(PaymentModule instance,
      ActivityHolder<BaseActivity> activity, Context context) {
    // A null from provideFlowManager throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlowManager(activity, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
