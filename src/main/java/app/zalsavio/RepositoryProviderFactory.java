/*
 * Adapts LettersModule.provideRepository to Dagger's Factory interface. It takes the router from
 * routerProvider and rejects a null module result with NullPointerException.
 */
package app.zalsavio;

import static dagger.internal.Preconditions.checkNotNull;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Exposes the ZalsaVioFlow as the ItemAdapter<StatusCode> repository. Through this binding
 * the letter service receives the router object.
 */
public final class RepositoryProviderFactory implements Factory<ItemAdapter<StatusCode>> {
  public final LettersModule module;

  public final Provider<ZalsaVioFlow> routerProvider;

  public RepositoryProviderFactory(LettersModule module,
      Provider<ZalsaVioFlow> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Yields the very object routerProvider returns. With the component's memoized router, the
    // repository, saver and callback bindings are therefore identical.
    return proxyProvideRepository(module, routerProvider.get());
  }

  public static RepositoryProviderFactory create(LettersModule module,
      Provider<ZalsaVioFlow> routerProvider) {
    return new RepositoryProviderFactory(module, routerProvider);
  }

  /**
   * Static form callable without a factory instance.
   */
  public static ItemAdapter<StatusCode> proxyProvideRepository(LettersModule instance,
      ZalsaVioFlow router) {
    return checkNotNull(instance.provideRepository(router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
