/*
 * Fills a FormViewModel's navigator field with the object from the supplied SessionManager
 * provider.
 */
package app.form;

import session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormViewModelMembersInjector implements MembersInjector<FormViewModel> {
    public final Provider<SessionManager> trackerProvider;

    public FormViewModelMembersInjector(Provider<SessionManager> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(FormViewModel instance) {
        // Calls get on each injection, so whether instances are shared depends on the provider
        // passed in.
        instance.navigator = trackerProvider.get();
    }

    public static MembersInjector<FormViewModel> create(Provider<SessionManager> trackerProvider) {
        return new FormViewModelMembersInjector(trackerProvider);
    }
}
