/*
 * Supplies the BeneficiaryConfirmUseCase by resolving the Navigator from its provider and handing
 * it to BillsModule.provideBeneficiaryStore, which constructs a new store around that router. get
 * repeats both steps on every call. Keeping one store per component relies on the DoubleCheck
 * wrapper in the component.
 */
package app.bills.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import navigation.Navigator;

import lib.ibm.model.Beneficiary;

public final class ProvideBeneficiaryStoreFactory implements Factory<BeneficiaryConfirmUseCase<Beneficiary>> {
  public final BillsModule module;

  public final Provider<Navigator> routerProvider;

  public ProvideBeneficiaryStoreFactory(BillsModule module, Provider<Navigator> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public BeneficiaryConfirmUseCase<Beneficiary> get() {
    return provideBeneficiaryStore(module, routerProvider.get());
  }

  public static ProvideBeneficiaryStoreFactory create(BillsModule module,
      Provider<Navigator> routerProvider) {
    return new ProvideBeneficiaryStoreFactory(module, routerProvider);
  }

  /**
   * Rejects a null result from the module with a NullPointerException carrying the given message.
   */
  public static BeneficiaryConfirmUseCase<Beneficiary> provideBeneficiaryStore(BillsModule module,
      Navigator router) {
    return Preconditions.checkNotNull(module.provideBeneficiaryStore(router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
