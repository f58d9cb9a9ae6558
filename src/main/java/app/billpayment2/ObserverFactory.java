/*
 * Exposes the feature's BeneficiaryPresenter as the add-beneficiary validator by passing the
 * provider's presenter to BillPaymentModule.provideObserver. The module returns its argument
 * unchanged, so when the provider is cached the validator is the same object as the presenter. A
 * null result fails checkNotNull.
 */
package app.billpayment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

public final class ObserverFactory implements Factory<AddBeneficiary.BeneficiaryValidator> {
  public final BillPaymentModule module;
  public final Provider<BeneficiaryPresenter> presenterProvider;

  public ObserverFactory(
      BillPaymentModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddBeneficiary.BeneficiaryValidator get() {
    return Preconditions.checkNotNull(module.provideObserver(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ObserverFactory create(
      BillPaymentModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    return new ObserverFactory(module, presenterProvider);
  }

  /**
   * Static form that takes an existing presenter and skips the provider.
   */
  public static AddBeneficiary.BeneficiaryValidator proxyProvideObserver(
      BillPaymentModule module,
      BeneficiaryPresenter presenter) {
    return Preconditions.checkNotNull(module.provideObserver(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
