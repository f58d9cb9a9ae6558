/*
 * Dagger members injector that fills the sessionManager field of SolroTixViewModel from the
 * provider each time injectMembers runs.
 */
package cymerel;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class SolroTixViewModel_MembersInjector implements MembersInjector<SolroTixViewModel> {
    public final Provider<SessionManager> solroTixModelProvider;

    public SolroTixViewModel_MembersInjector(Provider<SessionManager> solroTixModelProvider) {
        this.solroTixModelProvider = solroTixModelProvider;
    }

    public static MembersInjector<SolroTixViewModel> create(Provider<SessionManager> solroTixModelProvider) {
        return new SolroTixViewModel_MembersInjector(solroTixModelProvider);
    }

    @Override
    public void injectMembers(SolroTixViewModel instance) {
        // get is called on every injection, so whether instances are shared depends on how the
        // provider is bound.
        instance.sessionManager = this.solroTixModelProvider.get();
    }
}
