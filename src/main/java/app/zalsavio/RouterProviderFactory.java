/*
 * Adapts LettersModule.provideRouter to Dagger's Factory interface. It builds the ZalsaVioFlow
 * from the navigator supplied by navigatorProvider and rejects a null result.
 */
package app.zalsavio;

import static dagger.internal.Preconditions.checkNotNull;

import navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ZalsaVioFlow on every get(). Only the DoubleCheck wrapper in the component
 * makes it one per screen.
 */
public final class RouterProviderFactory implements Factory<ZalsaVioFlow> {
  public final LettersModule module;

  public final Provider<Navigator> navigatorProvider;

  public RouterProviderFactory(LettersModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ZalsaVioFlow get() {
    // The navigator is fetched before the router is built. In the component both providers are
    // memoized, so the same navigator backs the one router.
    return proxyProvideRouter(module, navigatorProvider.get());
  }

  public static RouterProviderFactory create(LettersModule module,
      Provider<Navigator> navigatorProvider) {
    return new RouterProviderFactory(module, navigatorProvider);
  }

  /**
   * Static form usable without a factory instance.
   */
  public static ZalsaVioFlow proxyProvideRouter(LettersModule instance,
      Navigator navigator) {
    return checkNotNull(instance.provideRouter(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
