/*
 * Supplies BiometricAuthUseCase.Authenticator by taking a TokenManager and passing it to
 * ServiceModule.provideDataSource, which returns that same TokenManager. Both the static path and
 * get() reject a null result with a NullPointerException carrying the message shown.
 */
package app.di17;

import token.TokenManager;
import app.biometric2.BiometricAuthUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdapterFactory implements Factory<BiometricAuthUseCase.Authenticator> {
    public final ServiceModule module;
    public final Provider<TokenManager> dataSourceProvider;

    public AdapterFactory(ServiceModule module, Provider<TokenManager> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static AdapterFactory create(ServiceModule module, Provider<TokenManager> dataSourceProvider) {
        return new AdapterFactory(module, dataSourceProvider);
    }

    public static BiometricAuthUseCase.Authenticator provideAdapter(ServiceModule module, TokenManager dataSource) {
        return Preconditions.checkNotNull(
                        module.provideDataSource(dataSource),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BiometricAuthUseCase.Authenticator get() {
        // Each call asks dataSourceProvider again, so whether repeated calls share one
        // TokenManager depends on how that provider caches, not on this factory.
        return Preconditions.checkNotNull(
                        this.module.provideDataSource(this.dataSourceProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
