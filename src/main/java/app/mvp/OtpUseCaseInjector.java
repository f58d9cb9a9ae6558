/*
 * Fills the view, gateway and provider fields of a BeneficiaryOtpUseCase from three providers. It
 * sets no component or exception handler, and BeneficiaryOtpUseCase, which extends UseCase
 * directly, declares only these three fields.
 */
package app.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpUseCaseInjector implements MembersInjector<BeneficiaryOtpUseCase> {
  public final Provider<BeneficiaryOtpUseCase.OtpView> viewProvider;

  public final Provider<BeneficiaryOtpUseCase.OtpGateway> gatewayProvider;

  /**
   * Supplies the OtpProvider, the one field that the use case does not register as an actor.
   */
  public final Provider<BeneficiaryOtpUseCase.OtpProvider> providerProvider;

  public OtpUseCaseInjector(
      Provider<BeneficiaryOtpUseCase.OtpView> viewProvider,
      Provider<BeneficiaryOtpUseCase.OtpGateway> gatewayProvider,
      Provider<BeneficiaryOtpUseCase.OtpProvider> providerProvider) {
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<BeneficiaryOtpUseCase> create(
      Provider<BeneficiaryOtpUseCase.OtpView> viewProvider,
      Provider<BeneficiaryOtpUseCase.OtpGateway> gatewayProvider,
      Provider<BeneficiaryOtpUseCase.OtpProvider> providerProvider) {
    return new OtpUseCaseInjector(viewProvider, gatewayProvider, providerProvider);
  }

  /**
   * Calls each of the three providers once, in the order view, gateway, provider.
   */
  @Override
  public void injectMembers(BeneficiaryOtpUseCase instance) {
    instance.view = viewProvider.get();
    instance.gateway = gatewayProvider.get();
    instance.provider = providerProvider.get();
  }

  public static void injectGateway(
      BeneficiaryOtpUseCase instance, BeneficiaryOtpUseCase.OtpGateway gateway) {
    instance.gateway = gateway;
  }

  /**
   * Sets the OtpProvider whose getOtp() result onExecute shows on each run.
   */
  public static void injectProvider(
      BeneficiaryOtpUseCase instance, BeneficiaryOtpUseCase.OtpProvider provider) {
    instance.provider = provider;
  }

  public static void injectView(
      BeneficiaryOtpUseCase instance, BeneficiaryOtpUseCase.OtpView view) {
    instance.view = view;
  }
}
