/*
 * Builds BeneficiaryPresenter objects from providers for the navigator, app config and use-case
 * runner. get reads all three providers on every call and returns a new presenter each time, so
 * any scoping must come from the caller. newBeneficiaryPresenter does the same with values that
 * are already resolved.
 */
package app.billpayment2;

import app.banking.StatusCode;

import config.AppConfig;

import navigation.Navigator;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiaryPresenter_Factory implements Factory<BeneficiaryPresenter> {
  public final Provider<Navigator> navigatorProvider;
  public final Provider<AppConfig> aiProvider;
  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public BeneficiaryPresenter_Factory(
      Provider<Navigator> navigatorProvider,
      Provider<AppConfig> aiProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.aiProvider = aiProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BeneficiaryPresenter get() {
    return new BeneficiaryPresenter(
        navigatorProvider.get(),
        aiProvider.get(),
        useCaseProvider.get());
  }

  public static BeneficiaryPresenter_Factory create(
      Provider<Navigator> navigatorProvider,
      Provider<AppConfig> aiProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new BeneficiaryPresenter_Factory(navigatorProvider, aiProvider, useCaseProvider);
  }

  public static BeneficiaryPresenter newBeneficiaryPresenter(
      Navigator navigator,
      AppConfig ai,
      UseCaseRunner<StatusCode> useCase) {
    return new BeneficiaryPresenter(
        navigator,
        ai,
        useCase);
  }
}
