/*
 * Provides Init.SettingsInitializable by fetching a TokenManager and returning it unchanged
 * through provideSettings, so the settings step is the token manager itself.
 */
package app.di11;

import token.TokenManager;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesSettingsFactory implements Factory<Init.SettingsInitializable> {
  public final AppModule module;

  public final Provider<TokenManager> initializableProvider;

  public ProvidesSettingsFactory(AppModule module,
      Provider<TokenManager> initializableProvider) {
    this.module = module;
    this.initializableProvider = initializableProvider;
  }

  @Override
  public Init.SettingsInitializable get() {
    return provideSettings(module, initializableProvider.get());
  }

  public static ProvidesSettingsFactory create(AppModule module,
      Provider<TokenManager> initializableProvider) {
    return new ProvidesSettingsFactory(module, initializableProvider);
  }

  public static Init.SettingsInitializable provideSettings(AppModule instance,
      TokenManager initializable) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSettings(initializable), "Cannot return null from a non-@Nullable @Provides method");
  }
}
