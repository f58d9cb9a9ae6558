/*
 * Dagger members injector that fills the status view model's navigator field from a SessionManager
 * provider when injectMembers is called.
 */
package app.beneficiary.status;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class BeneficiaryStatusViewModel_MembersInjector implements MembersInjector<BeneficiaryStatusViewModel> {
  public final Provider<SessionManager> repositoryProvider;

  public BeneficiaryStatusViewModel_MembersInjector(
      Provider<SessionManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BeneficiaryStatusViewModel> create(
      Provider<SessionManager> repositoryProvider) {
    return new BeneficiaryStatusViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BeneficiaryStatusViewModel instance) {
    // The provider is queried on every injection, so whether instances share one manager depends
    // on the provider's scope.
    instance.navigator = repositoryProvider.get();
  }
}
