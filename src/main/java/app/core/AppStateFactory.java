/*
 * Produces a DeviceController by handing four dependencies to
 * ApplicationModule.provideDeviceController: a UseCaseFactory, a Context, a
 * DeviceController.DeviceHolder and a CredentialStore. get() pulls each one from its Provider
 * field at call time, while proxyProvide accepts them as plain values. Either path throws
 * NullPointerException if the module returns null, so callers never receive a null controller.
 */
package app.core;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.DeviceController;

public final class AppStateFactory implements Factory<DeviceController> {
    public final ApplicationModule module;
    public final Provider<com.bridenix.manager.UseCaseFactory> managerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<DeviceController.DeviceHolder> stateProvider;
    public final Provider<app.secure.CredentialStore> configProvider;

    /**
     * Only stores the providers; none of them is resolved until get() runs.
     */
    public AppStateFactory(ApplicationModule module, Provider<com.bridenix.manager.UseCaseFactory> managerProvider, Provider<Context> contextProvider, Provider<DeviceController.DeviceHolder> stateProvider, Provider<app.secure.CredentialStore> configProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.contextProvider = contextProvider;
        this.stateProvider = stateProvider;
        this.configProvider = configProvider;
    }

    public static AppStateFactory create(ApplicationModule module, Provider<com.bridenix.manager.UseCaseFactory> managerProvider, Provider<Context> contextProvider, Provider<DeviceController.DeviceHolder> stateProvider, Provider<app.secure.CredentialStore> configProvider) {
        return new AppStateFactory(module, managerProvider, contextProvider, stateProvider, configProvider);
    }

    public static DeviceController proxyProvide(ApplicationModule module, com.bridenix.manager.UseCaseFactory manager, Context context, DeviceController.DeviceHolder deviceHolder, app.secure.CredentialStore createConfig) {
        return Preconditions.checkNotNull(module.provideDeviceController(manager, context, deviceHolder, createConfig), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Java evaluates arguments left to right, so the providers run in the order manager, context,
     * state, config. An exception from one of them stops the later ones, and the module method is
     * never reached.
     */
    @Override
    public DeviceController get() {
        return Preconditions.checkNotNull(this.module.provideDeviceController(this.managerProvider.get(), this.contextProvider.get(), this.stateProvider.get(), this.configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
