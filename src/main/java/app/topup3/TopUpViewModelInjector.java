/*
 * Dagger members injector for TopUpViewModel. injectMembers sets navigator from the SessionManager
 * provider and useCase from the runner provider, and it reads from each provider on every call.
 * injectUseCase sets only the runner, for callers that already hold one.
 */
package app.topup3;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class TopUpViewModelInjector implements MembersInjector<TopUpViewModel> {
  public final Provider<SessionManager> dependencyProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public TopUpViewModelInjector(Provider<SessionManager> dependencyProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.dependencyProvider = dependencyProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<TopUpViewModel> create(
      Provider<SessionManager> dependencyProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new TopUpViewModelInjector(dependencyProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(TopUpViewModel instance) {
    // Only these two fields are written, and the view model's other fields keep whatever they
    // held.
    instance.navigator = dependencyProvider.get();
    instance.useCase = useCaseProvider.get();
  }

  public static void injectUseCase(TopUpViewModel instance,
      UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
