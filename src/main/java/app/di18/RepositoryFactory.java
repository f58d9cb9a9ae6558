/*
 * Exposes the AddBeneficiaryUseCase as ItemAdapter<StatusCode>: get() resolves the use case and
 * passes it through AppModule.provideRepository, which returns it unchanged.
 */
package app.di18;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary.add.AddBeneficiaryUseCase;
import app.mvp.ItemAdapter;
import app.banking.StatusCode;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public final Provider<AddBeneficiaryUseCase> presenterProvider;

  public RepositoryFactory(AppModule module,
      Provider<AddBeneficiaryUseCase> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Resolving the use case here also resolves its navigator and AppConfig; with a DoubleCheck
    // presenter provider, this returns the object already given to the presenter and validator
    // fields.
    return proxyProvideRepository(module, presenterProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      Provider<AddBeneficiaryUseCase> presenterProvider) {
    return new RepositoryFactory(module, presenterProvider);
  }

  public static ItemAdapter<StatusCode> proxyProvideRepository(AppModule instance,
      AddBeneficiaryUseCase presenter) {
    return Preconditions.checkNotNull(instance.provideRepository(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
