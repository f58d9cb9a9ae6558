/*
 * Variant of BiometricUseCase that works through a DeviceView instead of the biometric step.
 * getDevice creates the view on first call, and confirmBiometric, showDevice, addItem, removeItem
 * and showError all use it, so getDevice must run first. Stop and destroy do nothing, so the view
 * is kept, and showError resets the executor instead of running the failure sub-flow.
 */
package app.data;

import navigation.Navigator;

import app.banking.StatusCode;
import app.nav.DeviceContracts.DeviceView;

import lib.ibm.model.Device;

public class DeviceAuthUseCase extends BiometricUseCase {

    public DeviceView deviceView;

    public DeviceAuthUseCase(Navigator factory, Device device) {
        super(factory, device);
    }

    @Override
    public Device getDevice() {
        if (deviceView == null) {
            deviceView = factory.create(DeviceView.class);
        }

        return deviceView.getDevice();
    }

    @Override
    public void removeItem(StatusCode arguments) {
        deviceView.onSuccess();
    }

    @Override
    public void onStop(StatusCode arguments) {

    }

    @Override
    public void onDestroy(StatusCode arguments) {

    }

    @Override
    public void addItem(StatusCode arguments) {
        deviceView.onCancel();
    }

    @Override
    public void insertItem(StatusCode arguments, int index) {

    }

    @Override
    public void showDevice(Device device) {
        deviceView.showDevice(device);
    }

    @Override
    public boolean confirmBiometric() {
        // The answer comes directly from the view, with no executor step involved.
        return deviceView.isDeviceTrusted();
    }

    @Override
    public void showError(Exception error) {
        deviceView.showError(error);
        addItem(currentState);
        useCaseRunner.reset();
    }
}
