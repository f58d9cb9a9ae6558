/*
 * Adapts LettersModule.provideLetterHandler to Dagger's Factory interface. It turns the
 * ZalsaVioFlow from routerProvider into the saver binding and fails with NullPointerException if
 * the module returns null.
 */
package app.zalsavio;

import static dagger.internal.Preconditions.checkNotNull;

import app.usecase2.ZalsaVioUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns the ZalsaVioFlow as the ZalsaVioSaver. It is the same object that the
 * callback and repository bindings hand out within one component.
 */
public final class LetterHandlerProviderFactory implements Factory<ZalsaVioUseCase.ZalsaVioSaver> {
  public final LettersModule module;

  public final Provider<ZalsaVioFlow> routerProvider;

  public LetterHandlerProviderFactory(LettersModule module,
      Provider<ZalsaVioFlow> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public ZalsaVioUseCase.ZalsaVioSaver get() {
    // Adds no caching of its own. DaggerLettersComponent wraps it in DoubleCheck, so the router is
    // requested once.
    return proxyProvideLetterHandler(module, routerProvider.get());
  }

  public static LetterHandlerProviderFactory create(LettersModule module,
      Provider<ZalsaVioFlow> routerProvider) {
    return new LetterHandlerProviderFactory(module, routerProvider);
  }

  public static ZalsaVioUseCase.ZalsaVioSaver proxyProvideLetterHandler(LettersModule instance,
      ZalsaVioFlow router) {
    return checkNotNull(instance.provideLetterHandler(router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
