/*
 * Supplies the MoiRefundManager at the centre of the refund flow by passing a navigator, an app
 * config and a status use case runner to RefundModule.provideRefundUseCase. RefundComponentImpl
 * wraps this factory in DoubleCheck. The view, validator and status adapter factories all read
 * that cached provider, so they receive one shared manager.
 */
package app.di.refund;

import app.banking.StatusCode;

import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Navigator;

public final class RefundUseCaseFactory implements Factory<MoiRefundManager> {
  public final RefundModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<AppConfig> appConfigProvider;

  public final Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseRunnerProvider;

  public RefundUseCaseFactory(RefundModule module,
                              Provider<Navigator> navigatorProvider,
                              Provider<AppConfig> appConfigProvider,
                              Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseRunnerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.appConfigProvider = appConfigProvider;
    this.useCaseRunnerProvider = useCaseRunnerProvider;
  }

  public static RefundUseCaseFactory create(RefundModule module,
                                            Provider<Navigator> navigatorProvider,
                                            Provider<AppConfig> appConfigProvider,
                                            Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> useCaseRunnerProvider) {
    return new RefundUseCaseFactory(module, navigatorProvider, appConfigProvider, useCaseRunnerProvider);
  }

  public static MoiRefundManager proxyProvideRefundUseCase(RefundModule instance,
                                                           Navigator accountsNavigator,
                                                           AppConfig session,
                                                           com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> ucRunner) {
    // A null manager from the module throws NullPointerException here, so every binding that
    // returns the manager fails with it.
    return Preconditions.checkNotNull(instance.provideRefundUseCase(accountsNavigator, session, ucRunner), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MoiRefundManager get() {
    // Reads the navigator, config and runner in that order on each call. Without a caching
    // wrapper, every call would build a new manager.
    return proxyProvideRefundUseCase(module, navigatorProvider.get(), appConfigProvider.get(), useCaseRunnerProvider.get());
  }
}
