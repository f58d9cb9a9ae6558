/*
 * Wraps one Device for the settings list, giving the adapter an icon id and a label. Selecting the
 * row passes its device back to the owning view model.
 */
package ae.selmelor.digitalksa.ui.settings;

import lib.ibm.model.Device;

public class DeviceItem  {

    public Device device;
    public KsaSettingsViewModel viewModel;

    public DeviceItem(KsaSettingsViewModel viewModel, Device device) {
        this.viewModel = viewModel;
        this.device = device;
    }

    // drawable resource ids of the platform icons
    public int getIconResource() {
        // Android gets the first id. iOS gets the second id only when the OS version string
        // contains "iPhoneX", and the first id otherwise. Any other OS returns 0.
        return device.getOs() == Device.Os.ANDROID
                ? 2131231393
                : device.getOs() == Device.Os.IOS
                ? device.getOsVersion().contains("iPhoneX")
                ? 2131231392
                : 2131231393
                : 0;
    }

    public String getName() {
        // The OS version string is what the list shows as the device name.
        return device.getOsVersion();
    }

    /**
     * setCurrentDevice also posts the refresh signal, which makes the settings screen open its
     * disable dialog.
     */
    public void select() {
        viewModel.setCurrentDevice(device);
    }
}
