/*
 * Supplies a BeneficiaryCreateUseCase<Bill> by taking a navigator from its provider on each get
 * and passing it with the module to provideBillStore. The static proxy throws NullPointerException
 * if the module returns null. This class keeps no cached value; BillComponentImpl wraps it in
 * DoubleCheck.
 */
package app.bill.di;

import app.beneficiary6.BeneficiaryCreateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Bill;

import navigation.Navigator;

/**
 * A {@link Factory} for the {@link BeneficiaryCreateUseCase} type.
 */
public final class BillStoreFactory implements Factory<BeneficiaryCreateUseCase<Bill>> {
  public final BillModule module;

  public final Provider<Navigator> provider;

  public BillStoreFactory(
      BillModule module, Provider<Navigator> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BeneficiaryCreateUseCase<Bill> get() {
    // provider.get() runs on every call, so whether callers share a navigator depends on the
    // provider passed in.
    return proxyProvideBillStore(module, provider.get());
  }

  public static BeneficiaryCreateUseCase<Bill> proxyProvideBillStore(BillModule instance, Navigator gateway) {
    return Preconditions.checkNotNull(instance.provideBillStore(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BillStoreFactory create(
      BillModule module, Provider<Navigator> provider) {
    return new BillStoreFactory(module, provider);
  }
}
