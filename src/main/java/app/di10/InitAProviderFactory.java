/*
 * Dagger factory for the Init.WalletInitializable binding: get pulls an AccountRegistry from
 * configProvider and passes it to AppModule.provideInitA, which wraps it in an InitializerAdapter.
 * The result is checked for null, so a null from the module method throws NullPointerException.
 * Any caching comes from the DoubleCheck wrapper in the component.
 */
package app.di10;

import app.banking.AccountRegistry;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitAProviderFactory implements Factory<Init.WalletInitializable> {
  public final AppModule module;

  public final Provider<AccountRegistry> configProvider;

  public InitAProviderFactory(AppModule module, Provider<AccountRegistry> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Init.WalletInitializable get() {
    return proxyProvideInitA(module, configProvider.get());
  }

  public static InitAProviderFactory create(AppModule module,
      Provider<AccountRegistry> configProvider) {
    return new InitAProviderFactory(module, configProvider);
  }

  public static Init.WalletInitializable proxyProvideInitA(AppModule instance,
      AccountRegistry config) {
    return Preconditions.checkNotNull(instance.provideInitA(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
