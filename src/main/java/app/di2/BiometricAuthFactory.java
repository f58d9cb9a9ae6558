/*
 * Dagger factory that produces the CreatePaymentPlan.PaymentPlanService. It pulls six dependencies
 * from their providers and passes them to PaymentPlanModule.provideBiometricAuth.
 * PaymentPlanComponentImpl wraps this factory in DoubleCheck, so get runs at most once per
 * component. The static create builds the factory, and proxyProvideBiometricAuth calls the module
 * with values the caller already holds.
 */
package app.di2;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.data.FlagState;
import app.mvp.ItemAdapter;

import config.AppConfig;

import com.bridenix.manager.UseCaseFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.CreatePaymentPlan;

public final class BiometricAuthFactory implements Factory<CreatePaymentPlan.PaymentPlanService> {
  public final PaymentPlanModule module;

  public final Provider<UseCaseFactory> managerProvider;

  public final Provider<AccountRegistry> configProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> serviceProvider;

  /**
   * In the component this is bound to SessionFactory, so the session is the same
   * PaymentPlanUseCase object that the listener and callback bindings return.
   */
  public final Provider<ItemAdapter<StatusCode>> sessionProvider;

  public final Provider<FlagState> dataProvider;

  public BiometricAuthFactory(PaymentPlanModule module, Provider<UseCaseFactory> managerProvider,
      Provider<AccountRegistry> configProvider, Provider<Context> contextProvider,
      Provider<AppConfig> serviceProvider, Provider<ItemAdapter<StatusCode>> sessionProvider,
      Provider<FlagState> dataProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * Each call asks every provider in constructor order and then calls the module. A null result is
   * not returned; Preconditions turns it into a NullPointerException carrying the quoted message.
   */
  @Override
  public CreatePaymentPlan.PaymentPlanService get() {
    return Preconditions.checkNotNull(module.provideBiometricAuth(managerProvider.get(), configProvider.get(), contextProvider.get(), serviceProvider.get(), sessionProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BiometricAuthFactory create(PaymentPlanModule module,
      Provider<UseCaseFactory> managerProvider, Provider<AccountRegistry> configProvider,
      Provider<Context> contextProvider, Provider<AppConfig> serviceProvider,
      Provider<ItemAdapter<StatusCode>> sessionProvider, Provider<FlagState> dataProvider) {
    return new BiometricAuthFactory(module, managerProvider, configProvider, contextProvider, serviceProvider, sessionProvider, dataProvider);
  }

  /**
   * Takes the same path as get with the values passed in, and applies the same null check.
   */
  public static CreatePaymentPlan.PaymentPlanService proxyProvideBiometricAuth(PaymentPlanModule instance,
      UseCaseFactory manager, AccountRegistry configRepository, Context context, AppConfig service,
      ItemAdapter<StatusCode> session, FlagState dataManager) {
    return Preconditions.checkNotNull(instance.provideBiometricAuth(manager, configRepository, context, service, session, dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
