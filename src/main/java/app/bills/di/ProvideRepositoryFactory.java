/*
 * Supplies an ItemAdapter of StatusCode by taking the store from its provider and running it
 * through BillsModule.provideRepository, which returns the store unchanged. In the component this
 * provider in turn feeds ProvideAdapterFactory, so the payment processor is built around the same
 * store the views use.
 */
package app.bills.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import app.banking.StatusCode;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import lib.ibm.model.Beneficiary;

public final class ProvideRepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BillsModule module;

  public final Provider<BeneficiaryConfirmUseCase<Beneficiary>> storeProvider;

  public ProvideRepositoryFactory(BillsModule module,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return provideRepository(module, storeProvider.get());
  }

  public static ProvideRepositoryFactory create(BillsModule module,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> storeProvider) {
    return new ProvideRepositoryFactory(module, storeProvider);
  }

  /**
   * Static form of get. A null from the module method makes it throw NullPointerException with the
   * given message.
   */
  public static ItemAdapter<StatusCode> provideRepository(BillsModule module,
      BeneficiaryConfirmUseCase<Beneficiary> store) {
    return Preconditions.checkNotNull(module.provideRepository(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
