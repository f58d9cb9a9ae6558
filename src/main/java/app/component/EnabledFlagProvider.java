/*
 * Dagger factory for a Boolean binding fed by AppModule.rootDetectionEnabled(), called afresh on
 * each get(); a null result throws NullPointerException instead of reaching the consumer.
 */
package app.component;

public final class EnabledFlagProvider implements dagger.internal.Factory<Boolean> {
  public final AppModule module;

  public EnabledFlagProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideEnabledFlag(module);
  }

  public static EnabledFlagProvider create(AppModule module) {
    return new EnabledFlagProvider(module);
  }

  public static Boolean provideEnabledFlag(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.rootDetectionEnabled(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
