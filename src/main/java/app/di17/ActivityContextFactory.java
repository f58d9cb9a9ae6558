/*
 * Supplies a Navigator by passing the activity holder from activityProvider to
 * LoginModule.provideActivityRouter. Each get() fetches a fresh holder and goes through the static
 * provideActivityContext. That same static method serves direct callers, so every path gets the
 * same null check.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityContextFactory implements Factory<Navigator> {
  public final LoginModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ActivityContextFactory(LoginModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // Nothing is cached here: every call queries the holder provider and the module again.
    return provideActivityContext(module, activityProvider.get());
  }

  public static ActivityContextFactory create(LoginModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ActivityContextFactory(module, activityProvider);
  }

  public static Navigator provideActivityContext(LoginModule instance,
      ActivityHolder<BaseActivity> activityRef) {
    // If the module returns a null router, this throws NullPointerException with this message, so
    // null never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideActivityRouter(activityRef), "Cannot return null from a non-@Nullable @Provides method");
  }
}
