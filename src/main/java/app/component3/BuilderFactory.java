/*
 * Dagger factory for the DeviceCallback binding; each get delegates to AppModule.provideBuilder.
 */
package app.component3;

import app.nav.DeviceContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuilderFactory
    implements Factory<DeviceContracts.DeviceCallback> {
  public final AppModule module;

  public BuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DeviceContracts.DeviceCallback get() {
    return proxyProvideBuilder(module);
  }

  public static BuilderFactory create(AppModule module) {
    return new BuilderFactory(module);
  }

  /**
   * A null result throws NullPointerException with the given message, since provideBuilder is not
   * marked nullable.
   */
  public static DeviceContracts.DeviceCallback proxyProvideBuilder(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
