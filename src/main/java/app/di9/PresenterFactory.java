/*
 * Produces the BeneficiaryFlowUseCase presenter by passing a Navigator to
 * UseCaseModule.providePresenter, and throws NullPointerException on a null result. get() resolves
 * the navigator first, which through the provider chain may build the router, then creates a new
 * presenter per call. providePresenterProxy does the same with a navigator already in hand.
 */
package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import navigation.Navigator;

@SuppressWarnings({"rawtypes","unchecked"})
public final class PresenterFactory implements Factory<BeneficiaryFlowUseCase> {
  private final UseCaseModule module;

  private final Provider<Navigator> navigatorProvider;

  public PresenterFactory(UseCaseModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static PresenterFactory create(UseCaseModule module,
      Provider<Navigator> navigatorProvider) {
    return new PresenterFactory(module, navigatorProvider);
  }

  public static BeneficiaryFlowUseCase providePresenterProxy(UseCaseModule instance,
    Navigator navigator) {
    return Preconditions.checkNotNull(instance.providePresenter(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BeneficiaryFlowUseCase get() {
    return Preconditions.checkNotNull(module.providePresenter(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
