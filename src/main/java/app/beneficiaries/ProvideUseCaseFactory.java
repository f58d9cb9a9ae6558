/*
 * Adapts BeneficiariesModule.provideUseCase to Factory by collecting four dependencies from their
 * providers and handing them to the module. Registry, context and config providers query the
 * parent component on every call. The runner provider yields the scoped list adapter. This factory
 * keeps no instance; reuse within a scope comes from the DoubleCheck wrapper applied by the
 * component.
 */
package app.beneficiaries;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import lib.ibm.uc.LoadBeneficiaries;

public final class ProvideUseCaseFactory implements Factory<LoadBeneficiaries.BeneficiarySource> {
  public final BeneficiariesModule module;

  public final Provider<AccountRegistry> serviceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> controllerProvider;

  public final Provider<ItemAdapter<StatusCode>> runnerProvider;

  public ProvideUseCaseFactory(
      BeneficiariesModule module,
      Provider<AccountRegistry> serviceProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> controllerProvider,
      Provider<ItemAdapter<StatusCode>> runnerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.controllerProvider = controllerProvider;
    this.runnerProvider = runnerProvider;
  }

  public static ProvideUseCaseFactory create(
      BeneficiariesModule module,
      Provider<AccountRegistry> serviceProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> controllerProvider,
      Provider<ItemAdapter<StatusCode>> runnerProvider) {
    return new ProvideUseCaseFactory(module, serviceProvider, contextProvider, controllerProvider, runnerProvider);
  }

  /**
   * Static entry that checks the module's result; a null use case raises NullPointerException with
   * the given message rather than reaching callers.
   */
  public static LoadBeneficiaries.BeneficiarySource provideUseCase(
      BeneficiariesModule instance,
      AccountRegistry service,
      Context context,
      AppConfig controller,
      ItemAdapter<StatusCode> source) {
    return Preconditions.checkNotNull(
        instance.provideUseCase(service, context, controller, source),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoadBeneficiaries.BeneficiarySource get() {
    // Every provider's get() runs on each call, in the same order as the module's parameters:
    // registry, context, config, runner.
    return provideUseCase(module, serviceProvider.get(), contextProvider.get(), controllerProvider.get(), runnerProvider.get());
  }
}
