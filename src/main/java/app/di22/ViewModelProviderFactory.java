/*
 * Supplies the Navigator binding: get takes the ActivityHolder from its provider and passes it to
 * AppModule.provideViewModelFactory, which wraps it in a router. The component caches the result
 * with DoubleCheck, so the repository gets a single Navigator.
 */
package app.di22;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import app.lifecycle.ActivityHolder;

import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> baseActivityProvider;

  public ViewModelProviderFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> baseActivityProvider) {
    this.module = module;
    this.baseActivityProvider = baseActivityProvider;
  }

  @Override
  public Navigator get() {
    return proxyProvideViewModelFactory(module, baseActivityProvider.get());
  }

  public static ViewModelProviderFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> baseActivityProvider) {
    return new ViewModelProviderFactory(module, baseActivityProvider);
  }

  /**
   * The returned router keeps the activityHolder it is given and forwards every resolve to it. A
   * null result throws NullPointerException with the message below.
   */
  public static Navigator proxyProvideViewModelFactory(AppModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(activityHolder), 
		"Cannot return null from a non-@Nullable @Provides method");
  }
}
