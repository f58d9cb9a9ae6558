/*
 * Dagger factory for Init.SettingsInitializable: get fetches a TokenManager from tokenProvider and
 * hands it to AppModule.provideInitB, which returns that same manager as the settings role.
 */
package app.di10;

import token.TokenManager;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitBProviderFactory implements Factory<Init.SettingsInitializable> {
  public final AppModule module;

  public final Provider<TokenManager> tokenProvider;

  public InitBProviderFactory(AppModule module, Provider<TokenManager> tokenProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public Init.SettingsInitializable get() {
    return proxyProvideInitB(module, tokenProvider.get());
  }

  public static InitBProviderFactory create(AppModule module,
      Provider<TokenManager> tokenProvider) {
    return new InitBProviderFactory(module, tokenProvider);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, which provideInitB
   * does only when tokenManager itself is null.
   */
  public static Init.SettingsInitializable proxyProvideInitB(AppModule instance,
      TokenManager tokenManager) {
    return Preconditions.checkNotNull(instance.provideInitB(tokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
