/*
 * View model for a device settings screen: it exposes four Boolean LiveData flags and a lock flag,
 * pushes toggle changes through manager.updateNotificationPrefs, and launches StatusCode events
 * through the injected UseCaseRunner. Its dependencies arrive by field injection inside the
 * constructor, so the constructor seeds powerOn and connected only after that call. The toggle
 * methods raise the loading flag, and each success callback writes its result into the other
 * toggle's LiveData. showDevice, getDevice and isDeviceTrusted answer the
 * DeviceContracts.DeviceView side.
 */
package devicesettings;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.DeviceController;
import app.banking.StatusCode;
import app.core.AppState;
import app.nav.DeviceContracts;
import app.secure.CredentialStore;
import com.bridenix.R;
import com.bridenix.manager.BaseProfileManager;
import com.bridenix.mfp.ResultConsumer;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Inject;

import lib.ibm.model.Device;

/**
 * Settings screen state. The four MutableLiveData fields are public and non-final, so their getters rebuild
 * them if they were set to null.
 */
public class DeviceSettingsViewModel extends BaseViewModel implements DeviceContracts.DeviceView {

    public boolean locked;

    @Inject public BaseProfileManager manager;
    @Inject public DeviceController deviceSource;
    @Inject public Device device;
    @Inject public CredentialStore preferences;
    @Inject public UseCaseRunner<StatusCode> events;

    public MutableLiveData<Boolean> firstToggle = new MutableLiveData<>();
    public MutableLiveData<Boolean> secondToggle = new MutableLiveData<>();
    public MutableLiveData<Boolean> powerOn = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();

    public DeviceSettingsViewModel(@NonNull Application application) {
        super(application);

        // Must run before the next two lines: device and preferences are null until this call
        // fills them.
        AppState.component().injectDeviceSettings(this);

        getPowerOn().setValue(device.getEnabled());
        // connected starts from the stored biometric setting and is later overwritten by
        // showDevice with the device's trusted flag.
        getConnected().setValue(preferences.isBiometricEnabled());
    }

    public MutableLiveData<Boolean> getPowerOn() {
        if (powerOn == null) {
            powerOn = new MutableLiveData<>();
        }
        return powerOn;
    }

    @Override
    public Device getDevice() {
        // Reads from deviceSource on each call rather than returning the injected device field, so
        // the two can differ.
        return deviceSource.getDevice();
    }

    public MutableLiveData<Boolean> getConnected() {
        if (connected == null) {
            connected = new MutableLiveData<>();
        }
        return connected;
    }

    @Override
    public void showDevice(Device device) {
        // postValue allows a caller on a background thread; the title and message pair is posted
        // only for a trusted device, while an untrusted one just sets connected to false.
        getConnected().postValue(device.isTrusted());

        if (device.isTrusted()) {
            postPair(getAppContext().getString(R.string.trustedDeviceTitle),
                    getAppContext().getString(R.string.trustedDeviceMessage));
        }
    }

    public MutableLiveData<Boolean> getFirstToggle() {
        if (firstToggle == null) {
            firstToggle = new MutableLiveData<>();
        }
        return firstToggle;
    }

    public MutableLiveData<Boolean> getSecondToggle() {
        if (secondToggle == null) {
            secondToggle = new MutableLiveData<>();
        }
        return secondToggle;
    }

    public void toggleSecond(final boolean value) {
        // Each callback below balances this call with setValue(false), on success and on error alike.
        getLoadingData().setValue(true);

        manager.updateNotificationPrefs(
                "",
                !value, getSecondToggle().getValue(),
                new ResultConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean item) {
                        // Success posts item != value: value true with item true posts false,
                        // value true with item false posts true.
                        getFirstToggle().postValue(item != value);
                        getLoadingData().setValue(false);
                    }
                },
                new ResultConsumer<String>() {
                    @Override
                    public void accept(String item) {
                        postPair("", item);
                        getLoadingData().setValue(false);
                    }
                });
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // The flag is stored before the launch, so isDeviceTrusted already reflects the new value
        // when the event goes out.
        events.launch(StatusCode.of(90));
    }

    public void toggleFirst(final boolean value) {
        // Mirror of toggleSecond: the current firstToggle value and !value are sent, and the
        // success callback writes into secondToggle instead.
        getLoadingData().setValue(true);

        manager.updateNotificationPrefs(
                "",
                getFirstToggle().getValue(), !value,
                new ResultConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean item) {
                        getSecondToggle().postValue(item != value);
                        getLoadingData().setValue(false);
                    }
                },
                new ResultConsumer<String>() {
                    @Override
                    public void accept(String item) {
                        postPair("", item);
                        getLoadingData().setValue(false);
                    }
                });
    }

    public void requestRefresh() {
        events.launch(StatusCode.of(14));
    }

    @Override
    public boolean isDeviceTrusted() {
        // Trust is the inverse of locked, so a new view model, where locked is false, reports
        // trusted until setLocked(true) is called.
        return !locked;
    }

    @Override
    public void onIntentReceived(Object sender, Intent intent) {
        // navigator is the SessionManager set by DeviceSettingsInjector; only the sender and this
        // view model are passed on, not the intent.
        navigator.dispatch(sender, this);
    }
}
