/*
 * Dagger members injector for SubmissionViewModel. injectMembers sets navigator from the
 * SessionManager provider and useCase from the use-case provider, calling get() on each provider
 * for every injection. injectUseCase sets only useCase, from a value the caller already holds.
 */
package app.feedback;

import app.banking.StatusCode;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class SubmissionViewModelInjector implements MembersInjector<SubmissionViewModel> {
  public final Provider<SessionManager> repositoryProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public SubmissionViewModelInjector(Provider<SessionManager> repositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<SubmissionViewModel> create(
      Provider<SessionManager> repositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new SubmissionViewModelInjector(repositoryProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(SubmissionViewModel instance) {
    // Whether each injection receives a new object depends on how each provider is scoped.
    instance.navigator =  repositoryProvider.get();
    instance.useCase =  useCaseProvider.get();
  }

  public static void injectUseCase(SubmissionViewModel instance,
      UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
