/*
 * Members injector for SignInViewModel that takes one provider. On each injectMembers call it
 * writes that provider's SessionManager into the view model's inherited navigator field.
 */
package app.signin2;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class SignInViewModelInjector implements MembersInjector<SignInViewModel> {
    public final Provider<SessionManager> analyticsProvider;

    public SignInViewModelInjector(

        Provider<SessionManager> analyticsProvider) {

        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<SignInViewModel> create(

        Provider<SessionManager> analyticsProvider) {

        return new SignInViewModelInjector(

            analyticsProvider);

    }

    @Override
    public void injectMembers(SignInViewModel instance) {

        // get() is called on every injection; whether it returns a shared instance depends on how
        // the provider is bound.
        instance.navigator = analyticsProvider.get();

    }

}
