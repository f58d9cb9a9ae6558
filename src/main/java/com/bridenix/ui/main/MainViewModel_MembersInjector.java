/*
 * Dagger members injector for MainViewModel: create wraps a SessionManager provider, and
 * injectMembers stores the provider's get() result in the view model's navigator field.
 */
package com.bridenix.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import session.SessionManager;

/***
 *  Injects the SessionManager into MainViewModel
 */

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {

    public final Provider<SessionManager> trackerProvider;

    public MainViewModel_MembersInjector(Provider<SessionManager> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<MainViewModel> create(Provider<SessionManager> trackerProvider) {
        return new MainViewModel_MembersInjector(trackerProvider);
    }

    @Override
    public void injectMembers(MainViewModel instance) {
        // Each call asks the provider again, so whether instances are shared is up to the
        // provider.
        instance.navigator = trackerProvider.get();
    }
}
