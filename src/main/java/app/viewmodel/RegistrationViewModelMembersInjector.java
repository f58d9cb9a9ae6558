/*
 * Fills RegistrationViewModel's navigator field from a SessionManager provider, for a dependency
 * injection component to call; create is the static factory for this injector.
 */
package app.viewmodel;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class RegistrationViewModelMembersInjector implements MembersInjector<RegistrationViewModel> {
    public final Provider<SessionManager> provider;

    public RegistrationViewModelMembersInjector(Provider<SessionManager> provider) {
        this.provider = provider;
    }

    public static MembersInjector<RegistrationViewModel> create(Provider<SessionManager> provider) {
        return new RegistrationViewModelMembersInjector(provider);
    }

    @Override
    public void injectMembers(RegistrationViewModel instance) {
        // provider.get() is called on every injection, so whether view models share a
        // SessionManager depends on the provider.
        instance.navigator = provider.get();
    }
}
