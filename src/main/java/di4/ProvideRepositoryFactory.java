/*
 * Exposes the ProductFlowPresenter as an ItemAdapter<StatusCode> through
 * AppModule.provideRepository. ComponentImpl does not wrap this factory in DoubleCheck, so each
 * get calls the module again. The presenter it reads comes from a scoped provider and the module
 * returns it unchanged, so the same object comes back every time. A null result throws
 * NullPointerException.
 */
package di4;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.product.ProductFlowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
    public final AppModule module;

    public final Provider<ProductFlowPresenter> sessionManagerProvider;

    public ProvideRepositoryFactory(
            AppModule module,
            Provider<ProductFlowPresenter> sessionManagerProvider) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        return Preconditions.checkNotNull(
                module.provideRepository(sessionManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideRepositoryFactory create(
            AppModule module, Provider<ProductFlowPresenter> sessionManagerProvider) {
        return new ProvideRepositoryFactory(module, sessionManagerProvider);
    }

    /** Proxies {@link AppModule#provideRepository(ProductFlowPresenter)}. */
    public static ItemAdapter<StatusCode> proxyProvideRepository(
            AppModule instance, ProductFlowPresenter productFlowPresenter) {
        // Bypasses the provider and returns the given presenter as the adapter.
        return Preconditions.checkNotNull(
                instance.provideRepository(productFlowPresenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
