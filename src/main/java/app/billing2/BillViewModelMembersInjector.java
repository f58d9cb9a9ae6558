/*
 * Fills the injectable fields of a BillViewModel from two providers. injectMembers sets both the
 * inherited navigator, typed here as SessionManager, and useCase. injectUseCase sets only useCase,
 * from a value the caller already holds.
 */
package app.billing2;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import app.banking.StatusCode;

import session.SessionManager;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BillViewModelMembersInjector implements MembersInjector<BillViewModel> {
  public final Provider<SessionManager> navigatorProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public BillViewModelMembersInjector(Provider<SessionManager> navigatorProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<BillViewModel> create(Provider<SessionManager> navigatorProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new BillViewModelMembersInjector(navigatorProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(BillViewModel instance) {
    // Each call asks the providers again; whether the same instances come back depends on how
    // those providers cache.
    instance.navigator = navigatorProvider.get();
    instance.useCase = useCaseProvider.get();
  }

  public static void injectUseCase(BillViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
