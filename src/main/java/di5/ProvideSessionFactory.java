/*
 * Adapts AppModule.provideSession: get() obtains a PaymentUseCase and returns it unchanged as the
 * logout presenter, with the same null check as the other factories.
 */
package di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LogoutUseCase;
import app.payment5.PaymentUseCase;

public final class ProvideSessionFactory implements Factory<LogoutUseCase.LogoutPresenter> {

    public final AppModule appModule;
    public final Provider<PaymentUseCase> clientProvider;

    public ProvideSessionFactory(AppModule module, Provider<PaymentUseCase> client) {
        this.appModule = module;
        this.clientProvider = client;
    }

    @Override
    public LogoutUseCase.LogoutPresenter get() {
        // Because the module returns its argument, the presenter is whatever the client provider
        // yields; with the component's cached client that is the shared PaymentUseCase.
        return Preconditions.checkNotNull(
                appModule.provideSession(clientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static ProvideSessionFactory create(AppModule module, Provider<PaymentUseCase> client) {
        return new ProvideSessionFactory(module, client);
    }

    public static LogoutUseCase.LogoutPresenter proxyProvideSession(AppModule module, PaymentUseCase client) {
        // Variant for a client already resolved; no provider is consulted.
        return Preconditions.checkNotNull(
                module.provideSession(client),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
