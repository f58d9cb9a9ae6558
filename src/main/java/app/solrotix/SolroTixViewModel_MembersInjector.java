/*
 * Fills the navigator field of SolroTixViewModel from a SessionManager provider. create wraps the
 * provider in a new injector, and injectMembers asks the provider for a value on every call.
 */
package app.solrotix;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class SolroTixViewModel_MembersInjector
        implements MembersInjector<SolroTixViewModel> {

    public final Provider<SessionManager> presenterProvider;

    public SolroTixViewModel_MembersInjector(Provider<SessionManager> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SolroTixViewModel> create(Provider<SessionManager> presenterProvider) {
        return new SolroTixViewModel_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SolroTixViewModel instance) {
        // Overwrites any navigator the instance already had.
        instance.navigator = presenterProvider.get();
    }
}
