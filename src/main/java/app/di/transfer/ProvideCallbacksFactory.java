/*
 * Supplies the LoadBeneficiaries callback by passing the adapter from its provider to
 * TransferModule.provideCallbacks, which returns that same adapter. checkNotNull turns a null
 * module result into a NullPointerException. The component caches the adapter provider, so the
 * callback and the list listener end up as one object.
 */
package app.di.transfer;

import app.beneficiary9.BeneficiaryListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LoadBeneficiaries;

public final class ProvideCallbacksFactory
    implements Factory<LoadBeneficiaries.BeneficiaryCallback> {
  public final TransferModule module;

  public final Provider<BeneficiaryListAdapter> presenterProvider;

  public ProvideCallbacksFactory(
      TransferModule module, Provider<BeneficiaryListAdapter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ProvideCallbacksFactory create(
      TransferModule module, Provider<BeneficiaryListAdapter> presenterProvider) {
    return new ProvideCallbacksFactory(module, presenterProvider);
  }

  public static LoadBeneficiaries.BeneficiaryCallback provideCallbacks(
      TransferModule instance, BeneficiaryListAdapter presenter) {
    return Preconditions.checkNotNull(
        instance.provideCallbacks(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoadBeneficiaries.BeneficiaryCallback get() {
    return provideCallbacks(module, presenterProvider.get());
  }
}
