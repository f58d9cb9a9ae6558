/*
 * Dagger members injector that fills the viewModelFactory field of SoltaVelDetailsActivity with a
 * SessionManager. injectMembers calls get on the provider once per injection and hands the result
 * to the static injectViewModel, which components can also call directly.
 */
package letter;

import ae.selmelor.digitalksa.ui.letterrequestdetail.SoltaVelDetailsActivity;

import session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoltaVelDetailsActivityInjector implements MembersInjector<SoltaVelDetailsActivity> {
    public final Provider<SessionManager> viewModelProvider;

    public SoltaVelDetailsActivityInjector(Provider<SessionManager> provider) {
        this.viewModelProvider = provider;
    }

    public static MembersInjector<SoltaVelDetailsActivity> create(Provider<SessionManager> provider) {
        return new SoltaVelDetailsActivityInjector(provider);
    }

    public static void injectViewModel(SoltaVelDetailsActivity soltaVelDetailsActivity, SessionManager sessionManager) {
        soltaVelDetailsActivity.viewModelFactory = sessionManager;
    }

    @Override
    public void injectMembers(SoltaVelDetailsActivity instance) {
        injectViewModel(instance, this.viewModelProvider.get());
    }
}
