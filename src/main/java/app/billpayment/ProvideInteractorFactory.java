/*
 * get() fetches the Navigator, the AppConfig and the runner from their providers on every call and
 * hands them to the module in that order, so each call returns whatever provideBillUseCase builds
 * from that set, and nothing is cached here. Several sibling factories in this package take a
 * Provider of BillUseCase as their input.
 */
package app.billpayment;

import config.AppConfig;

import app.banking.StatusCode;

import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BillUseCase, built by PaymentModule.provideBillUseCase from the Navigator,
 * AppConfig and a status-code UseCaseRunner.
 */
public final class ProvideInteractorFactory implements Factory<BillUseCase> {
  public final PaymentModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<AppConfig> helperProvider;

  public final Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseProvider;

  public ProvideInteractorFactory(PaymentModule module,
      Provider<Navigator> navigatorProvider, Provider<AppConfig> helperProvider,
      Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.helperProvider = helperProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BillUseCase get() {
    return provideInteractor(module, navigatorProvider.get(), helperProvider.get(), useCaseProvider.get());
  }

  public static ProvideInteractorFactory create(PaymentModule module,
      Provider<Navigator> navigatorProvider, Provider<AppConfig> helperProvider,
      Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseProvider) {
    // create only stores the module and the three providers; nothing is fetched until get() runs.
    return new ProvideInteractorFactory(module, navigatorProvider, helperProvider, useCaseProvider);
  }

  public static BillUseCase provideInteractor(PaymentModule instance, Navigator navigator,
      AppConfig helper, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> useCase) {
    // A null from provideBillUseCase throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideBillUseCase(navigator, helper, useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
