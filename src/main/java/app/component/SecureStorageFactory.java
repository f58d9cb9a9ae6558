/*
 * Exposes AppModule.provideSecureStorage, bound as ScreenFactory, as a Dagger Factory with a
 * static proxy, and rejects null with NullPointerException. Each get asks the module again, and
 * the module returns a new PaymentPlanUiFactory per call, so reuse comes only from a caching
 * wrapper or a @Singleton scope.
 */
package app.component;

import app.data.ScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecureStorageFactory implements Factory<ScreenFactory> {
  public final AppModule module;

  public SecureStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ScreenFactory get() {
    return Preconditions.checkNotNull(
        module.provideSecureStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecureStorageFactory create(AppModule module) {
    return new SecureStorageFactory(module);
  }

  /** Proxies {@link AppModule#provideSecureStorage()}. */
  public static ScreenFactory proxySecureStorage(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSecureStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
