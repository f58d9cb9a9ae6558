/*
 * Supplies a TokenManager from ApplicationModule.provideTokenManager, whose only input is a
 * DeviceController.DeviceHolder, the type StateFactory builds from a Context. get() pulls the
 * holder from stateProvider on every call, while proxyProvide takes it ready-made. On either path
 * a null TokenManager is rejected with NullPointerException instead of being returned.
 */
package app.core;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.DeviceController;
import token.TokenManager;

public final class StorageFactory implements Factory<TokenManager> {
    public final ApplicationModule module;
    public final Provider<DeviceController.DeviceHolder> stateProvider;

    public StorageFactory(ApplicationModule module, Provider<DeviceController.DeviceHolder> stateProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
    }

    public static StorageFactory create(ApplicationModule module, Provider<DeviceController.DeviceHolder> stateProvider) {
        return new StorageFactory(module, stateProvider);
    }

    public static TokenManager proxyProvide(ApplicationModule module, DeviceController.DeviceHolder deviceHolder) {
        return Preconditions.checkNotNull(module.provideTokenManager(deviceHolder), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * stateProvider is resolved before the module call.
     */
    @Override
    public TokenManager get() {
        return Preconditions.checkNotNull(this.module.provideTokenManager(this.stateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
