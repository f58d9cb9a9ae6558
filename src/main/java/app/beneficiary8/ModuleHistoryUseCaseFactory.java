/*
 * Adapts AppModule.provideHistoryUseCase to a Factory for the gateway binding. Each get pulls a
 * config and a session adapter from their providers, lets the module build the gateway, and
 * rejects a null result with NullPointerException. The component wraps this factory in
 * DoubleCheck, so the module method runs once per component.
 */
package app.beneficiary8;

import static dagger.internal.Preconditions.checkNotNull;

import config.AppConfig;

import app.banking.StatusCode;
import app.mvp.BeneficiarySaveUseCase;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleHistoryUseCaseFactory implements Factory<BeneficiarySaveUseCase.BeneficiaryGateway> {
  public final AppModule module;

  /**
   * In the component this reads the parent's AppConfig on each call.
   */
  public final Provider<AppConfig> serviceProvider;

  /**
   * In the component this yields the scoped presenter, so the gateway reports to the same object
   * that serves as the view.
   */
  public final Provider<ItemAdapter<StatusCode>> sessionHandlerProvider;

  public ModuleHistoryUseCaseFactory(AppModule module,
      Provider<AppConfig> serviceProvider,
      Provider<ItemAdapter<StatusCode>> sessionHandlerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
  }

  @Override
  public BeneficiarySaveUseCase.BeneficiaryGateway get() {
    // The config is resolved before the adapter, so a failure in the config provider stops the
    // call before the presenter is built.
    return checkNotNull(module.provideHistoryUseCase(serviceProvider.get(), sessionHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleHistoryUseCaseFactory create(AppModule module,
      Provider<AppConfig> serviceProvider,
      Provider<ItemAdapter<StatusCode>> sessionHandlerProvider) {
    return new ModuleHistoryUseCaseFactory(module, serviceProvider, sessionHandlerProvider);
  }

  /**
   * Proxies {@link AppModule#provideHistoryUseCase(AppConfig, ItemAdapter)}.
   */
  public static BeneficiarySaveUseCase.BeneficiaryGateway provideHistoryUseCase(AppModule instance,
      AppConfig service, ItemAdapter<StatusCode> sessionHandler) {
    // Applies the same null check for callers that already hold resolved arguments.
    return checkNotNull(instance.provideHistoryUseCase(service, sessionHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
