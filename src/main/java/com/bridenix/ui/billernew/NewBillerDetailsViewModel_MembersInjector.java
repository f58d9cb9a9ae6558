/*
 * Fills NewBillerDetailsViewModel's navigator with a SessionManager from the given provider, the
 * navigator the view model registers itself with; create wraps a provider in a new injector.
 */
package com.bridenix.ui.billernew;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class NewBillerDetailsViewModel_MembersInjector implements MembersInjector<NewBillerDetailsViewModel> {
    public final Provider<SessionManager> provider;

    public NewBillerDetailsViewModel_MembersInjector(Provider<SessionManager> provider) {
        this.provider = provider;
    }

    public static MembersInjector<NewBillerDetailsViewModel> create(Provider<SessionManager> provider) {
        return new NewBillerDetailsViewModel_MembersInjector(provider);
    }

    @Override
    public void injectMembers(NewBillerDetailsViewModel instance) {
        // The provider is asked again on every call.
        instance.navigator = provider.get();
    }
}
