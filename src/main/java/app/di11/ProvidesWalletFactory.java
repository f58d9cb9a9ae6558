/*
 * Provides Init.WalletInitializable: get() fetches an AccountRegistry, and provideWallet wraps it
 * in a new InitializerAdapter on each call. A fresh adapter results every time unless a wrapper
 * such as DoubleCheck caches it.
 */
package app.di11;

import app.banking.AccountRegistry;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesWalletFactory implements Factory<Init.WalletInitializable> {
  public final AppModule module;

  public final Provider<AccountRegistry> providerProvider;

  public ProvidesWalletFactory(AppModule module, Provider<AccountRegistry> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Init.WalletInitializable get() {
    return provideWallet(module, providerProvider.get());
  }

  public static ProvidesWalletFactory create(AppModule module,
      Provider<AccountRegistry> providerProvider) {
    return new ProvidesWalletFactory(module, providerProvider);
  }

  public static Init.WalletInitializable provideWallet(AppModule instance, AccountRegistry provider) {
    // A null adapter throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWallet(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
