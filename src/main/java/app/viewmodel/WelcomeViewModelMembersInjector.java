/*
 * Injects WelcomeViewModel's navigator field from a SessionManager provider; create is the static
 * factory for this injector.
 */
package app.viewmodel;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class WelcomeViewModelMembersInjector implements MembersInjector<WelcomeViewModel> {
    public final Provider<SessionManager> provider;

    public WelcomeViewModelMembersInjector(Provider<SessionManager> provider) {
        this.provider = provider;
    }

    public static MembersInjector<WelcomeViewModel> create(Provider<SessionManager> provider) {
        return new WelcomeViewModelMembersInjector(provider);
    }

    @Override
    public void injectMembers(WelcomeViewModel instance) {
        // Each call asks the provider anew, so sharing of the SessionManager depends on the
        // provider.
        instance.navigator = provider.get();
    }
}
