/*
 * Supplies the beneficiary source that LoadBeneficiaries reads from. It takes the account
 * registry, context, app config and list adapter from their providers and passes them to
 * TransferModule.provideUseCase, which builds a BeneficiaryListUseCase from the four in the same
 * order. checkNotNull turns a null result into a NullPointerException. In the component the
 * list-adapter provider is cached, so the use case notifies the same adapter that
 * LoadBeneficiaries receives as its callback.
 */
package app.di.transfer;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LoadBeneficiaries;

public final class ProvideUseCaseFactory
    implements Factory<LoadBeneficiaries.BeneficiarySource> {
  public final TransferModule module;

  public final Provider<AccountRegistry> holderProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> dataSourceProvider;

  public final Provider<ItemAdapter<StatusCode>> listenersProvider;

  public ProvideUseCaseFactory(
      TransferModule module,
      Provider<AccountRegistry> holderProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> dataSourceProvider,
      Provider<ItemAdapter<StatusCode>> listenersProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.listenersProvider = listenersProvider;
  }

  public static ProvideUseCaseFactory create(
      TransferModule module,
      Provider<AccountRegistry> holderProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> dataSourceProvider,
      Provider<ItemAdapter<StatusCode>> listenersProvider) {
    return new ProvideUseCaseFactory(
        module, holderProvider, contextProvider, dataSourceProvider, listenersProvider);
  }

  public static LoadBeneficiaries.BeneficiarySource provideUseCase(
      TransferModule instance,
      AccountRegistry holder,
      Context context,
      AppConfig dataSource,
      ItemAdapter<StatusCode> provider) {
    return Preconditions.checkNotNull(
        instance.provideUseCase(holder, context, dataSource, provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoadBeneficiaries.BeneficiarySource get() {
    return provideUseCase(
        module, holderProvider.get(), contextProvider.get(), dataSourceProvider.get(), listenersProvider.get());
  }
}
