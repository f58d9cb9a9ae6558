/*
 * Exposes one AppModule method as a Dagger factory. get() pulls a SessionRepository from the
 * provider and passes it to provideService, which calls provideSyncer and throws
 * NullPointerException if the result is null.
 */
package app.di22;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LogoutUseCase;

import app.di21.SessionRepository;

public final class ServiceFactory2 implements Factory<LogoutUseCase.LogoutPresenter> {
  public final AppModule module;

  public final Provider<SessionRepository> serviceProvider;

  public ServiceFactory2(AppModule module, Provider<SessionRepository> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LogoutUseCase.LogoutPresenter get() {
    // The provider is asked on every call, so whether presenters share one repository depends on
    // that provider's scope.
    return provideService(module, serviceProvider.get());
  }

  public static ServiceFactory2 create(AppModule module,
      Provider<SessionRepository> serviceProvider) {
    return new ServiceFactory2(module, serviceProvider);
  }

  public static LogoutUseCase.LogoutPresenter provideService(AppModule instance,
      SessionRepository service) {
    return Preconditions.checkNotNull(instance.provideSyncer(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
