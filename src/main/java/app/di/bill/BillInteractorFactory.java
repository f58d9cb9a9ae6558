/*
 * Builds the bill flow's BeneficiaryCreateUseCase by handing the Navigator from navigatorProvider
 * to BillModule.provideBillInteractor. The static create and proxy methods let the component wire
 * this binding without calling the constructor or the module itself. Every get() goes through the
 * module again, and the module makes a new interactor each time, so a single shared interactor
 * needs DoubleCheck around this factory.
 */
package app.di.bill;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary6.BeneficiaryCreateUseCase;
import navigation.Navigator;
import lib.ibm.model.Bill;

public final class BillInteractorFactory implements Factory<BeneficiaryCreateUseCase<Bill>> {
  public final BillModule module;

  public final Provider<Navigator> navigatorProvider;

  public BillInteractorFactory(BillModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BeneficiaryCreateUseCase<Bill> get() {
    return proxyProvideBillInteractor(module, navigatorProvider.get());
  }

  public static BillInteractorFactory create(BillModule module,
      Provider<Navigator> navigatorProvider) {
    return new BillInteractorFactory(module, navigatorProvider);
  }

  public static BeneficiaryCreateUseCase<Bill> proxyProvideBillInteractor(BillModule instance,
      Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideBillInteractor(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
