/*
 * Supplies the SolroTixViewModel by passing the navigator to TopUpModule.provideViewModel. get
 * fetches the navigator when called, and proxyProvideViewModel takes one directly. Both throw
 * NullPointerException if the module returns null.
 */
package app.topup.di2;

import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<SolroTixViewModel> {
  public final TopUpModule module;

  public final Provider<Navigator> navigatorProvider;

  public ViewModelFactory(TopUpModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SolroTixViewModel get() {
    // The component wraps this factory in a caching provider, so only one view model is built and
    // the view and adapter bindings share it.
    return Preconditions.checkNotNull(module.provideViewModel(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModelFactory create(TopUpModule module,
      Provider<Navigator> navigatorProvider) {
    return new ViewModelFactory(module, navigatorProvider);
  }

  public static SolroTixViewModel proxyProvideViewModel(TopUpModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideViewModel(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
