/*
 * Dagger factory for BaseProfileManager.AccountHolder whose value comes from
 * AppModule.provideSettingsRepository, called again on each get() with no caching; a null return
 * throws NullPointerException carrying the @Provides message.
 */
package app.component;

import com.bridenix.manager.BaseProfileManager;

public final class NestedManagerProvider implements dagger.internal.Factory<BaseProfileManager.AccountHolder> {
  public final AppModule module;

  public NestedManagerProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseProfileManager.AccountHolder get() {
    return provideNestedManager(module);
  }

  public static NestedManagerProvider create(AppModule module) {
    return new NestedManagerProvider(module);
  }

  public static BaseProfileManager.AccountHolder provideNestedManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSettingsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
