/*
 * Creates BeneficiaryEditUseCase instances for dependency injection. The item adapter is pulled
 * from repositoryProvider on each get, so every call yields a new use case holding whatever
 * adapter the provider returns at that moment. create is a static shortcut for the constructor.
 */
package app.beneficiary.usecase;

import app.banking.StatusCode;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

import app.mvp.ItemAdapter;

public final class BeneficiaryEditUseCaseFactory<B extends Beneficiary> implements Factory<BeneficiaryEditUseCase<B>>
 {
  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public BeneficiaryEditUseCaseFactory(Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BeneficiaryEditUseCase<B> get() {
    return new BeneficiaryEditUseCase<>(repositoryProvider.get());
  }

  public static <B extends Beneficiary> BeneficiaryEditUseCaseFactory<B> create(
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new BeneficiaryEditUseCaseFactory<>(repositoryProvider);
  }
}
