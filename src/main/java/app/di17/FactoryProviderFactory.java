/*
 * Builds a Navigator by passing the activity holder to WelcomeModule.provideNavigator. Both get()
 * and the static variant reject a null navigator with NullPointerException.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;
import app.lifecycle.ActivityHolder;

import javax.inject.Provider;

public final class FactoryProviderFactory implements Factory<Navigator> {
  public final WelcomeModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public FactoryProviderFactory(WelcomeModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static FactoryProviderFactory create(WelcomeModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new FactoryProviderFactory(module, activityProvider);
  }

  public static Navigator provideNavigator(WelcomeModule instance,
      ActivityHolder<BaseActivity> activityProvider) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // The activity holder is read anew on each call, so the navigator is built from whatever
    // holder the provider returns at that moment.
    return Preconditions.checkNotNull(module.provideNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
