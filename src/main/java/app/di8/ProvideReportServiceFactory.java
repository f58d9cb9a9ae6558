/*
 * Supplies the LanguagePresenter binding despite the class name: get pulls a Navigator and then a
 * LanguageManager from their providers and hands both to WelcomeModule.provideLanguagePresenter. A
 * null result raises a NullPointerException. The factory keeps no instance of its own;
 * WelcomeComponentImpl wraps it in DoubleCheck and feeds it the cached navigator provider, so one
 * presenter serves both the presenter binding and the LanguageView binding built on it.
 */
package app.di8;

import app.banking.LanguageManager;
import app.language.LanguagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ProvideReportServiceFactory implements Factory<LanguagePresenter> {
  public final WelcomeModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<LanguageManager> languageManagerProvider;

  public ProvideReportServiceFactory(WelcomeModule module, Provider<Navigator> navigatorProvider,
                                     Provider<LanguageManager> languageManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public LanguagePresenter get() {
    return proxyProvideLanguagePresenter(module, navigatorProvider.get(), languageManagerProvider.get());
  }

  public static ProvideReportServiceFactory create(WelcomeModule module,
                                                   Provider<Navigator> navigatorProvider,
                                                   Provider<LanguageManager> languageManagerProvider) {
    return new ProvideReportServiceFactory(module, navigatorProvider, languageManagerProvider);
  }

  /**
   * Callable without a factory instance when both dependencies are already at hand; the same null
   * check applies.
   */
  public static LanguagePresenter proxyProvideLanguagePresenter(WelcomeModule instance,
                                                                Navigator navigator,
                                                                LanguageManager languageManager) {
    return Preconditions.checkNotNull(instance.provideLanguagePresenter(navigator, languageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
