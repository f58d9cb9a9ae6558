/*
 * Creates the TransferProcessor by reading four providers (context, state source, config and
 * customer model) and handing the values to TransferModule.provideViewModel. The result is
 * null-checked before it is returned. The state source is the shared coordinator, so the processor
 * ends up bound to the same BeneficiaryUseCase that serves as the transfer view.
 */
package app.transfer.di3;

import android.content.Context;

import config.AppConfig;

import app.mvp.ItemAdapter;
import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.TransferUseCase;

public final class ViewModelFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final TransferModule module;

  public final Provider<Context> contextProvider;

  /**
   * This is the cached coordinator in its ItemAdapter role, not a separate object.
   */
  public final Provider<ItemAdapter<StatusCode>> stateSourceProvider;

  public final Provider<AppConfig> configProvider;

  /**
   * The Customer comes from ActivityComponent.getDeviceInfo through the component's ModelProvider.
   */
  public final Provider<Customer> modelProvider;

  public ViewModelFactory(TransferModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> stateSourceProvider, Provider<AppConfig> configProvider,
      Provider<Customer> modelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.configProvider = configProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * Same as the constructor; TransferComponentImpl uses this static form when wiring the
   * processor.
   */
  public static ViewModelFactory create(TransferModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> stateSourceProvider, Provider<AppConfig> configProvider,
      Provider<Customer> modelProvider) {
    return new ViewModelFactory(module, contextProvider, stateSourceProvider, configProvider, modelProvider);
  }

  /**
   * Static form for resolved arguments; a null from the module raises NullPointerException.
   */
  public static TransferUseCase.TransferProcessor proxyProvideViewModel(TransferModule instance, Context context,
      ItemAdapter<StatusCode> source, AppConfig config, Customer model) {
    return Preconditions.checkNotNull(instance.provideViewModel(context, source, config, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    // Four provider reads happen on each call, in parameter order. If any ActivityComponent getter
    // returns null, its adapter throws before the module is called.
    return Preconditions.checkNotNull(module.provideViewModel(contextProvider.get(), stateSourceProvider.get(), configProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
