/*
 * Dagger members injector that sets the detail view model's navigator from a SessionManager
 * provider and its @Inject use-case runner from a second provider. injectMembers queries each
 * provider once per call, so one instance of each goes to one view model.
 */
package app.beneficiary7;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class BeneficiaryDetailViewModel_MembersInjector implements MembersInjector<BeneficiaryDetailViewModel> {
  public final Provider<SessionManager> repositoryProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public BeneficiaryDetailViewModel_MembersInjector(Provider<SessionManager> repositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<BeneficiaryDetailViewModel> create(
      Provider<SessionManager> repositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new BeneficiaryDetailViewModel_MembersInjector(repositoryProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(BeneficiaryDetailViewModel instance) {
    instance.navigator = repositoryProvider.get();
    // Goes through the static helper so callers holding a runner can set the field without
    // building an injector.
    injectUseCase(instance, useCaseProvider.get());
  }

  public static void injectUseCase(BeneficiaryDetailViewModel instance,
      UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
