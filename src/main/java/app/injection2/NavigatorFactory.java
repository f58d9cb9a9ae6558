/*
 * Builds the product flow's router by handing the ActivityHolder from its provider to
 * AppModule.provideNavigator. Each get makes a new router, so DaggerAppComponent wraps this
 * factory in DoubleCheck to keep one per component.
 */
package app.injection2;

import static dagger.internal.Preconditions.checkNotNull;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class NavigatorFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> navigatorProvider;

  public NavigatorFactory(
      AppModule module, Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  // Reads the holder at call time; a null router throws NullPointerException.
  @Override
  public Navigator get() {
    return checkNotNull(
        module.provideNavigator(navigatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigatorFactory create(
      AppModule module, Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
    return new NavigatorFactory(module, navigatorProvider);
  }

  public static Navigator proxyProvideNavigator(
      AppModule instance, ActivityHolder<BaseActivity> holder) {
    return checkNotNull(
        instance.provideNavigator(holder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
