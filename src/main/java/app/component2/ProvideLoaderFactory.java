/*
 * Dagger factory for the SessionStore binding. get resolves the ItemAdapter, which in
 * ComponentImpl is the cached HomeScreen, and passes it to AppModule.provideRegistry, which wraps
 * it in a new OnlineBankingRegistrar.
 */
package app.component2;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials.SessionStore;

public final class ProvideLoaderFactory implements Factory<SessionStore> {
    public final AppModule appModule;
    public final Provider<ItemAdapter<StatusCode>> adapterProvider;

    public ProvideLoaderFactory(AppModule appModule, Provider<ItemAdapter<StatusCode>> adapterProvider) {
        this.appModule = appModule;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public SessionStore get() {
        return provideLoader(appModule, adapterProvider.get());
    }

    public static ProvideLoaderFactory create(AppModule appModule, Provider<ItemAdapter<StatusCode>> adapterProvider) {
        return new ProvideLoaderFactory(appModule, adapterProvider);
    }

    /**
     * Delegates to provideRegistry; a null from the module throws NullPointerException rather than
     * reaching the injected field.
     */
    public static SessionStore provideLoader(AppModule instance, ItemAdapter<StatusCode> id) {
        return Preconditions.checkNotNull(instance.provideRegistry(id), "Cannot return null from a non-@Nullable @Provides method");
    }
}
