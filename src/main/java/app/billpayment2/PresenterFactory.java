/*
 * Builds the feature's BeneficiaryPresenter through BillPaymentModule.providePresenter, reading
 * the navigator, app config and use-case runner from their providers on each get. This factory
 * does no caching itself. The component wraps it in DoubleCheck, and the receipt, observer and
 * repository factories all read from that cached provider. A null from the module fails
 * checkNotNull.
 */
package app.billpayment2;

import app.banking.StatusCode;

import config.AppConfig;

import navigation.Navigator;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BeneficiaryPresenter> {
  public final BillPaymentModule module;
  public final Provider<Navigator> navigatorProvider;
  public final Provider<AppConfig> aiProvider;
  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public PresenterFactory(
      BillPaymentModule module,
      Provider<Navigator> navigatorProvider,
      Provider<AppConfig> aiProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.aiProvider = aiProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BeneficiaryPresenter get() {
    return Preconditions.checkNotNull(module.providePresenter(navigatorProvider.get(), aiProvider.get(), useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterFactory create(
      BillPaymentModule module,
      Provider<Navigator> navigatorProvider,
      Provider<AppConfig> aiProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new PresenterFactory(module, navigatorProvider, aiProvider, useCaseProvider);
  }

  /**
   * Static form for callers that already hold the three dependencies. It applies the same null
   * check.
   */
  public static BeneficiaryPresenter proxyProvidePresenter(
      BillPaymentModule module,
      Navigator navigator,
      AppConfig ai,
      UseCaseRunner<StatusCode> useCase) {
    return Preconditions.checkNotNull(module.providePresenter(navigator, ai, useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
