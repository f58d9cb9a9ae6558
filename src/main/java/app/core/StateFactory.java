/*
 * Supplies a DeviceController.DeviceHolder from ApplicationModule.provideDeviceHolder, given a
 * Context. AppStateFactory, DeviceFactory, IsamHandleFactory and StorageFactory each take a
 * DeviceHolder input. get() resolves the Context on each call, while proxyProvide takes it
 * directly, and a null holder throws NullPointerException.
 */
package app.core;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.DeviceController;

public final class StateFactory implements Factory<DeviceController.DeviceHolder> {
    public final ApplicationModule module;
    public final Provider<Context> contextProvider;

    public StateFactory(ApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StateFactory create(ApplicationModule module, Provider<Context> contextProvider) {
        return new StateFactory(module, contextProvider);
    }

    public static DeviceController.DeviceHolder proxyProvide(ApplicationModule module, Context context) {
        return Preconditions.checkNotNull(module.provideDeviceHolder(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No holder is cached here.
     */
    @Override
    public DeviceController.DeviceHolder get() {
        return Preconditions.checkNotNull(this.module.provideDeviceHolder(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
