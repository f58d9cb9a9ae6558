/*
 * Produces the ProductPhoneGateway by calling AppModule.provideFactory with a Context and an
 * ItemAdapter<StatusCode> taken from its two providers. get builds a new gateway on each call, and
 * ComponentImpl wraps this factory in DoubleCheck so that only one is made per component. A null
 * from the module method becomes a NullPointerException with the given message.
 */
package di4;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.mvp.ProductPhoneUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFactoryFactory implements Factory<ProductPhoneUseCase.ProductPhoneGateway> {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

    public ProvideFactoryFactory(AppModule module, Provider<Context> contextProvider,
                                 Provider<ItemAdapter<StatusCode>> repositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ProductPhoneUseCase.ProductPhoneGateway get() {
        // Both providers are asked on every call, in argument order: the context first, then the
        // repository.
        return Preconditions.checkNotNull(
                module.provideFactory(contextProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideFactoryFactory create(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<ItemAdapter<StatusCode>> repositoryProvider) {
        return new ProvideFactoryFactory(module, contextProvider, repositoryProvider);
    }

    /** Proxies {@link AppModule#provideFactory(Context, ItemAdapter)}. */
    public static ProductPhoneUseCase.ProductPhoneGateway proxyProvideFactory(
            AppModule instance, Context context, ItemAdapter<StatusCode> productRepository) {
        // Calls the module directly with values already in hand, skipping the providers and any
        // scoping around them.
        return Preconditions.checkNotNull(
                instance.provideFactory(context, productRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
