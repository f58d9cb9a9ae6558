/*
 * Adapts TransferModule.provideModel into a Dagger factory for the transfer processor. Each get
 * reads a context, a StatusCode item adapter, the app config and a Customer from four providers,
 * then hands them to the module, throwing NullPointerException if it returns null. In the
 * component, the state provider is the cached manager binding, so the processor is wired to the
 * shared BeneficiaryUseCase.
 */
package app.transfer.di2;

import android.content.Context;

import app.banking.StatusCode;

import config.AppConfig;

import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.TransferUseCase;

public final class ProvideModelFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final TransferModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> stateProvider;

  public final Provider<AppConfig> appConfigProvider;

  public final Provider<Customer> modelProvider;

  public ProvideModelFactory(TransferModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> stateProvider,
      Provider<AppConfig> appConfigProvider, Provider<Customer> modelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
    this.appConfigProvider = appConfigProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    // All four providers are called on each get. Any of them that are backed by the parent
    // component fetch their value again rather than reuse an earlier one.
    return proxyProvideModel(module, contextProvider.get(), stateProvider.get(), appConfigProvider.get(), modelProvider.get());
  }

  public static ProvideModelFactory create(TransferModule module,
      Provider<Context> contextProvider, Provider<ItemAdapter<StatusCode>> stateProvider,
      Provider<AppConfig> appConfigProvider, Provider<Customer> modelProvider) {
    return new ProvideModelFactory(module, contextProvider, stateProvider, appConfigProvider, modelProvider);
  }

  /**
   * The Customer arrives under the name deviceInfo and is passed last, matching the order of the
   * provideModel parameters.
   */
  public static TransferUseCase.TransferProcessor proxyProvideModel(
      TransferModule instance, Context context, ItemAdapter<StatusCode> state,
      AppConfig config, Customer deviceInfo) {
    return Preconditions.checkNotNull(instance.provideModel(context, state, config, deviceInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
