/*
 * Dagger factory for the StatementView binding of AppModule2. get() takes a CredentialStore from
 * its provider and passes it to module.provideSettings. The static create and provideStatementView
 * let a component build the factory or make the call without an instance.
 */
package app.di17;

import app.mvp.AccountStatementUseCase;
import app.secure.CredentialStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheFactory implements Factory<AccountStatementUseCase.StatementView> {
  public final AppModule2 module;

  public final Provider<CredentialStore> credentialStoreProvider;

  public CacheFactory(AppModule2 module, Provider<CredentialStore> credentialStoreProvider) {
    this.module = module;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public AccountStatementUseCase.StatementView get() {
    return provideStatementView(module, credentialStoreProvider.get());
  }

  public static CacheFactory create(AppModule2 module,
      Provider<CredentialStore> credentialStoreProvider) {
    return new CacheFactory(module, credentialStoreProvider);
  }

  public static AccountStatementUseCase.StatementView provideStatementView(AppModule2 module,
      CredentialStore credentialStore) {
    // Preconditions.checkNotNull throws NullPointerException with this message if provideSettings
    // returns null, because the binding is not @Nullable.
    return Preconditions.checkNotNull(module.provideSettings(credentialStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
