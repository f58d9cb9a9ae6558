/*
 * Fills the injected fields of a CmsViewModel from two providers. The SessionManager goes into the
 * inherited navigator field, and the use case runner goes into useCase. Both providers are asked
 * again on every injectMembers call, so the providers decide whether instances are shared.
 */
package app.cms.ui;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class CmsViewModel_MembersInjector implements MembersInjector<CmsViewModel> {
  public final Provider<SessionManager> busProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public CmsViewModel_MembersInjector(Provider<SessionManager> busProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.busProvider = busProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<CmsViewModel> create(Provider<SessionManager> busProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new CmsViewModel_MembersInjector(busProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(CmsViewModel instance) {
    // navigator is not declared in CmsViewModel; the inherited field takes the SessionManager from
    // busProvider.
    instance.navigator = busProvider.get();
    injectUseCase(instance, useCaseProvider.get());
  }

  /**
   * This is static, so useCase can be set on its own without going through a provider.
   */
  public static void injectUseCase(CmsViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
