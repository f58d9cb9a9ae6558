/*
 * Supplies LanguagePresenter by combining a Navigator and a LanguageManager, each fetched from its
 * own provider, through the module's provideProcessor. get resolves both providers and creates a
 * new presenter on every call, while the static provideProcessor takes ready values instead. A
 * null result from the module throws NullPointerException.
 */
package app.di6;

import app.banking.LanguageManager;
import app.language.LanguagePresenter;
import navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProcessorFactory implements Factory<LanguagePresenter> {
  public final LoginModule loginModule;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<LanguageManager> sessionProvider;

  public ProcessorFactory(LoginModule loginModule, Provider<Navigator> navigatorProvider,
      Provider<LanguageManager> sessionProvider) {
    this.loginModule = loginModule;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LanguagePresenter get() {
    // Java evaluates arguments left to right, so the navigator is fetched before the session
    // manager. Because the component passes a DoubleCheck as navigatorProvider, only the first
    // call builds the router.
    return Preconditions.checkNotNull(loginModule.provideProcessor(navigatorProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessorFactory create(LoginModule loginModule,
      Provider<Navigator> navigatorProvider, Provider<LanguageManager> sessionProvider) {
    return new ProcessorFactory(loginModule, navigatorProvider, sessionProvider);
  }

  public static LanguagePresenter provideProcessor(LoginModule instance, Navigator navigator,
      LanguageManager session) {
    return Preconditions.checkNotNull(instance.provideProcessor(navigator, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
