/*
 * Produces the AddBeneficiary.BeneficiaryDataSource from four inputs: the AccountRegistry, Context
 * and AppConfig supplied by the parent, and the ItemAdapter<StatusCode> view of the shared
 * AddBeneficiaryUseCase. get() resolves each input and passes them to AppModule.provideUseCase2,
 * which builds a BeneficiaryUseCase.
 */
package app.di18;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import lib.ibm.uc.AddBeneficiary;
import app.mvp.ItemAdapter;

public final class UseCase2Factory implements Factory<AddBeneficiary.BeneficiaryDataSource> {
  public final AppModule module;

  public final Provider<AccountRegistry> configProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> serviceProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public UseCase2Factory(AppModule module, Provider<AccountRegistry> configProvider,
      Provider<Context> contextProvider, Provider<AppConfig> serviceProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddBeneficiary.BeneficiaryDataSource get() {
    // Arguments resolve left to right, so the repository provider, which may build the use case
    // along with its navigator, is called last; that provider must already exist when this factory
    // is built, as AppComponentImpl.initialize arranges.
    return proxyProvideUseCase2(module, configProvider.get(), contextProvider.get(), serviceProvider.get(), repositoryProvider.get());
  }

  public static UseCase2Factory create(AppModule module,
      Provider<AccountRegistry> configProvider, Provider<Context> contextProvider,
      Provider<AppConfig> serviceProvider, Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new UseCase2Factory(module, configProvider, contextProvider, serviceProvider, repositoryProvider);
  }

  /**
   * Static, so callers that already hold resolved values can build the data source without a
   * factory; a null return throws NullPointerException.
   */
  public static AddBeneficiary.BeneficiaryDataSource proxyProvideUseCase2(AppModule instance,
      AccountRegistry config, Context context, AppConfig service,
      ItemAdapter<StatusCode> repository) {
    return Preconditions.checkNotNull(instance.provideUseCase2(config, context, service, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
