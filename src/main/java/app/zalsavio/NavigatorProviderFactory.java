/*
 * Adapts LettersModule.provideNavigator to Dagger's Factory interface. get() fetches the activity
 * holder, lets the module wrap it in a BaseRouter and rejects a null result.
 */
package app.zalsavio;

import static dagger.internal.Preconditions.checkNotNull;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigatorProviderFactory implements Factory<Navigator> {
  public final LettersModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityStackProvider;

  public NavigatorProviderFactory(LettersModule module,
      Provider<ActivityHolder<BaseActivity>> activityStackProvider) {
    this.module = module;
    this.activityStackProvider = activityStackProvider;
  }

  @Override
  public Navigator get() {
    // Each call builds a new router over a freshly fetched holder. DaggerLettersComponent wraps
    // this factory in DoubleCheck, so that happens once.
    return proxyProvideNavigator(module, activityStackProvider.get());
  }

  public static NavigatorProviderFactory create(LettersModule module,
      Provider<ActivityHolder<BaseActivity>> activityStackProvider) {
    return new NavigatorProviderFactory(module, activityStackProvider);
  }

  /**
   * Static form usable without a factory instance.
   */
  public static Navigator proxyProvideNavigator(LettersModule instance,
      ActivityHolder<BaseActivity> activityStack) {
    return checkNotNull(instance.provideNavigator(activityStack), "Cannot return null from a non-@Nullable @Provides method");
  }
}
