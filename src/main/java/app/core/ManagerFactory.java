/*
 * Supplies the status callback on demand. get() takes the current IsamInterceptor from its
 * provider and passes it to AppModule.provideManager, which returns that interceptor unchanged.
 */
package app.core;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.ManagerCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<ManagerCallbacks.StatusCallback> {
  public final AppModule module;

  public final Provider<IsamInterceptor> databaseProvider;

  public ManagerFactory(AppModule module, Provider<IsamInterceptor> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ManagerCallbacks.StatusCallback get() {
    return provideManager(module, databaseProvider.get());
  }

  public static ManagerFactory create(AppModule module,
      Provider<IsamInterceptor> databaseProvider) {
    return new ManagerFactory(module, databaseProvider);
  }

  public static ManagerCallbacks.StatusCallback provideManager(AppModule instance, IsamInterceptor database) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNull(instance.provideManager(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
