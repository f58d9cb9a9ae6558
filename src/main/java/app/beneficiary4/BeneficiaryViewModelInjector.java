/*
 * Dagger members injector for BeneficiaryViewModel that sets only its navigator field, taking a
 * fresh value from the session manager provider on each injectMembers call; create is a static
 * factory for it.
 */
package app.beneficiary4;

import session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeneficiaryViewModelInjector implements MembersInjector<BeneficiaryViewModel> {

    public final Provider<SessionManager> busProvider;

    public BeneficiaryViewModelInjector(Provider<SessionManager> busProvider) {
        this.busProvider = busProvider;
    }

    public static MembersInjector<BeneficiaryViewModel> create(Provider<SessionManager> busProvider) {
        return new BeneficiaryViewModelInjector(busProvider);
    }

    @Override
    public void injectMembers(BeneficiaryViewModel instance) {
        instance.navigator = busProvider.get();
    }
}
