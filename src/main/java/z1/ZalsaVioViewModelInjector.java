/*
 * Implements Dagger's MembersInjector for ZalsaVioViewModel, setting its navigator from a
 * SessionManager provider and its useCase from a UseCaseRunner provider. create wraps the two
 * providers in a new injector. injectMembers calls get on each provider every time it injects an
 * instance, and injectUseCase sets only the runner.
 */
package z1;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class ZalsaVioViewModelInjector implements MembersInjector<ZalsaVioViewModel> {
  public final Provider<SessionManager> navigatorProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public ZalsaVioViewModelInjector(Provider<SessionManager> navigatorProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<ZalsaVioViewModel> create(
      Provider<SessionManager> navigatorProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new ZalsaVioViewModelInjector(navigatorProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(ZalsaVioViewModel instance) {
    instance.navigator = navigatorProvider.get();
    instance.useCase = useCaseProvider.get();
  }

  public static void injectUseCase(ZalsaVioViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
