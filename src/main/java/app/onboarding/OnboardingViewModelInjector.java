/*
 * Supplies OnboardingViewModel's dependencies. create bundles three providers, and injectMembers
 * takes one instance from each, writing the SessionManager into navigator, the runner into useCase
 * and the FlagState into analyticsTracker. The static inject methods each set a single one of
 * these fields.
 */
package app.onboarding;

import app.banking.StatusCode;
import app.data.FlagState;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class OnboardingViewModelInjector implements MembersInjector<OnboardingViewModel> {

    // ---- Request Dependency providers -----
    public final Provider<SessionManager> dependencyProvider;

    // ---- Request Dependency providers -----
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    // ---- Request Dependency providers -----
    public final Provider<FlagState> analyticsTrackerProvider;

    public OnboardingViewModelInjector(
            Provider<SessionManager> dependencyProvider,
            Provider<UseCaseRunner<StatusCode>> useCaseProvider,
            Provider<FlagState> analyticsTrackerProvider
    ) {
        this.dependencyProvider = dependencyProvider;
        this.useCaseProvider = useCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static MembersInjector<OnboardingViewModel> create(
            Provider<SessionManager> dependencyProvider,
            Provider<UseCaseRunner<StatusCode>> useCaseProvider,
            Provider<FlagState> analyticsTrackerProvider
        ) {
        return new OnboardingViewModelInjector(
                dependencyProvider,
                useCaseProvider,
                analyticsTrackerProvider
        );
    }

    // -------- Dependencies injection methods -----------
    public static void injectUseCase(OnboardingViewModel instance, UseCaseRunner<StatusCode> dependency) {
        // injectMembers assigns this field directly instead of calling this method, so both paths
        // write the same field.
        instance.useCase = dependency;
    }

    public static void injectTracker(OnboardingViewModel instance, FlagState dependency) {
        instance.analyticsTracker = dependency;
    }

    @Override
    public void injectMembers(OnboardingViewModel instance) {
        // Each provider is queried once per call, so whether instances are shared depends only on
        // provider scoping.
        instance.navigator = dependencyProvider.get();
        instance.useCase = useCaseProvider.get();
        instance.analyticsTracker = analyticsTrackerProvider.get();
    }
}
