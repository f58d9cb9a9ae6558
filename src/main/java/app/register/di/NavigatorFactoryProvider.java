/*
 * Produces the Navigator binding by passing the ActivityHolder from its provider to
 * RegisterModule.provideNavigator. Each get resolves the holder again and builds a new navigator,
 * so sharing one instance relies on the DoubleCheck wrapper the component applies. A null from the
 * module raises a NullPointerException.
 */
package app.register.di;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactoryProvider implements Factory<Navigator> {
  public final RegisterModule module;

  public final Provider<ActivityHolder<BaseActivity>> uiProvider;

  public NavigatorFactoryProvider(RegisterModule module,
      Provider<ActivityHolder<BaseActivity>> uiProvider) {
    this.module = module;
    this.uiProvider = uiProvider;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, uiProvider.get());
  }

  public static NavigatorFactoryProvider create(RegisterModule module,
      Provider<ActivityHolder<BaseActivity>> uiProvider) {
    return new NavigatorFactoryProvider(module, uiProvider);
  }

  public static Navigator provideNavigator(RegisterModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
