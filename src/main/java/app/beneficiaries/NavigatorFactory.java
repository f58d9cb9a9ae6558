/*
 * Adapts BeneficiariesModule.provideNavigator to Dagger's Factory interface: get() fetches an
 * ActivityHolder from the injected provider and passes it to the module. It caches nothing, so
 * each get() builds a new router; the component wraps it in DoubleCheck to keep one.
 */
package app.beneficiaries;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

public final class NavigatorFactory implements Factory<Navigator> {
  public final BeneficiariesModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NavigatorFactory(BeneficiariesModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static NavigatorFactory create(BeneficiariesModule module,
                                        Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  /**
   * Static path that calls the module directly; a null from provideNavigator becomes a
   * NullPointerException with the given message.
   */
  public static Navigator provideNavigator(BeneficiariesModule instance, ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(
        instance.provideNavigator(activityHolder),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
   return provideNavigator(module, activityProvider.get());
  }
}
