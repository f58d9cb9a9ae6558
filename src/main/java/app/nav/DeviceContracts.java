/*
 * Contracts for showing a device and telling whether it is trusted. A callback receives the trust
 * result as a boolean or is aborted.
 */
package app.nav;

import lib.ibm.model.Device;
import app.lifecycle.ScreenNavigator;

public interface DeviceContracts {
    interface DeviceView extends ScreenNavigator {
        void showDevice(Device device);

        Device getDevice();

        boolean isDeviceTrusted();
    }

    interface DeviceCallback {
        /**
         * Reports only a boolean; the device itself is read from the view through getDevice.
         */
        void onDeviceResult(boolean trusted);
        void abort();
    }

    interface DeviceAction extends ScreenNavigator {
    }
}
