/*
 * Adapts AppModule.provideClient: get() resolves a Navigator and then a LoadingView and builds a
 * PaymentUseCase from them, throwing a NullPointerException if the result is null.
 */
package di5;

import app.data.LoadingView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.Navigator;
import app.payment5.PaymentUseCase;

public final class ProvideClientFactory implements Factory<PaymentUseCase> {

    public final AppModule appModule;
    public final Provider<Navigator> contextProvider;
    public final Provider<LoadingView> serviceProvider;

    public ProvideClientFactory(
            AppModule module,
            Provider<Navigator> context,
            Provider<LoadingView> service) {

        this.appModule = module;
        this.contextProvider = context;
        this.serviceProvider = service;
    }

    @Override
    public PaymentUseCase get() {
        // Each call builds a new PaymentUseCase; the sharing of one instance among client, store
        // and presenter comes from the DoubleCheck wrapper that the component puts around this
        // factory.
        return Preconditions.checkNotNull(
                appModule.provideClient(
                        contextProvider.get(),
                        serviceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static ProvideClientFactory create(
            AppModule module,
            Provider<Navigator> context,
            Provider<LoadingView> service) {

        return new ProvideClientFactory(module, context, service);
    }

    public static PaymentUseCase proxyProvideClient(
            AppModule module,
            Navigator context,
            LoadingView service) {

        // Same construction for values already resolved, without touching any provider.
        return Preconditions.checkNotNull(
                module.provideClient(context, service),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
