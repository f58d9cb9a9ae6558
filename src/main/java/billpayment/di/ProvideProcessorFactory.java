/*
 * Adapts BillPaymentModule.provideProcessor to a Dagger Factory. get gathers the navigator, config
 * and use case runner from their providers and asks the module for a new processor; the static
 * proxy takes those values directly. Within the component this factory sits behind DoubleCheck,
 * and that single processor then backs the view, validator, repository and transfer view bindings.
 */
package billpayment.di;

import config.AppConfig;

import app.banking.StatusCode;

import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ProvideProcessorFactory implements Factory<BaseOneTimeBillPaymentUseCase> {
  public final BillPaymentModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<AppConfig> utilityProvider;

  public final Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseProvider;

  public ProvideProcessorFactory(
      BillPaymentModule module,
      Provider<Navigator> navigatorProvider,
      Provider<AppConfig> utilityProvider,
      Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.utilityProvider = utilityProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Fetching navigatorProvider first builds the navigator if it does not yet exist. Each unwrapped
   * call would construct a separate BillPaymentProcessor, which would break the sharing the other
   * bindings rely on.
   */
  @Override
  public BaseOneTimeBillPaymentUseCase get() {
    return Preconditions.checkNotNull(
        module.provideProcessor(
            navigatorProvider.get(), utilityProvider.get(), useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideProcessorFactory create(
      BillPaymentModule module,
      Provider<Navigator> navigatorProvider,
      Provider<AppConfig> utilityProvider,
      Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseProvider) {
    // Creation stores the three providers and builds nothing.
    return new ProvideProcessorFactory(
        module, navigatorProvider, utilityProvider, useCaseProvider);
  }

  /**
   * Proxies {@link BillPaymentModule#provideProcessor(Navigator, AppConfig, com.morkim.tectonic.usecase.UseCaseRunner)}.
   */
  public static BaseOneTimeBillPaymentUseCase provideProcessor(
      BillPaymentModule instance,
      Navigator navigator,
      AppConfig utility,
      com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> useCaseRunner) {
    // For callers holding the values already; null from the module still raises
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        instance.provideProcessor(navigator, utility, useCaseRunner),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
