/*
 * Dagger factory that builds a new BeneficiaryUpdateUseCase on each get, passing in the
 * ItemAdapter obtained from lockProvider.
 */
package app.beneficiary6;

import dagger.internal.Factory;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class BeneficiaryUpdateUseCaseFactory<B extends Beneficiary>
    implements Factory<BeneficiaryUpdateUseCase<B>> {
  public final Provider<ItemAdapter<StatusCode>> lockProvider;

  public BeneficiaryUpdateUseCaseFactory(Provider<ItemAdapter<StatusCode>> lockProvider) {
    this.lockProvider = lockProvider;
  }

  @Override
  public BeneficiaryUpdateUseCase<B> get() {
    // lockProvider is asked on every call, so each use case gets whatever instance that provider
    // returns at that moment.
    return new BeneficiaryUpdateUseCase<>(lockProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, with B chosen by the caller.
   */
  public static <B extends Beneficiary> BeneficiaryUpdateUseCaseFactory<B> create(
      Provider<ItemAdapter<StatusCode>> lockProvider) {
    return new BeneficiaryUpdateUseCaseFactory<>(lockProvider);
  }
}
