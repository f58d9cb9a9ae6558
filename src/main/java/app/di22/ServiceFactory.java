/*
 * Supplies the LogoutSession binding. It gathers five inputs from their providers and passes them
 * to AppModule.provideService, which builds a LogoutAuthenticator. The component wraps this
 * factory in DoubleCheck, so the session is built once and then shared.
 */
package app.di22;

import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import lib.ibm.uc.LogoutUseCase;

import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<LogoutUseCase.LogoutSession> {
  public final AppModule module;

  public final Provider<AccountRegistry> contextProvider;

  public final Provider<ManagerCallbacks.StatusCallback> configProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<SessionTimer> fabManagerProvider;

  public final Provider<ItemAdapter<StatusCode>> registryProvider;

  public ServiceFactory(AppModule module,
      Provider<AccountRegistry> contextProvider,
      Provider<ManagerCallbacks.StatusCallback> configProvider, Provider<Retrofit> retrofitProvider,
      Provider<SessionTimer> fabManagerProvider,
      Provider<ItemAdapter<StatusCode>> registryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.retrofitProvider = retrofitProvider;
    this.fabManagerProvider = fabManagerProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public LogoutUseCase.LogoutSession get() {
    // Calls each provider once, left to right. A NullPointerException from an earlier lookup stops
    // the call before later providers are reached. The registry value is the shared
    // SessionRepository, so this session and the injected presenter hold the same object.
    return proxyProvideService(module, contextProvider.get(), configProvider.get(), retrofitProvider.get(), fabManagerProvider.get(), registryProvider.get());
  }

  public static ServiceFactory create(AppModule module,
      Provider<AccountRegistry> contextProvider,
      Provider<ManagerCallbacks.StatusCallback> configProvider, Provider<Retrofit> retrofitProvider,
      Provider<SessionTimer> fabManagerProvider,
      Provider<ItemAdapter<StatusCode>> registryProvider) {
    return new ServiceFactory(module, contextProvider, configProvider, retrofitProvider, fabManagerProvider, registryProvider);
  }

  /**
   * Argument order here matches provideService, with config before retrofit; AppModule swaps those
   * two when it calls the LogoutAuthenticator constructor. A null result throws
   * NullPointerException with the message below.
   */
  public static LogoutUseCase.LogoutSession proxyProvideService(AppModule instance, AccountRegistry context,
      ManagerCallbacks.StatusCallback config, Retrofit retrofit, SessionTimer fabManager,
      ItemAdapter<StatusCode> registry) {
    return Preconditions.checkNotNull(instance.provideService(context, config, retrofit, fabManager, registry), 
		"Cannot return null from a non-@Nullable @Provides method");
  }
}
