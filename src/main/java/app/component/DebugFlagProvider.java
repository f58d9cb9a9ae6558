/*
 * Dagger factory for a Boolean binding whose value is AppModule.featureTransferMenu(), read again
 * on every get(); a null Boolean throws NullPointerException instead of being returned.
 */
package app.component;

public final class DebugFlagProvider implements dagger.internal.Factory<Boolean> {
  public final AppModule module;

  public DebugFlagProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideDebugFlag(module);
  }

  public static DebugFlagProvider create(AppModule module) {
    return new DebugFlagProvider(module);
  }

  public static Boolean provideDebugFlag(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.featureTransferMenu(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
