/*
 * Exposes AppModule.provideDataSource as a Dagger Factory, with a static proxy for a given module,
 * and rejects null with NullPointerException. Each get calls the module again, and the module
 * returns a new anonymous DataSource each time, so sharing comes only from a caching wrapper or a
 * @Singleton scope.
 */
package app.component;

import app.datasource.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory<DataSource> {
  public final AppModule module;

  public DataSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DataSource get() {
    return Preconditions.checkNotNull(
        module.provideDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataSourceFactory create(AppModule module) {
    return new DataSourceFactory(module);
  }

  /** Proxies {@link AppModule#provideDataSource()}. */
  public static DataSource proxyDataSource(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
