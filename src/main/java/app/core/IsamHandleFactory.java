/*
 * Supplies the IsamInterceptor.DeviceProvider type that IsamServiceFactory takes as its handle
 * input. It passes a UseCaseFactory, a Context, a DeviceController.DeviceHolder and a
 * CredentialStore to AppModule.provideDatabaseBuilder. AppStateFactory takes the same four input
 * types, but it sends them to ApplicationModule and gets a DeviceController back. get() resolves
 * the four providers on every call, while proxyProvide takes them as values. A null result throws
 * NullPointerException.
 */
package app.core;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.DeviceController;

public final class IsamHandleFactory implements Factory<com.bridenix.isam.IsamInterceptor.DeviceProvider> {
    public final AppModule module;
    public final Provider<com.bridenix.manager.UseCaseFactory> managerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<DeviceController.DeviceHolder> stateProvider;
    public final Provider<app.secure.CredentialStore> configProvider;

    public IsamHandleFactory(AppModule module, Provider<com.bridenix.manager.UseCaseFactory> managerProvider, Provider<Context> contextProvider, Provider<DeviceController.DeviceHolder> stateProvider, Provider<app.secure.CredentialStore> configProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.contextProvider = contextProvider;
        this.stateProvider = stateProvider;
        this.configProvider = configProvider;
    }

    public static IsamHandleFactory create(AppModule module, Provider<com.bridenix.manager.UseCaseFactory> managerProvider, Provider<Context> contextProvider, Provider<DeviceController.DeviceHolder> stateProvider, Provider<app.secure.CredentialStore> configProvider) {
        return new IsamHandleFactory(module, managerProvider, contextProvider, stateProvider, configProvider);
    }

    public static com.bridenix.isam.IsamInterceptor.DeviceProvider proxyProvide(AppModule module, com.bridenix.manager.UseCaseFactory manager, Context context, DeviceController.DeviceHolder stateStore, app.secure.CredentialStore config) {
        return Preconditions.checkNotNull(module.provideDatabaseBuilder(manager, context, stateStore, config), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Providers are called left to right: manager, context, state, config. An exception in any of
     * them skips the rest, and the module is never called.
     */
    @Override
    public com.bridenix.isam.IsamInterceptor.DeviceProvider get() {
        return Preconditions.checkNotNull(this.module.provideDatabaseBuilder(this.managerProvider.get(), this.contextProvider.get(), this.stateProvider.get(), this.configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
