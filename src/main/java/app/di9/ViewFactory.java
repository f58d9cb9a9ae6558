/*
 * Produces the beneficiary view by passing a presenter to UseCaseModule.provideView, which returns
 * that presenter unchanged, and throws NullPointerException on a null result. get() resolves the
 * presenter on each call and caches nothing. provideViewProxy does the same with a presenter
 * already in hand.
 */
package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary.usecase2.BeneficiaryFlowUseCase;

import lib.ibm.uc.BeneficiaryUseCase;

public final class ViewFactory implements Factory<BeneficiaryUseCase.BeneficiaryView> {
  private final UseCaseModule module;

  private final Provider<BeneficiaryFlowUseCase> presenterProvider;

  public ViewFactory(UseCaseModule module, Provider<BeneficiaryFlowUseCase> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ViewFactory create(UseCaseModule module,
      Provider<BeneficiaryFlowUseCase> presenterProvider) {
    return new ViewFactory(module, presenterProvider);
  }

  public static BeneficiaryUseCase.BeneficiaryView provideViewProxy(UseCaseModule instance,
      BeneficiaryFlowUseCase presenter) {
    return Preconditions.checkNotNull(instance.provideView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BeneficiaryUseCase.BeneficiaryView get() {
    return Preconditions.checkNotNull(module.provideView(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
