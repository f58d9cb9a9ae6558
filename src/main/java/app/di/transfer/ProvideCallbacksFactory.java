package app.di.transfer;

import app.beneficiary9.BeneficiaryListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.BeneficiaryUseCase2;

/**
 * Creates no object. It returns the presenter supplied by the provider as the callback, the same
 * instance the listener binding gets.
 */
public final class ProvideCallbacksFactory
    implements Factory<BeneficiaryUseCase2.BeneficiaryCallback> {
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

  public static BeneficiaryUseCase2.BeneficiaryCallback provideCallbacks(
      TransferModule instance, BeneficiaryListAdapter presenter) {
    return Preconditions.checkNotNull(
        instance.provideCallbacks(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BeneficiaryUseCase2.BeneficiaryCallback get() {
    return provideCallbacks(module, presenterProvider.get());
  }
}
