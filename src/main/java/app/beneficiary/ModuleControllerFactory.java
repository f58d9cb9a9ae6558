/*
 * Dagger factory for AddBeneficiary.BeneficiaryValidator: each get takes a BeneficiaryPresenter
 * from its provider and passes it to AppModule.provideBeneficiaryValidator, and the static
 * provideController does the same with a given presenter.
 */
package app.beneficiary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

public final class ModuleControllerFactory implements Factory<AddBeneficiary.BeneficiaryValidator> {
  /**
   * Module instance whose provider method is invoked on each get.
   */
  public final AppModule module;

  public final Provider<BeneficiaryPresenter> presenterProvider;

  public ModuleControllerFactory(AppModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {

    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddBeneficiary.BeneficiaryValidator get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so this path hands out no null validator.
    return Preconditions.checkNotNull(module.provideBeneficiaryValidator(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleControllerFactory create(AppModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    return new ModuleControllerFactory(module, presenterProvider);
  }

  /** Proxies {@link AppModule#provideController(BeneficiaryPresenter)}. */
  public static AddBeneficiary.BeneficiaryValidator provideController(AppModule instance,
      BeneficiaryPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideBeneficiaryValidator(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
