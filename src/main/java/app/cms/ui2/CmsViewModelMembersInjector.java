/*
 * Fills a CmsViewModel's navigator from a SessionManager provider and its useCase from a
 * UseCaseRunner provider. create builds the injector from the two providers, and injectUseCase
 * sets only useCase for callers that already hold a runner.
 */
package app.cms.ui2;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class CmsViewModelMembersInjector
  implements MembersInjector<CmsViewModel> {

  public final Provider<SessionManager> dependencyProvider;
  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public CmsViewModelMembersInjector(
    Provider<SessionManager> dependencyProvider,
    Provider<UseCaseRunner<StatusCode>> useCaseProvider) {


    this.dependencyProvider = dependencyProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<CmsViewModel> create(Provider<SessionManager> dependencyProvider,
                                                     Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new CmsViewModelMembersInjector( dependencyProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(CmsViewModel instance) {
    // Each injection calls get() on both providers, so a provider that builds new objects gives
    // each view model its own instances.
    instance.navigator = dependencyProvider.get();
    instance.useCase = useCaseProvider.get();
  }

  public static void injectUseCase(CmsViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
