/*
 * Supplies the BeneficiaryFlowUseCase. get() resolves the Navigator from its provider and passes
 * it to BeneficiaryModule.provideListPresenter, which builds a new presenter around it; a null
 * result raises a NullPointerException. The list view and callback bindings are both derived from
 * the instance this produces.
 */
package app.beneficiary3;

import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BeneficiaryPresenterFactory implements Factory<BeneficiaryFlowUseCase> {
  private final BeneficiaryModule module;

  private final Provider<Navigator> stepNavigatorProvider;

  public BeneficiaryPresenterFactory(
          BeneficiaryModule module, Provider<Navigator> stepNavigatorProvider) {
    this.module = module;
    this.stepNavigatorProvider = stepNavigatorProvider;
  }

  @Override
  public BeneficiaryFlowUseCase get() {
    // Resolving the navigator here means that asking for the presenter also builds the router if
    // it does not exist yet.
    return proxyProvideListPresenter(module, stepNavigatorProvider.get());
  }

  public static BeneficiaryPresenterFactory create(
          BeneficiaryModule module, Provider<Navigator> stepNavigatorProvider) {
    return new BeneficiaryPresenterFactory(module, stepNavigatorProvider);
  }

  public static BeneficiaryFlowUseCase proxyProvideListPresenter(
          BeneficiaryModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(
            instance.provideListPresenter(navigator),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
