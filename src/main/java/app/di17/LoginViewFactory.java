/*
 * Yields AuthenticateLogin.CredentialsProvider by resolving the LoginUseCase provider and passing
 * the result to LoginModule.provideLoginView.
 */
package app.di17;

import app.data.LoginUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AuthenticateLogin;

import javax.inject.Provider;

public final class LoginViewFactory implements Factory<AuthenticateLogin.CredentialsProvider> {
  private final LoginModule module;

  private final Provider<LoginUseCase> presenterProvider;

  public LoginViewFactory(
          LoginModule module, Provider<LoginUseCase> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AuthenticateLogin.CredentialsProvider get() {
    // Resolves the presenter on each call and keeps no result.
    return provideLoginView(module, presenterProvider.get());
  }

  public static LoginViewFactory create(
          LoginModule module, Provider<LoginUseCase> presenterProvider) {
    return new LoginViewFactory(module, presenterProvider);
  }

  /**
   * Static path shared with get; a null from the module becomes a NullPointerException with the
   * message below.
   */
  public static AuthenticateLogin.CredentialsProvider provideLoginView(
          LoginModule instance, LoginUseCase presenter) {
    return Preconditions.checkNotNull(
        instance.provideLoginView(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
