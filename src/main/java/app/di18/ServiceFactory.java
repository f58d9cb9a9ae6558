/*
 * Exposes the AddBeneficiaryUseCase as AddBeneficiary.BeneficiaryPresenter by passing the resolved
 * use case through AppModule.provideService, which returns it as is.
 */
package app.di18;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary.add.AddBeneficiaryUseCase;
import lib.ibm.uc.AddBeneficiary;

public final class ServiceFactory implements Factory<AddBeneficiary.BeneficiaryPresenter> {
  public final AppModule module;

  public final Provider<AddBeneficiaryUseCase> presenterProvider;

  public ServiceFactory(AppModule module, Provider<AddBeneficiaryUseCase> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddBeneficiary.BeneficiaryPresenter get() {
    // The component builds this factory with its constructor and wraps it in DoubleCheck, so this
    // get() runs once per component; create gives the same factory.
    return proxyProvideService(module, presenterProvider.get());
  }

  public static ServiceFactory create(AppModule module,
      Provider<AddBeneficiaryUseCase> presenterProvider) {
    return new ServiceFactory(module, presenterProvider);
  }

  public static AddBeneficiary.BeneficiaryPresenter proxyProvideService(AppModule instance,
      AddBeneficiaryUseCase presenter) {
    return Preconditions.checkNotNull(instance.provideService(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
