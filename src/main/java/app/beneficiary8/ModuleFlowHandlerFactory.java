/*
 * Adapts AppModule.provideFlowHandler to a Factory, so the component can get the
 * BeneficiarySaveView lazily from a presenter provider. get resolves the presenter, delegates to
 * the module and rejects a null result with NullPointerException.
 */
package app.beneficiary8;

import static dagger.internal.Preconditions.checkNotNull;

import app.mvp.BeneficiarySaveUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleFlowHandlerFactory implements Factory<BeneficiarySaveUseCase.BeneficiarySaveView> {
  public final AppModule module;

  /**
   * Source of the presenter that the module returns as the view.
   */
  public final Provider<BeneficiaryPresenter> useCaseRunnerProvider;

  public ModuleFlowHandlerFactory(AppModule module,
      Provider<BeneficiaryPresenter> useCaseRunnerProvider) {
    this.module = module;
    this.useCaseRunnerProvider = useCaseRunnerProvider;
  }

  @Override
  public BeneficiarySaveUseCase.BeneficiarySaveView get() {
    // The presenter provider is read on every get. In the component it is DoubleCheck-wrapped, so
    // the same presenter comes back each time.
    return checkNotNull(module.provideFlowHandler(useCaseRunnerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleFlowHandlerFactory create(AppModule module,
      Provider<BeneficiaryPresenter> useCaseRunnerProvider) {
    return new ModuleFlowHandlerFactory(module, useCaseRunnerProvider);
  }

  /**
   * Proxies {@link AppModule#provideFlowHandler(BeneficiaryPresenter)}.
   */
  public static BeneficiarySaveUseCase.BeneficiarySaveView provideFlowHandler(AppModule instance,
      BeneficiaryPresenter useCaseRunner) {
    // Applies the same null check for callers that already hold the module and a presenter.
    return checkNotNull(instance.provideFlowHandler(useCaseRunner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
