/*
 * Exposes the LoginPresenter as Registration.RegistrarService through
 * AppProvidersModule.provideCacheAdapter. Because that method returns its argument, the service is
 * the same object the presenter provider gave.
 */
package app.di17;

import com.bridenix.manager.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.Registration;

import javax.inject.Provider;

public final class CacheProviderFactory implements Factory<Registration.RegistrarService> {
  public final AppProvidersModule module;

  public final Provider<LoginPresenter> presenterProvider;

  public CacheProviderFactory(AppProvidersModule module,
      Provider<LoginPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static CacheProviderFactory create(AppProvidersModule module,
      Provider<LoginPresenter> presenterProvider) {
    return new CacheProviderFactory(module, presenterProvider);
  }

  public static Registration.RegistrarService provideCacheAdapter(AppProvidersModule instance,
      LoginPresenter presenterProvider) {
    return Preconditions.checkNotNull(instance.provideCacheAdapter(presenterProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Registration.RegistrarService get() {
    // Nothing is cached here, so repeated calls yield one object only if presenterProvider is
    // scoped, as provideAppManager is.
    return Preconditions.checkNotNull(module.provideCacheAdapter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
