/*
 * Dagger member injector for CallbackViewModel: each injectMembers call sets the view model's
 * navigator to whatever the SessionManager provider returns at that moment, and create is the
 * static factory that wraps a provider.
 */
package app.viewmodel3;

import session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelMembersInjector implements MembersInjector<CallbackViewModel> {
    public final Provider<SessionManager> provider;

    public ViewModelMembersInjector(Provider<SessionManager> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(CallbackViewModel injectable) {
        injectable.navigator = provider.get();
    }

    public static MembersInjector<CallbackViewModel> create(Provider<SessionManager> provider) {
        return new ViewModelMembersInjector(provider);
    }
}
