/*
 * Builds a new PaymentUseCase on every get() from the current Navigator and LoadingView. The
 * constructor is @Inject, so no module or null check is involved, and nothing is cached.
 */
package app.payment5;

import app.data.LoadingView;

import dagger.internal.Factory;

import navigation.Navigator;

import javax.inject.Provider;

public final class PaymentUseCaseFactory implements Factory<PaymentUseCase> {
    public final Provider<Navigator> factoryProvider;

    public final Provider<LoadingView> guardProvider;

    public PaymentUseCaseFactory(Provider<Navigator> factoryProvider,
                                 Provider<LoadingView> guardProvider) {
        this.factoryProvider = factoryProvider;
        this.guardProvider = guardProvider;
    }

    public static PaymentUseCaseFactory create(Provider<Navigator> factoryProvider,
                                               Provider<LoadingView> guardProvider) {
        return new PaymentUseCaseFactory(factoryProvider, guardProvider);
    }

    @Override
    public PaymentUseCase get() {
        return new PaymentUseCase(factoryProvider.get(), guardProvider.get());
    }
}
