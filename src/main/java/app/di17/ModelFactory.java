/*
 * Supplies a Customer by calling AppProvidersModule.provideModel with four inputs: a
 * UseCaseFactory, an AccountHolder, a Context and a FlagState, each from its own provider field.
 * get() resolves all four on every call, in that order, and hands them to the module. proxyProvide
 * takes already-resolved values for callers that hold them. Both reject a null Customer with
 * NullPointerException.
 */
package app.di17;

import android.content.Context;

import app.data.FlagState;
import com.bridenix.manager.BaseProfileManager.AccountHolder;
import com.bridenix.manager.UseCaseFactory;
import lib.ibm.model.Customer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class

ModelFactory implements Factory<Customer> {
  public final AppProvidersModule module;


  public final Provider<UseCaseFactory> managerProvider;

  public final Provider<AccountHolder> optionsProvider;

  public final Provider<Context> contextProvider;
  public final Provider<FlagState> configProvider;

  public ModelFactory(AppProvidersModule module,Provider<UseCaseFactory> managerProvider,
      Provider<AccountHolder> optionsProvider,Provider<Context> contextProvider,Provider<FlagState> configProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.optionsProvider = optionsProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }


  public static ModelFactory create(AppProvidersModule module,Provider<UseCaseFactory> managerProvider,Provider<AccountHolder> optionsProvider,Provider<Context> contextProvider,Provider<FlagState> configProvider) {
    return new ModelFactory(module,managerProvider,optionsProvider,contextProvider,configProvider);
  }



  public static Customer proxyProvide(AppProvidersModule instance,UseCaseFactory manager,AccountHolder options,Context context,FlagState state){
    return Preconditions.checkNotNull(instance.provideModel(manager,options,context,state),"Cannot return null from a non-@Nullable @Provides method");}

  /**
   * Nothing is cached, so each get() rebuilds the argument list and calls provideModel again.
   * Repeated calls receive whatever the module returns each time.
   */
  @Override public Customer get() {
    return Preconditions.checkNotNull(module.provideModel(managerProvider.get(),optionsProvider.get(),contextProvider.get(),configProvider.get()),"Cannot return null from a non-@Nullable @Provides method");}
}
