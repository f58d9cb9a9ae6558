/*
 * get and the static provideInteractor both route a BeneficiaryPresenter through
 * AppModule.provideAddBeneficiaryPresenter and reject a null result; get obtains the presenter
 * from presenterProvider on every call, while provideInteractor takes it as an argument.
 */
package app.beneficiary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

/**
 * Dagger factory for the AddBeneficiary.BeneficiaryPresenter that AppModule.provideInteractor derives from a
 * BeneficiaryPresenter.
 */
public final class ModuleInteractorFactory implements Factory<AddBeneficiary.BeneficiaryPresenter> {
  public final AppModule module;

  /**
   * Supplies the presenter handed to the module; it is queried anew on each get.
   */
  public final Provider<BeneficiaryPresenter> presenterProvider;

  public ModuleInteractorFactory(AppModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {

    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddBeneficiary.BeneficiaryPresenter get() {
    // checkNotNull raises NullPointerException with the given text when the module returns null,
    // following Dagger's rule that a non-@Nullable provider method may not return null.
    return Preconditions.checkNotNull(module.provideAddBeneficiaryPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleInteractorFactory create(AppModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    return new ModuleInteractorFactory(module, presenterProvider);
  }

  /** Proxies {@link AppModule#provideInteractor(BeneficiaryPresenter)}. */
  public static AddBeneficiary.BeneficiaryPresenter provideInteractor(AppModule instance,
      BeneficiaryPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideAddBeneficiaryPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
