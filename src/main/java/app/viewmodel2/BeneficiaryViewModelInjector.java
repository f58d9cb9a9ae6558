/*
 * Dagger members injector for BeneficiaryViewModel: injectMembers assigns navigator from the
 * SessionManager provider and presenter from the AddressEditPresenter provider, while the static
 * injectPresenter sets presenter alone from a given value.
 */
package app.viewmodel2;

import dagger.MembersInjector;

import app.nav.AddressEditContracts;

import session.SessionManager;

import javax.inject.Provider;

public final class BeneficiaryViewModelInjector implements MembersInjector<BeneficiaryViewModel> {
  public final Provider<SessionManager> trackerProvider;

  public final Provider<AddressEditContracts.AddressEditPresenter> presenterProvider;

  public BeneficiaryViewModelInjector(Provider<SessionManager> trackerProvider,
      Provider<AddressEditContracts.AddressEditPresenter> presenterProvider) {

    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BeneficiaryViewModel> create(
      Provider<SessionManager> trackerProvider,
      Provider<AddressEditContracts.AddressEditPresenter> presenterProvider) {
    return new BeneficiaryViewModelInjector(trackerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BeneficiaryViewModel instance) {
    // Each call reads both providers anew, so injecting the same instance again replaces both
    // fields with whatever the providers return then.
    instance.navigator = trackerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(BeneficiaryViewModel instance, AddressEditContracts.AddressEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
