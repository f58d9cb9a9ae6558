/*
 * Exposes the AddBeneficiaryUseCase as AddBeneficiary.BeneficiaryValidator through
 * AppModule.provideUseCase3, which returns the use case unchanged, so validation and presentation
 * run on one object.
 */
package app.di18;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary.add.AddBeneficiaryUseCase;
import lib.ibm.uc.AddBeneficiary;

public final class UseCase3Factory implements Factory<AddBeneficiary.BeneficiaryValidator> {
  public final AppModule module;

  public final Provider<AddBeneficiaryUseCase> presenterProvider;

  public UseCase3Factory(AppModule module, Provider<AddBeneficiaryUseCase> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddBeneficiary.BeneficiaryValidator get() {
    // Each call resolves the use case again; one shared validator comes only from the component's
    // DoubleCheck around both this factory and the presenter provider.
    return proxyProvideUseCase3(module, presenterProvider.get());
  }

  public static UseCase3Factory create(AppModule module,
      Provider<AddBeneficiaryUseCase> presenterProvider) {
    return new UseCase3Factory(module, presenterProvider);
  }

  public static AddBeneficiary.BeneficiaryValidator proxyProvideUseCase3(AppModule instance,
      AddBeneficiaryUseCase presenter) {
    return Preconditions.checkNotNull(instance.provideUseCase3(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
