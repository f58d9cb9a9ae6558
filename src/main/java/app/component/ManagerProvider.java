/*
 * Dagger factory for UseCaseFactory that calls AppModule.provideManager on every get() and keeps
 * no instance; it throws NullPointerException if the module returns null.
 */
package app.component;

import com.bridenix.manager.UseCaseFactory;

public final class ManagerProvider implements dagger.internal.Factory<UseCaseFactory> {
  public final AppModule module;

  public ManagerProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public UseCaseFactory get() {
    return provideManager(module);
  }

  public static ManagerProvider create(AppModule module) {
    return new ManagerProvider(module);
  }

  public static UseCaseFactory provideManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
