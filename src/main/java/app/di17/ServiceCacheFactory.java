/*
 * Factory that returns AppModule.provideObservable's status item adapter on each get, throwing
 * NullPointerException if the module returns null; it caches nothing.
 */
package app.di17;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceCacheFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public ServiceCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return provideRouter(module);
  }

  public static ServiceCacheFactory create(AppModule module) {
    return new ServiceCacheFactory(module);
  }

  /**
   * Static form used without a factory instance; it returns the module's value unchanged unless
   * that value is null.
   */
  public static ItemAdapter<StatusCode> provideRouter(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
