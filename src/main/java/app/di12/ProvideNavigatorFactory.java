/*
 * Exposes BeneficiaryModule.provideNavigator as a Dagger Factory. Each get reads an activity
 * holder from activityProvider and asks the module for a new router around it, and only the
 * DoubleCheck wrapper in BeneficiaryComponentImpl keeps one navigator per component.
 */
package app.di12;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
  public final BeneficiaryModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ProvideNavigatorFactory(BeneficiaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return proxyProvideNavigator(module, activityProvider.get());
  }

  public static ProvideNavigatorFactory create(BeneficiaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ProvideNavigatorFactory(module, activityProvider);
  }

  /**
   * Rejects a null router with this message; provideNavigator constructs a new one on each call,
   * so the check does not fire for that module.
   */
  public static Navigator proxyProvideNavigator(BeneficiaryModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
