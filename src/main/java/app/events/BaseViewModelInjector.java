/*
 * Supplies a BaseViewModel with its SessionManager: create wraps a provider in an injector, and
 * each injectMembers call takes one instance from the provider and stores it in the view model's
 * navigator field through injectDependency.
 */
package app.events;

import com.bridenix.ui.base.BaseViewModel;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class BaseViewModelInjector implements MembersInjector<BaseViewModel> {

    // ---- Request Dependency providers -----
    public final Provider<SessionManager> dependencyProvider;



    public BaseViewModelInjector(
            Provider<SessionManager> dependencyProvider) {

        this.dependencyProvider = dependencyProvider;

    }

    public static MembersInjector<BaseViewModel> create(
            Provider<SessionManager> dependencyProvider
    ) {
        return new BaseViewModelInjector(
                dependencyProvider);
    }

    // -------- Dependencies injection methods -----------
    public static void injectDependency(BaseViewModel instance, SessionManager dependency) {
        instance.navigator = dependency;
    }

    @Override
    public void injectMembers(BaseViewModel instance) {
        // The provider is asked again on every call, so whether view models share one
        // SessionManager depends only on how the provider is scoped.
        injectDependency(instance, dependencyProvider.get());
    }
}
