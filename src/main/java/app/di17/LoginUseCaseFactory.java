/*
 * Assembles a LoginUseCase by resolving five providers and passing them to
 * LoginModule.provideLoginPresenter. get() fetches each dependency on every call and delegates to
 * the static provideLoginUseCase, which fixes the argument order and rejects a null result.
 */
package app.di17;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.data.FlagState;
import app.data.LoginUseCase;
import app.data.ScreenFactory;
import com.bridenix.ui.InputValidator;
import navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginUseCaseFactory implements Factory<LoginUseCase> {
  public final LoginModule module;

  /**
   * Supplies the ScreenFactory, which is the first module argument.
   */
  public final Provider<ScreenFactory> tokenProvider;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseProvider;

  /**
   * Supplies the FlagState, which is the fourth module argument.
   */
  public final Provider<FlagState> welcomeProvider;

  /**
   * Supplies the InputValidator, which is the fifth and last module argument.
   */
  public final Provider<InputValidator> viewProvider;

  public LoginUseCaseFactory(LoginModule module, Provider<ScreenFactory> tokenProvider,
      Provider<Navigator> navigatorProvider, Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<FlagState> welcomeProvider, Provider<InputValidator> viewProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
    this.navigatorProvider = navigatorProvider;
    this.useCaseProvider = useCaseProvider;
    this.welcomeProvider = welcomeProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginUseCase get() {
    // Providers are queried left to right on each call: ScreenFactory, Navigator, UseCaseRunner,
    // FlagState, InputValidator. No instance is kept by this factory.
    return provideLoginUseCase(module, tokenProvider.get(), navigatorProvider.get(), useCaseProvider.get(), welcomeProvider.get(), viewProvider.get());
  }

  public static LoginUseCaseFactory create(LoginModule module,
      Provider<ScreenFactory> tokenProvider, Provider<Navigator> navigatorProvider,
      Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseProvider, Provider<FlagState> welcomeProvider,
      Provider<InputValidator> viewProvider) {
    return new LoginUseCaseFactory(module, tokenProvider, navigatorProvider, useCaseProvider, welcomeProvider, viewProvider);
  }

  public static LoginUseCase provideLoginUseCase(LoginModule instance, ScreenFactory ScreenFactory,
      Navigator navigator, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> useCase, FlagState flagState, InputValidator proView) {
    // Parameters line up one-to-one with provideLoginPresenter's; reordering them would hand the
    // module the wrong dependency or fail to compile. A null return throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideLoginPresenter(ScreenFactory, navigator, useCase, flagState, proView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
