/*
 * Dagger factory that builds a new BeneficiaryPresenter on each get, pulling a Navigator,
 * AppConfig and UseCaseRunner from its three providers at that moment; create wires the providers,
 * and newInstance builds a presenter from ready values without them.
 */
package app.beneficiary;

import config.AppConfig;
import app.banking.StatusCode;
import navigation.Navigator;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiaryPresenterFactory implements Factory<BeneficiaryPresenter> {
  /**
   * handlerProvider supplies the AppConfig passed as the presenter's second argument.
   */
  public final Provider<Navigator> navigatorProvider;
  public final Provider<AppConfig> handlerProvider;
  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public BeneficiaryPresenterFactory(Provider<Navigator> navigatorProvider,
      Provider<AppConfig> handlerProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {

    this.navigatorProvider = navigatorProvider;
    this.handlerProvider = handlerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BeneficiaryPresenter get() {
    // Providers are queried on every call, so how the presenter's dependencies are shared is
    // decided by the providers, not here.
    return new BeneficiaryPresenter(navigatorProvider.get(), handlerProvider.get(), useCaseProvider.get());
  }

  public static BeneficiaryPresenterFactory create(Provider<Navigator> navigatorProvider,
      Provider<AppConfig> handlerProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new BeneficiaryPresenterFactory(navigatorProvider, handlerProvider, useCaseProvider);
  }

  /** Proxies {@link BeneficiaryPresenter#BeneficiaryPresenter(Navigator, AppConfig, UseCaseRunner)}. */
  public static BeneficiaryPresenter newInstance(Navigator router, AppConfig handler,
      UseCaseRunner<StatusCode> useCase) {
    return new BeneficiaryPresenter(router, handler, useCase);
  }
}
