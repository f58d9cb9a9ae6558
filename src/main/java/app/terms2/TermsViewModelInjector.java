/*
 * Supplies TermsViewModel's dependencies: injectMembers takes a SessionManager from modelProvider
 * for the navigator field, and a RequestExecutor from fetcherProvider, which it stores through
 * injectFetcher.
 */
package app.terms2;

import com.bridenix.ui.RequestExecutor;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class TermsViewModelInjector implements MembersInjector<TermsViewModel> {

    // ---- Request Dependency providers -----
    public final Provider<SessionManager> modelProvider;

    // ---- Request Dependency providers -----
    public final Provider<RequestExecutor> fetcherProvider;

    public TermsViewModelInjector(
            Provider<SessionManager> modelProvider
            , Provider<RequestExecutor> fetcherProvider
    ) {
        this.modelProvider = modelProvider;
        this.fetcherProvider = fetcherProvider;
    }

    public static MembersInjector<TermsViewModel> create(
            Provider<SessionManager> modelProvider
            , Provider<RequestExecutor> fetcherProvider
    ) {
        return new TermsViewModelInjector(modelProvider
                , fetcherProvider
                );
    }

    // -------- Dependencies injection methods -----------
    public static void injectFetcher(TermsViewModel instance, RequestExecutor dependency) {
        instance.fetcher = dependency;
    }

    @Override
    public void injectMembers(TermsViewModel instance) {
        instance.navigator = modelProvider.get();

        // fetchTerms calls through this field, so it must be set before any privacy policy
        // request.
        injectFetcher(instance, fetcherProvider.get());
    }
}
