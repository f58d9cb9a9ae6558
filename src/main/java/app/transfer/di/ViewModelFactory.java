/*
 * Builds the TransferProcessor from a context, a StatusCode item adapter, the app config and a
 * customer via TransferModule.provideTransferProcessor, and rejects a null result with
 * NullPointerException.
 */
package app.transfer.di;

import android.content.Context;

import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.TransferUseCase;

public final class ViewModelFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final TransferModule module;

  public final Provider<Context> contextProvider;

  /**
   * In DaggerTransferComponent this is the cached provider that returns the shared
   * BeneficiaryUseCase, so the processor works on the same object that serves as the view.
   */
  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public final Provider<AppConfig> configProvider;

  public final Provider<Customer> modelProvider;

  public ViewModelFactory(TransferModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider, Provider<AppConfig> configProvider,
      Provider<Customer> modelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    // All four providers are read on each call, context first. Getting the repository may build
    // the navigator and handler if nothing else has.
    return provideNonNull(module, contextProvider.get(), repositoryProvider.get(), configProvider.get(), modelProvider.get());
  }

  public static ViewModelFactory create(TransferModule module,
      Provider<Context> contextProvider, Provider<ItemAdapter<StatusCode>> repositoryProvider,
      Provider<AppConfig> configProvider, Provider<Customer> modelProvider) {
    return new ViewModelFactory(module, contextProvider, repositoryProvider, configProvider, modelProvider);
  }

  public static TransferUseCase.TransferProcessor provideNonNull(TransferModule instance,
      Context context, ItemAdapter<StatusCode> repository, AppConfig config,
      Customer model) {
    // The parameter order here is context, repository, config, model, and the module passes them
    // to the constructor in yet another order.
    return Preconditions.checkNotNull(instance.provideTransferProcessor(context, repository, config, model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
