package app.billpayment2;

import app.banking.StatusCode;

import config.AppConfig;

import navigation.Navigator;

import com.morkim.tectonic.usecase.n_2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiaryPresenter_Factory implements Factory<BeneficiaryPresenter> {
  public final Provider<Navigator> navigatorProvider;
  public final Provider<AppConfig> aiProvider;
  public final Provider<n_2<StatusCode>> useCaseProvider;

  public BeneficiaryPresenter_Factory(
      Provider<Navigator> navigatorProvider,
      Provider<AppConfig> aiProvider,
      Provider<n_2<StatusCode>> useCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.aiProvider = aiProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BeneficiaryPresenter get() {
    // The three providers are read in constructor order on every call.
    return new BeneficiaryPresenter(
        navigatorProvider.get(),
        aiProvider.get(),
        useCaseProvider.get());
  }

  public static BeneficiaryPresenter_Factory create(
      Provider<Navigator> navigatorProvider,
      Provider<AppConfig> aiProvider,
      Provider<n_2<StatusCode>> useCaseProvider) {
    return new BeneficiaryPresenter_Factory(navigatorProvider, aiProvider, useCaseProvider);
  }

  /**
   * Direct constructor call for code that already holds the navigator, config and use case.
   */
  public static BeneficiaryPresenter newBeneficiaryPresenter(
      Navigator navigator,
      AppConfig ai,
      n_2<StatusCode> useCase) {
    return new BeneficiaryPresenter(
        navigator,
        ai,
        useCase);
  }
}
