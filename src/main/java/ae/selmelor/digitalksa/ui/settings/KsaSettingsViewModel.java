/*
 * View model for the devices list on the settings screen, built on DeviceSettingsViewModel.
 * loadDevices asks DeviceController for devices and fills two parallel lists, where devices and
 * deviceItems share indexes. It publishes the items, a has-devices flag and the end of loading.
 * showDevice removes untrusted entries by index, and setLocked or a row selection posts a refresh
 * signal that the activity turns into a confirm dialog. biometricDisabled backs isDeviceTrusted.
 */
package ae.selmelor.digitalksa.ui.settings;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.banking.DeviceController;
import app.banking.StatusCode;
import app.component.ComponentHolder;

import com.bridenix.ui.base.BaseViewModel;

import devicesettings.DeviceSettingsViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Device;

public class KsaSettingsViewModel extends DeviceSettingsViewModel {

    @Inject
    public DeviceController deviceRepository;

    /**
     * Kept index-aligned with deviceItems: each add and remove touches both lists at the same
     * position.
     */
    public List<Device> devices = new ArrayList<>();
    public List<DeviceItem> deviceItems = new ArrayList<>();
    public MutableLiveData<Void> refreshLiveData;
    public MutableLiveData<BaseViewModel.ListUpdate> listUpdateLiveData;
    public MutableLiveData<List<DeviceItem>> deviceItemsLiveData;
    public MutableLiveData<Boolean> hasDevicesLiveData;
    public Device currentDevice;
    public boolean biometricDisabled;

    public KsaSettingsViewModel(@NonNull Application application) {
        super(application);
        ComponentHolder.component.inject(this);
    }

    /**
     * Both lists are rebuilt from a copy of the input, so the caller's list is not kept. For
     * example, 3 devices give 3 items and a has-devices value of true, while an empty result posts
     * false and hides the container. The same deviceItems instance is posted each time, and the
     * adapter keeps it.
     */
    private void onDevicesLoaded(List<Device> devices) {
        this.devices.clear();
        deviceItems.clear();
        for (Device d : devices) {
            this.devices.add(d);
            this.deviceItems.add(new DeviceItem(this, d));
        }

        getDeviceItemsLiveData().postValue(deviceItems);
        getHasDevicesLiveData().postValue(!this.devices.isEmpty());
        getLoadingData().postValue(false);
    }

    /**
     * Loading is ended on failure too, so the progress state never stays on.
     */
    private void onLoadError(String error) {
        postPair("", error);
        getLoadingData().postValue(false);
    }

    @Override
    public Device getDevice() {
        return currentDevice;
    }

    @Override
    public void showDevice(Device device) {
        // Both steps can run: the repository's current device goes to the base handling and is
        // then still checked for removal.
        if (device.equals(deviceRepository.getDevice())) {
            super.showDevice(device);
        }

        // For example, with [A, B, C] and B untrusted, index 1 is removed from both lists, a
        // DELETE at 1 is posted, and has-devices stays true.
        int position = devices.indexOf(device);
        if (position != -1 && !device.isTrusted()) {
            devices.remove(position);
            deviceItems.remove(position);

            getListUpdateLiveData().postValue(new BaseViewModel.ListUpdate(BaseViewModel.ListUpdate.Operation.DELETE, position));
            getHasDevicesLiveData().postValue(!deviceItems.isEmpty());
        }
    }

    @Override
    public void setLocked(boolean locked) {
        // The device is taken from the repository before branching, so both outcomes see it as
        // current.
        currentDevice = deviceRepository.getDevice();
        biometricDisabled = locked;
        // Locking does not reach the base class here; it only signals the activity to ask for
        // confirmation, while unlocking goes straight to super.
        if (locked)
            getRefreshLiveData().postValue(null);
        else
            super.setLocked(false);
    }

    public MutableLiveData<Void> getRefreshLiveData() {
        // Each LiveData is created on first request, so observers and posters share one instance
        // whichever side asks first.
        if (refreshLiveData == null)
            refreshLiveData = new MutableLiveData<>();

        return refreshLiveData;
    }

    public MutableLiveData<BaseViewModel.ListUpdate> getListUpdateLiveData() {
        if (listUpdateLiveData == null)
            listUpdateLiveData = new MutableLiveData<>();

        return listUpdateLiveData;
    }

    public MutableLiveData<List<DeviceItem>> getDeviceItemsLiveData() {
        if (deviceItemsLiveData == null)
            deviceItemsLiveData = new MutableLiveData<>();

        return deviceItemsLiveData;
    }

    public MutableLiveData<Boolean> getHasDevicesLiveData() {
        if (hasDevicesLiveData == null)
            hasDevicesLiveData = new MutableLiveData<>();

        return hasDevicesLiveData;
    }

    @Override
    public boolean isDeviceTrusted() {
        // Trust here is only the inverse of the local biometricDisabled flag.
        return !biometricDisabled;
    }

    public void loadDevices() {
        // Loading is shown before the fetch; both callbacks set it back to false.
        getLoadingData().postValue(true);

        deviceRepository.fetchDevices(this::onDevicesLoaded, this::onLoadError);
    }

    public void onDisableConfirmed() {
        biometricDisabled = true;
        // The flag is set before the event starts, so isDeviceTrusted already reports false to
        // whatever the event runs.
        events.launch(StatusCode.of(69));
    }

    public void setCurrentDevice(Device currentDevice) {
        this.currentDevice = currentDevice;
        // A null value on the Void LiveData is just a trigger for the activity's dialog.
        getRefreshLiveData().postValue(null);
    }
}
