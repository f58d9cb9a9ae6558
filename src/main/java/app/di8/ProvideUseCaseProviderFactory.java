/*
 * Supplies the LanguageUseCase.LanguageView binding by reading a LanguagePresenter from its
 * provider and passing it to WelcomeModule.provideLanguageView, which returns the presenter
 * itself. A null result raises a NullPointerException. Because WelcomeComponentImpl feeds it the
 * DoubleCheck-wrapped presenter provider, the view injected into a LanguageUseCase is the same
 * presenter object that holds the navigator and language manager.
 */
package app.di8;

import app.language.LanguagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LanguageUseCase;

public final class ProvideUseCaseProviderFactory implements Factory<LanguageUseCase.LanguageView> {
  public final WelcomeModule module;

  public final Provider<LanguagePresenter> languagePresenterProvider;

  public ProvideUseCaseProviderFactory(WelcomeModule module,
                                       Provider<LanguagePresenter> languagePresenterProvider) {
    this.module = module;
    this.languagePresenterProvider = languagePresenterProvider;
  }

  @Override
  public LanguageUseCase.LanguageView get() {
    // Each call asks the presenter provider again; whether calls share an object depends on that
    // provider's caching.
    return proxyProvideLanguageView(module, languagePresenterProvider.get());
  }

  public static ProvideUseCaseProviderFactory create(WelcomeModule module,
                                                     Provider<LanguagePresenter> languagePresenterProvider) {
    return new ProvideUseCaseProviderFactory(module, languagePresenterProvider);
  }

  public static LanguageUseCase.LanguageView proxyProvideLanguageView(WelcomeModule instance,
                                                                      LanguagePresenter languagePresenter) {
    return Preconditions.checkNotNull(instance.provideLanguageView(languagePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
