/*
 * Produces the beneficiary navigator by fetching the activity holder from its provider and passing
 * it to BeneficiaryModule.provideNavigator, rejecting a null result. Each raw get() builds a new
 * router; the component wraps this factory in DoubleCheck so one router is kept per component.
 */
package app.beneficiary.di;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class BeneficiaryNavigatorFactory implements Factory<Navigator> {
  public final BeneficiaryModule beneficiaryModule;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public BeneficiaryNavigatorFactory(BeneficiaryModule beneficiaryModule,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.beneficiaryModule = beneficiaryModule;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(beneficiaryModule.provideNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BeneficiaryNavigatorFactory create(BeneficiaryModule beneficiaryModule,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new BeneficiaryNavigatorFactory(beneficiaryModule, activityProvider);
  }

  /**
   * Proxies {@link BeneficiaryModule#provideNavigator(ActivityHolder)}.
   */
  public static Navigator proxyProvideNavigator(BeneficiaryModule instance,
      ActivityHolder<BaseActivity> activity) {
    // Calls the module directly with a holder the caller already has, skipping the provider.
    return Preconditions.checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
