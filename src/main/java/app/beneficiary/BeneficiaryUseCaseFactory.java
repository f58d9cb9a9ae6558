/*
 * Adapts AppModule.provideBeneficiaryDataSource to a Provider: get() pulls the account registry
 * and item adapter from their providers and passes them to the module method. It does no caching
 * itself; BillsComponent wraps it in DoubleCheck, so the module method runs once per component.
 */
package app.beneficiary;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

public final class BeneficiaryUseCaseFactory implements Factory<AddBeneficiary.BeneficiaryDataSource> {
  public final AppModule appModule;

  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<ItemAdapter<StatusCode>> itemAdapterProvider;

  public BeneficiaryUseCaseFactory(
      AppModule appModule,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    this.appModule = appModule;
    this.accountRegistryProvider = accountRegistryProvider;
    this.itemAdapterProvider = itemAdapterProvider;
  }

  @Override
  public AddBeneficiary.BeneficiaryDataSource get() {
    return proxyProvide(appModule, accountRegistryProvider.get(), itemAdapterProvider.get());
  }

  public static BeneficiaryUseCaseFactory create(AppModule appModule,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    return new BeneficiaryUseCaseFactory(appModule, accountRegistryProvider, itemAdapterProvider);
  }

  public static AddBeneficiary.BeneficiaryDataSource proxyProvide(AppModule instance,
      AccountRegistry accountRegistry, ItemAdapter<StatusCode> presenter) {
    return Preconditions.checkNotNull(instance.provideBeneficiaryDataSource(accountRegistry, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
