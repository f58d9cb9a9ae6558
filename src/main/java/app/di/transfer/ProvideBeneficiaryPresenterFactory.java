/*
 * Supplies the BeneficiaryListAdapter by taking a Navigator from its provider and passing it to
 * TransferModule.provideBeneficiaryPresenter. The static helper turns a null module result into a
 * NullPointerException with the shown message. Each get call goes to the module again; the single
 * shared adapter comes from the DoubleCheck wrapper that TransferComponentImpl puts around this
 * factory.
 */
package app.di.transfer;

import app.beneficiary9.BeneficiaryListAdapter;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideBeneficiaryPresenterFactory
    implements Factory<BeneficiaryListAdapter> {
  public final TransferModule module;

  public final Provider<Navigator> navigatorProvider;

  public ProvideBeneficiaryPresenterFactory(
      TransferModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static ProvideBeneficiaryPresenterFactory create(
      TransferModule module, Provider<Navigator> navigatorProvider) {
    return new ProvideBeneficiaryPresenterFactory(module, navigatorProvider);
  }

  public static BeneficiaryListAdapter provideBeneficiaryPresenter(
      TransferModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(
        instance.provideBeneficiaryPresenter(navigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BeneficiaryListAdapter get() {
    return provideBeneficiaryPresenter(module, navigatorProvider.get());
  }
}
