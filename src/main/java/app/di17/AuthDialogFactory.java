/*
 * Supplies AuthenticateLogin.SessionManager to Dagger by passing a CredentialStore, fetched from
 * its provider, to LoginModule.provideLoginListener. Nothing is cached here, so every get()
 * fetches the store and calls the module again; any memoizing must come from a provider that wraps
 * this factory.
 */
package app.di17;

import app.secure.CredentialStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.AuthenticateLogin;

public final class AuthDialogFactory implements Factory<AuthenticateLogin.SessionManager> {
  public final LoginModule module;

  public final Provider<CredentialStore> credentialStoreProvider;

  public AuthDialogFactory(LoginModule module,
      Provider<CredentialStore> credentialStoreProvider) {
    this.module = module;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public AuthenticateLogin.SessionManager get() {
    return provideAuthDialog(module, credentialStoreProvider.get());
  }

  public static AuthDialogFactory create(LoginModule module,
      Provider<CredentialStore> credentialStoreProvider) {
    return new AuthDialogFactory(module, credentialStoreProvider);
  }

  public static AuthenticateLogin.SessionManager provideAuthDialog(LoginModule module,
      CredentialStore credentialStore) {
    // A null result from the module becomes a NullPointerException carrying this message, so get()
    // never hands null to an injected field.
    return Preconditions.checkNotNull(module.provideLoginListener(credentialStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
