/*
 * Dagger factory for the beneficiary Navigator. get() takes an activity holder from the provider
 * and passes it to the module's provideNavigator, which wraps it in the routing BaseRouter. Static
 * create and provideNavigator let callers build the factory or run the binding directly.
 */
package app.beneficiary5;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final BeneficiaryModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory(BeneficiaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // A new router is built on each get(); the component's DoubleCheck wrapper is what keeps one
    // per component.
    return provideNavigator(module, activityProvider.get());
  }

  public static NavigatorFactory create(BeneficiaryModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  public static Navigator provideNavigator(BeneficiaryModule instance,
      ActivityHolder<BaseActivity> activity) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // Navigator.
    return Preconditions.checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
