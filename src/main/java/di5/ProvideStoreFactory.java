/*
 * Adapts AppModule.provideStore: get() obtains a PaymentUseCase and exposes it unchanged as the
 * ItemAdapter<StatusCode> store, throwing on a null result.
 */
package di5;

import app.banking.StatusCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.mvp.ItemAdapter;
import app.payment5.PaymentUseCase;

public final class ProvideStoreFactory implements Factory<ItemAdapter<StatusCode>> {

    public final AppModule appModule;
    public final Provider<PaymentUseCase> clientProvider;

    public ProvideStoreFactory(AppModule module, Provider<PaymentUseCase> client) {
        this.appModule = module;
        this.clientProvider = client;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        // The authenticator factory reads this, so in the component the authenticator's store and
        // the use case's presenter are the same PaymentUseCase object.
        return Preconditions.checkNotNull(
                appModule.provideStore(clientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static ProvideStoreFactory create(AppModule module, Provider<PaymentUseCase> client) {
        return new ProvideStoreFactory(module, client);
    }

    public static ItemAdapter<StatusCode> proxyProvideStore(AppModule module, PaymentUseCase client) {
        // Variant for a client already resolved; no provider is consulted.
        return Preconditions.checkNotNull(
                module.provideStore(client),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
