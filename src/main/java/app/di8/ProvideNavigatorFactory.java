/*
 * Builds the Navigator for the welcome graph: each get asks the ActivityHolder provider for a
 * holder and passes it to WelcomeModule.provideNavigator through the static proxy. The proxy
 * throws a NullPointerException carrying the message if the module returns null.
 * WelcomeComponentImpl wraps this factory in DoubleCheck, so the navigator is made once per
 * component.
 */
package app.di8;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
  public final WelcomeModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public ProvideNavigatorFactory(WelcomeModule module,
                                 Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    this.module = module;
    this.activityHolderProvider = activityHolderProvider;
  }

  @Override
  public Navigator get() {
    // Reads the holder afresh on every call; nothing is cached at this level.
    return proxyProvideNavigator(module, activityHolderProvider.get());
  }

  public static ProvideNavigatorFactory create(WelcomeModule module,
                                               Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    return new ProvideNavigatorFactory(module, activityHolderProvider);
  }

  public static Navigator proxyProvideNavigator(WelcomeModule instance,
                                                ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
