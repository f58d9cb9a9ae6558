/*
 * Exposes the feature's BeneficiaryPresenter as the step adapter through
 * BillPaymentModule.provideRepository. AddBillManager receives this adapter, so its removeItem and
 * addItem calls reach the same presenter that owns the bill-source step. A null result fails
 * checkNotNull instead of being returned to the caller.
 */
package app.billpayment2;

import app.banking.StatusCode;

import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BillPaymentModule module;
  public final Provider<BeneficiaryPresenter> presenterProvider;

  public RepositoryFactory(
      BillPaymentModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return Preconditions.checkNotNull(module.provideRepository(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFactory create(
      BillPaymentModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    return new RepositoryFactory(module, presenterProvider);
  }

  /**
   * Static form that takes an existing presenter rather than a provider.
   */
  public static ItemAdapter<StatusCode> proxyProvideRepository(
      BillPaymentModule module,
      BeneficiaryPresenter presenter) {
    return Preconditions.checkNotNull(module.provideRepository(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
