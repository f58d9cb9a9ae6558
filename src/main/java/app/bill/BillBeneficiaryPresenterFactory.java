/*
 * Supplies the bill feature's BeneficiaryConfirmUseCase<Beneficiary>. get() resolves the Navigator
 * and passes it to BillModule.provideBeneficiaryPresenter, which builds a new presenter around it;
 * a null result raises a NullPointerException. The view, recorder and list view bindings are all
 * this same presenter.
 */
package app.bill;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

@SuppressWarnings("all")
public final class BillBeneficiaryPresenterFactory implements Factory<BeneficiaryConfirmUseCase<Beneficiary>> {
  private final BillModule module;

  private final Provider<Navigator> stepNavigatorProvider;

  public BillBeneficiaryPresenterFactory(
          BillModule module, Provider<Navigator> stepNavigatorProvider) {
    this.module = module;
    this.stepNavigatorProvider = stepNavigatorProvider;
  }

  @Override
  public BeneficiaryConfirmUseCase<Beneficiary> get() {
    // Resolving the navigator here builds the bill router on first use when the provider is
    // scoped, as it is in DaggerBillComponent.
    return proxyProvideBeneficiaryListPresenter(module, stepNavigatorProvider.get());
  }

  public static BillBeneficiaryPresenterFactory create(
          BillModule module, Provider<Navigator> stepNavigatorProvider) {
    return new BillBeneficiaryPresenterFactory(module, stepNavigatorProvider);
  }

  public static BeneficiaryConfirmUseCase<Beneficiary> proxyProvideBeneficiaryListPresenter(BillModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(
        instance.provideBeneficiaryPresenter(navigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
