/*
 * Supplies a Navigator by passing the activity holder from activityProvider to
 * SettingsModule.provideRouter. get() pulls a new holder on each call and delegates to the static
 * provideActivityContext, so instances from create() and direct static callers share one
 * null-checked path.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Navigator> {
  public final SettingsModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ActivityFactory(SettingsModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // No caching here: the provider and the module are consulted on every call.
    return provideActivityContext(module, activityProvider.get());
  }

  public static ActivityFactory create(SettingsModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ActivityFactory(module, activityProvider);
  }

  public static Navigator provideActivityContext(SettingsModule instance,
      ActivityHolder<BaseActivity> activityRef) {
    // A null router from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRouter(activityRef), "Cannot return null from a non-@Nullable @Provides method");
  }
}
