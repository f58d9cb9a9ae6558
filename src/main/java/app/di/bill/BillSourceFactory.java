/*
 * Exposes the bill interactor as an ItemAdapter<StatusCode> by routing it through
 * BillModule.provideBillSource, which returns it unchanged. The component feeds this factory's
 * output to BillUseCaseFactory, so the payment processor ends up holding the same interactor that
 * also serves as view and recorder.
 */
package app.di.bill;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.mvp.ItemAdapter;
import lib.ibm.model.Bill;

public final class BillSourceFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BillModule module;

  public final Provider<BeneficiaryCreateUseCase<Bill>> interactorProvider;

  public BillSourceFactory(BillModule module,
      Provider<BeneficiaryCreateUseCase<Bill>> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return proxyProvideBillSource(module, interactorProvider.get());
  }

  public static BillSourceFactory create(BillModule module,
      Provider<BeneficiaryCreateUseCase<Bill>> interactorProvider) {
    return new BillSourceFactory(module, interactorProvider);
  }

  public static ItemAdapter<StatusCode> proxyProvideBillSource(BillModule instance,
      BeneficiaryCreateUseCase<Bill> interactor) {
    // checkNotNull turns a null module result into a NullPointerException carrying the given
    // message.
    return Preconditions.checkNotNull(instance.provideBillSource(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
