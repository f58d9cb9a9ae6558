/*
 * Supplies the BiometricGateway by calling AppModule.providePipeline, which hands its five inputs
 * to UseCaseFactory.createStatementUseCase. The UseCaseFactory, Context, DeviceHolder,
 * CredentialStore and StatusCode item adapter each come from a provider field. get() resolves them
 * in that order on each call, and proxyProvide accepts values already resolved. A null gateway
 * throws NullPointerException.
 */
package app.di17;

import android.content.Context;

import app.banking.DeviceController.DeviceHolder;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.secure.CredentialStore;
import com.bridenix.manager.UseCaseFactory;
import lib.ibm.uc.BiometricUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<BiometricUseCase.BiometricGateway> {
  public final AppModule module;




  public final Provider<UseCaseFactory> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DeviceHolder> fragmentProvider;

  public final Provider<CredentialStore> optionsProvider;

  /**
   * When fed from AppModule.provideObservable, this adapter is whichever device field the status
   * code selects, so it depends on provideDeviceController having run.
   */
  public final Provider<app.mvp.ItemAdapter<StatusCode>> observableProvider;

  public ProcessorFactory(AppModule module,Provider<UseCaseFactory> managerProvider,Provider<Context>
      contextProvider,Provider<DeviceHolder> fragmentProvider,Provider<CredentialStore> optionsProvider,
                          Provider<ItemAdapter<StatusCode>> observableProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.fragmentProvider = fragmentProvider;
    this.optionsProvider = optionsProvider;
    this.observableProvider = observableProvider;
  }

  public static ProcessorFactory create(AppModule module,Provider<UseCaseFactory> managerProvider,Provider<Context> contextProvider,
                                        Provider<DeviceHolder> fragmentProvider,Provider<CredentialStore> optionsProvider,
                                        Provider<ItemAdapter<StatusCode>> observableProvider){
    return new ProcessorFactory(module,managerProvider,contextProvider,fragmentProvider,optionsProvider,observableProvider);
  }

  public static BiometricUseCase.BiometricGateway proxyProvide(AppModule instance,UseCaseFactory useCaseFactory,Context context,DeviceHolder deviceHolder,CredentialStore credentialStore,ItemAdapter<StatusCode> itemAdapter){return Preconditions.checkNotNull(instance.providePipeline(useCaseFactory,context,deviceHolder,credentialStore,itemAdapter),"Cannot return null from a non-@Nullable @Provides method");}

  /**
   * Resolution follows the argument list, from managerProvider first to observableProvider last.
   * An exception from any provider stops the call before providePipeline runs.
   */
  @Override public BiometricUseCase.BiometricGateway get() {return Preconditions.checkNotNull(module.providePipeline(managerProvider.get(),contextProvider.get(),fragmentProvider.get(),optionsProvider.get(),observableProvider.get()),"Cannot return null from a non-@Nullable @Provides method");}
}
