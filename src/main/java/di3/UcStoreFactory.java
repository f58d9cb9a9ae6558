/*
 * Produces the BeneficiaryPresenter by passing the use case from its provider to
 * UiModule.provideUcStore, which hands back the use case itself. get() looks the use case up,
 * while the static proxy receives it.
 */
package di3;

import app.beneficiary.add.AddBeneficiaryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary.BeneficiaryPresenter;

public final class UcStoreFactory implements Factory<BeneficiaryPresenter> {
  public final UiModule uiModule;
  public final Provider<AddBeneficiaryUseCase> useCaseProvider;

  public UcStoreFactory(UiModule uiModule, Provider<AddBeneficiaryUseCase> useCaseProvider) {
    this.uiModule = uiModule;
    this.useCaseProvider = useCaseProvider;
  }

    public static UcStoreFactory create(UiModule uiModule,
                                        Provider<AddBeneficiaryUseCase> useCaseProvider) {
    return new UcStoreFactory(uiModule, useCaseProvider);
  }

    public static BeneficiaryPresenter proxyProvideUcStore(UiModule instance,
                                                                          AddBeneficiaryUseCase useCase) {
    return Preconditions.checkNotNull(instance.provideUcStore(useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BeneficiaryPresenter get() {
    // No new object is made here, because the presenter is the use case. Under UiComponentImpl's
    // caching it is shared with the validator and the item adapter. A null from the module raises
    // a NullPointerException.
    return Preconditions.checkNotNull(uiModule.provideUcStore(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
