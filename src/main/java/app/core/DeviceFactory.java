/*
 * Supplies a Device from ApplicationModule.provideDevice, whose only input is a
 * DeviceController.DeviceHolder. The holder is the type StateFactory produces from a Context, so
 * get() resolves a holder before it builds the Device. proxyProvide takes the holder ready-made,
 * and both paths reject a null Device.
 */
package app.core;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.DeviceController;
import lib.ibm.model.Device;

public final class DeviceFactory implements Factory<Device> {
    public final ApplicationModule module;
    public final Provider<DeviceController.DeviceHolder> stateProvider;

    public DeviceFactory(ApplicationModule module, Provider<DeviceController.DeviceHolder> stateProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
    }

    public static DeviceFactory create(ApplicationModule module, Provider<DeviceController.DeviceHolder> stateProvider) {
        return new DeviceFactory(module, stateProvider);
    }

    public static Device proxyProvide(ApplicationModule module, DeviceController.DeviceHolder deviceHolder) {
        return Preconditions.checkNotNull(module.provideDevice(deviceHolder), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * stateProvider.get() runs before provideDevice on every call.
     */
    @Override
    public Device get() {
        return Preconditions.checkNotNull(this.module.provideDevice(this.stateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
