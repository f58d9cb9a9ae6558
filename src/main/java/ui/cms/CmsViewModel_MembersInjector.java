/*
 * Fills a CmsViewModel's injected fields from two providers: the SessionManager goes into the
 * inherited navigator field and the use-case runner into useCase. The constructor and create only
 * store the providers; get() is called on them each time injectMembers runs.
 */
package ui.cms;

import dagger.MembersInjector;

import app.banking.StatusCode;
import session.SessionManager;

import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Provider;

public final class CmsViewModel_MembersInjector implements MembersInjector<CmsViewModel> {
  public final Provider<SessionManager> repositoryProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public CmsViewModel_MembersInjector(Provider<SessionManager> repositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<CmsViewModel> create(Provider<SessionManager> repositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new CmsViewModel_MembersInjector(repositoryProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(CmsViewModel instance) {
    instance.navigator = repositoryProvider.get();
    injectUseCase(instance, useCaseProvider.get());
  }

  /**
   * Static so the use-case field can be set without an injector instance.
   */
  public static void injectUseCase(CmsViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
