/*
 * Adapts AppModule.provideCache to Dagger's Factory: get() takes the account registry from its
 * provider on every call, builds the cache clearer from it and throws a NullPointerException if
 * the module returns null.
 */
package di5;

import app.banking.AccountRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LogoutUseCase;

public final class ProvideCacheFactory implements Factory<LogoutUseCase.CacheClearer> {

    public final AppModule appModule;
    public final Provider<AccountRegistry> configProvider;

    public ProvideCacheFactory(AppModule module, Provider<AccountRegistry> config) {
        this.appModule = module;
        this.configProvider = config;
    }

    @Override
    public LogoutUseCase.CacheClearer get() {
        return Preconditions.checkNotNull(
                appModule.provideCache(configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static ProvideCacheFactory create(AppModule module, Provider<AccountRegistry> config) {
        return new ProvideCacheFactory(module, config);
    }

    /**
     * Variant for a registry already in hand; it bypasses the provider and applies the same null
     * check.
     */
    public static LogoutUseCase.CacheClearer proxyProvideCache(AppModule module, AccountRegistry config) {
        return Preconditions.checkNotNull(
                module.provideCache(config),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
