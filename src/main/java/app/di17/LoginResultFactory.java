/*
 * Produces an AuthenticateLogin.AuthView by passing the LoginUseCase from loginUseCaseProvider to
 * LoginModule.provideLoginCallback. get() resolves the use case on every call and delegates to the
 * static provideLoginCallback, which is the only place the module is invoked.
 */
package app.di17;

import javax.inject.Provider;

import app.data.LoginUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AuthenticateLogin;

public final class LoginResultFactory implements Factory<AuthenticateLogin.AuthView> {
  public final LoginModule module;

  public final Provider<LoginUseCase> loginUseCaseProvider;

  public LoginResultFactory(LoginModule module, Provider<LoginUseCase> loginUseCaseProvider) {
    this.module = module;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public AuthenticateLogin.AuthView get() {
    // Each call fetches the LoginUseCase anew; any reuse depends on how loginUseCaseProvider was
    // wrapped.
    return provideLoginCallback(module, loginUseCaseProvider.get());
  }

  public static LoginResultFactory create(LoginModule module,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new LoginResultFactory(module, loginUseCaseProvider);
  }

  public static AuthenticateLogin.AuthView provideLoginCallback(LoginModule instance,
      LoginUseCase LoginView) {
    // A null callback from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoginCallback(LoginView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
