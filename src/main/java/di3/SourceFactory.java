/*
 * Exposes the ItemAdapter of StatusCode by giving the use case from its provider to
 * UiModule.provideSource, which returns that same use case object. get() looks the use case up,
 * while the static proxy has it passed in. Null results raise a NullPointerException.
 */
package di3;

import app.beneficiary.add.AddBeneficiaryUseCase;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SourceFactory implements Factory<ItemAdapter<StatusCode>> {
  public final UiModule uiModule;
  public final Provider<AddBeneficiaryUseCase> useCaseProvider;

  public SourceFactory(UiModule uiModule, Provider<AddBeneficiaryUseCase> useCaseProvider) {
    this.uiModule = uiModule;
    this.useCaseProvider = useCaseProvider;
  }

    public static SourceFactory create(UiModule uiModule,
                                       Provider<AddBeneficiaryUseCase> useCaseProvider) {
    return new SourceFactory(uiModule, useCaseProvider);
  }

    public static ItemAdapter<StatusCode> proxyProvideSource(UiModule instance,
                                                             AddBeneficiaryUseCase useCase) {
    return Preconditions.checkNotNull(instance.provideSource(useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Because UiComponentImpl caches the use case provider, the adapter returned here is the same
    // instance as the presenter and the validator.
    return Preconditions.checkNotNull(uiModule.provideSource(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
