/*
 * Produces the BeneficiaryValidator through UiModule.provideUcTracker, which returns the given use
 * case unchanged. get() fetches that use case from its provider, while proxyProvideUcTracker
 * accepts one directly.
 */
package di3;

import app.beneficiary.add.AddBeneficiaryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary.BeneficiaryValidator;

public final class UcTrackerFactory implements Factory<BeneficiaryValidator> {
  public final UiModule uiModule;
  public final Provider<AddBeneficiaryUseCase> useCaseProvider;

  public UcTrackerFactory(UiModule uiModule, Provider<AddBeneficiaryUseCase> useCaseProvider) {
    this.uiModule = uiModule;
    this.useCaseProvider = useCaseProvider;
  }

    public static UcTrackerFactory create(UiModule uiModule,
                                          Provider<AddBeneficiaryUseCase> useCaseProvider) {
    return new UcTrackerFactory(uiModule, useCaseProvider);
  }

    public static BeneficiaryValidator proxyProvideUcTracker(UiModule instance,
                                                             AddBeneficiaryUseCase useCase) {
    return Preconditions.checkNotNull(instance.provideUcTracker(useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BeneficiaryValidator get() {
    // When both factories draw from the cached use case provider in UiComponentImpl, the result is
    // the same object the presenter factory returns. A null from the module fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(uiModule.provideUcTracker(useCaseProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
