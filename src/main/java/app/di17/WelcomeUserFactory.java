/*
 * Supplies WelcomeUser.WelcomeSkipChecker by passing the CredentialStore from
 * credentialStoreProvider to WelcomeModule.provideWelcomeUser. That method returns the store
 * itself. get() resolves the store on each call through the static provideWelcomeUser, which
 * applies the null check.
 */
package app.di17;

import javax.inject.Provider;

import app.secure.CredentialStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.WelcomeUser;

public final class WelcomeUserFactory implements Factory<WelcomeUser.WelcomeSkipChecker> {
  public final WelcomeModule module;

  public final Provider<CredentialStore> credentialStoreProvider;

  public WelcomeUserFactory(WelcomeModule module,
      Provider<CredentialStore> credentialStoreProvider) {
    this.module = module;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public WelcomeUser.WelcomeSkipChecker get() {
    // Identity follows credentialStoreProvider; this factory caches nothing between calls.
    return provideWelcomeUser(module, credentialStoreProvider.get());
  }

  public static WelcomeUserFactory create(WelcomeModule module,
      Provider<CredentialStore> credentialStoreProvider) {
    return new WelcomeUserFactory(module, credentialStoreProvider);
  }

  public static WelcomeUser.WelcomeSkipChecker provideWelcomeUser(WelcomeModule instance,
      CredentialStore credentialStore) {
    // A null checker from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWelcomeUser(credentialStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
