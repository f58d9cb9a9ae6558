/*
 * Adapts BillPaymentModule.provideNavigator to a Dagger Factory. get fetches the activity holder
 * and context from their providers and asks the module for the step-to-activity router. The static
 * proxy does the same from supplied values.
 */
package billpayment.di;

import android.content.Context;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
  public final BillPaymentModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public final Provider<Context> contextProvider;

  public ProvideNavigatorFactory(
      BillPaymentModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The navigator keeps the holder and context fetched here, so it keeps the values current at the
   * first call once the component has memoized it.
   */
  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(
        module.provideNavigator(activityProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideNavigatorFactory create(
      BillPaymentModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    // No provider is called at creation; the parent component is first consulted on get.
    return new ProvideNavigatorFactory(module, activityProvider, contextProvider);
  }

  /** Proxies {@link BillPaymentModule#provideNavigator(ActivityHolder, Context)}. */
  public static Navigator provideNavigator(
      BillPaymentModule instance, ActivityHolder<BaseActivity> activity, Context context) {
    // Rejects a null navigator with NullPointerException, as get does.
    return Preconditions.checkNotNull(
        instance.provideNavigator(activity, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
