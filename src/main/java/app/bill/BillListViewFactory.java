/*
 * Supplies the bill feature's ItemAdapter<StatusCode> binding. get() passes the presenter from its
 * provider to BillModule.provideListView, which returns it unchanged. The static proxy raises a
 * NullPointerException on a null result.
 */
package app.bill;

import app.banking.StatusCode;
import app.beneficiary.usecase.BeneficiaryConfirmUseCase;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

@SuppressWarnings("all")
public final class BillListViewFactory implements Factory<ItemAdapter<StatusCode>> {
  private final BillModule module;

  private final Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider;

  public BillListViewFactory(
      BillModule module,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider) {
    this.module = module;
    this.beneficiaryPresenterProvider = beneficiaryPresenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // This adapter is what BillAdapterFactory hands to the BillPaymentUseCase, so the processor is
    // built around the same presenter that serves as the view.
    return proxyProvideListView(module, beneficiaryPresenterProvider.get());
  }

  public static BillListViewFactory create(BillModule module, Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider) {
    return new BillListViewFactory(module, beneficiaryPresenterProvider);
  }

  public static ItemAdapter<StatusCode> proxyProvideListView(BillModule
                                                                     instance, BeneficiaryConfirmUseCase<Beneficiary> presenter) {
    return Preconditions.checkNotNull(
        instance.provideListView(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
