/*
 * Gives Dagger an AuthenticateLogin.CredentialsValidator by passing a LoginUseCase to
 * LoginModule.provideLoginHandler. The factory offers get() for wired graphs and a static method
 * for a use case already resolved.
 */
package app.di17;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AuthenticateLogin;
import app.data.LoginUseCase;

public final class AuthLoginProviderFactory implements
    Factory<AuthenticateLogin.CredentialsValidator> {
  public final LoginModule module;

  public final Provider<LoginUseCase> provider;

  public AuthLoginProviderFactory(LoginModule module,
      Provider<LoginUseCase> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AuthLoginProviderFactory create(LoginModule module,
      Provider<LoginUseCase> provider) {
    return new AuthLoginProviderFactory(module, provider);
  }

  public static AuthenticateLogin.CredentialsValidator provideLoginHandler(LoginModule instance,
      LoginUseCase provider) {
    return Preconditions.checkNotNull(instance.provideLoginHandler(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthenticateLogin.CredentialsValidator get() {
    // A LoginUseCase is fetched from the provider on each call; this factory never reuses a
    // validator.
    return Preconditions.checkNotNull(module.provideLoginHandler(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
