/*
 * Dagger factory for the CredentialsStore binding. AppModule.provideHelper returns the AuthUseCase
 * unchanged, so with the cached screen provider the store is the same ResetScreen object. get
 * queries the provider on every call.
 */
package app.di7;

import auth.AuthUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.RegisterCredentials;

@SuppressWarnings("all")
public final class HelperFactory implements Factory<RegisterCredentials.CredentialsStore> {
  public final AppModule module;

  public final Provider<AuthUseCase> provider;

  public HelperFactory(AppModule module, Provider<AuthUseCase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RegisterCredentials.CredentialsStore get() {
    return provideHelper(module, provider.get());
  }

  public static HelperFactory create(AppModule module,
      Provider<AuthUseCase> provider) {
    return new HelperFactory(module, provider);
  }

  /**
   * Throws NullPointerException with this message if the module returns null.
   */
  public static RegisterCredentials.CredentialsStore provideHelper(AppModule instance,
      AuthUseCase screen) {
    return Preconditions.checkNotNull(instance.provideHelper(screen), "Cannot return null from a non-@Nullable @Provides method");
  }
}
