/*
 * Dagger factory for AppConfig that calls AppModule.provideAppInfo on every get(), with no
 * caching, and throws NullPointerException if that method returns null.
 */
package app.component;

import config.AppConfig;

public final class AiAccountProvider implements dagger.internal.Factory<AppConfig> {
  public final AppModule module;

  public AiAccountProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return provideAiAccount(module);
  }

  public static AiAccountProvider create(AppModule module) {
    return new AiAccountProvider(module);
  }

  public static AppConfig provideAiAccount(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAppInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
