/*
 * Supplies the LanguageUseCase.LanguageGateway binding from a LanguageManager: get reads the
 * manager from its provider, and WelcomeModule.provideLanguageGateway returns that same object
 * typed as the gateway. A null result raises a NullPointerException. In WelcomeComponentImpl the
 * manager comes from ConfigProvider, which asks ActivityComponent on every call, and the result is
 * cached by DoubleCheck, so the gateway stays fixed for one component.
 */
package app.di8;

import app.banking.LanguageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LanguageUseCase;

public final class ProvideUseCaseFactory implements Factory<LanguageUseCase.LanguageGateway> {
  public final WelcomeModule module;

  public final Provider<LanguageManager> languageManagerProvider;

  public ProvideUseCaseFactory(WelcomeModule module,
                               Provider<LanguageManager> languageManagerProvider) {
    this.module = module;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public LanguageUseCase.LanguageGateway get() {
    return proxyProvideLanguageGateway(module, languageManagerProvider.get());
  }

  public static ProvideUseCaseFactory create(WelcomeModule module,
                                             Provider<LanguageManager> languageManagerProvider) {
    return new ProvideUseCaseFactory(module, languageManagerProvider);
  }

  public static LanguageUseCase.LanguageGateway proxyProvideLanguageGateway(WelcomeModule instance,
                                                                            LanguageManager languageManager) {
    return Preconditions.checkNotNull(instance.provideLanguageGateway(languageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
