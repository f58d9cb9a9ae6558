/*
 * Creates the BeneficiaryConfirmUseCase that backs the view, recorder and item adapter bindings,
 * by fetching the navigator from its provider and calling BeneficiaryModule.providePresenter.
 * Because that method constructs a new object, every raw get() yields a fresh presenter; the
 * component wraps this factory in DoubleCheck so all three bindings see one. Null results raise
 * NullPointerException; the static proxy skips the provider.
 */
package app.beneficiary.di;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class PresenterFactory implements Factory<BeneficiaryConfirmUseCase<Beneficiary>> {
  public final BeneficiaryModule beneficiaryModule;

  public final Provider<Navigator> navigatorProvider;

  public PresenterFactory(BeneficiaryModule beneficiaryModule,
      Provider<Navigator> navigatorProvider) {
    this.beneficiaryModule = beneficiaryModule;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BeneficiaryConfirmUseCase<Beneficiary> get() {
    return Preconditions.checkNotNull(beneficiaryModule.providePresenter(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterFactory create(BeneficiaryModule beneficiaryModule,
      Provider<Navigator> navigatorProvider) {
    return new PresenterFactory(beneficiaryModule, navigatorProvider);
  }

  /**
   * Proxies {@link BeneficiaryModule#providePresenter(Navigator)}.
   */
  public static BeneficiaryConfirmUseCase<Beneficiary> proxyProvidePresenter(
      BeneficiaryModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(instance.providePresenter(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
