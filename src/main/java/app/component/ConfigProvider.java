/*
 * Dagger factory for CredentialStore. Each get() calls AppModule.provideSession again, without
 * caching, and a null result throws NullPointerException with the @Provides message.
 */
package app.component;

import app.secure.CredentialStore;

public final class ConfigProvider implements dagger.internal.Factory<CredentialStore> {
  public final AppModule module;

  public ConfigProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public CredentialStore get() {
    return provideConfig(module);
  }

  public static ConfigProvider create(AppModule module) {
    return new ConfigProvider(module);
  }

  public static CredentialStore provideConfig(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
