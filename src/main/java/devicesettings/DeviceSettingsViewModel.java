package devicesettings;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.s_2;

import app.banking.DeviceController;
import app.banking.StatusCode;
import app.core.AppState;
import app.nav.DeviceContracts;
import app.secure.CredentialStore;
import com.bridenix.R;
import com.bridenix.manager.BaseProfileManager;
import com.bridenix.mfp.ResultConsumer;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.n_2;

import javax.inject.Inject;

import lib.ibm.model.Device;

/**
 * Settings screen state. The four s_2 fields are public and non-final, so their getters rebuild
 * them if they were set to null.
 */
public class DeviceSettingsViewModel extends BaseViewModel implements DeviceContracts.DeviceView {

    public boolean locked;

    @Inject public BaseProfileManager manager;
    @Inject public DeviceController deviceSource;
    @Inject public Device device;
    @Inject public CredentialStore preferences;
    @Inject public n_2<StatusCode> events;

    public s_2<Boolean> firstToggle = new s_2<>();
    public s_2<Boolean> secondToggle = new s_2<>();
    public s_2<Boolean> powerOn = new s_2<>();
    public s_2<Boolean> connected = new s_2<>();

    public DeviceSettingsViewModel(@NonNull Application application) {
        super(application);

        // The @Inject fields stay null until this call, so it must run before device and
        // preferences are read below.
        AppState.component().inject(this);

        getPowerOn().p(device.getEnabled());
        getConnected().p(preferences.isConnected());
    }

    public s_2<Boolean> getPowerOn() {
        if (powerOn == null) {
            powerOn = new s_2<>();
        }
        return powerOn;
    }

    /**
     * Reads through deviceSource, not the injected device field, so the two can differ.
     */
    @Override
    public Device getDevice() {
        return deviceSource.getDevice();
    }

    public s_2<Boolean> getConnected() {
        if (connected == null) {
            connected = new s_2<>();
        }
        return connected;
    }

    @Override
    public void showDevice(Device device) {
        // The parameter shadows the injected device field; only the argument's trust flag is used
        // here.
        getConnected().m(device.isTrusted());

        if (device.isTrusted()) {
            postMessage(getAppContext().getString(R.string.trustedDeviceTitle),
                    getAppContext().getString(R.string.trustedDeviceMessage));
        }
    }

    public s_2<Boolean> getFirstToggle() {
        if (firstToggle == null) {
            firstToggle = new s_2<>();
        }
        return firstToggle;
    }

    public s_2<Boolean> getSecondToggle() {
        if (secondToggle == null) {
            secondToggle = new s_2<>();
        }
        return secondToggle;
    }

    public void toggleSecond(final boolean value) {
        // Each callback below balances this call with p(false), on success and on error alike.
        getLoadingData().p(true);

        // The empty string goes first, and value is sent inverted.
        manager.updateNotificationPrefs(
                "",
                !value, getSecondToggle().e(),
                new ResultConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean item) {
                        getFirstToggle().m(item != value);
                        getLoadingData().p(false);
                    }
                },
                new ResultConsumer<String>() {
                    @Override
                    public void accept(String item) {
                        postMessage("", item);
                        getLoadingData().p(false);
                    }
                });
    }

    public void setLocked(boolean locked) {
        // Stored before the event is raised, so handlers that call isDeviceTrusted see the new
        // state.
        this.locked = locked;
        events.k2(StatusCode.of(90));
    }

    public void toggleFirst(final boolean value) {
        getLoadingData().p(true);

        manager.updateNotificationPrefs(
                "",
                getFirstToggle().e(), !value,
                new ResultConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean item) {
                        getSecondToggle().m(item != value);
                        getLoadingData().p(false);
                    }
                },
                new ResultConsumer<String>() {
                    @Override
                    public void accept(String item) {
                        postMessage("", item);
                        getLoadingData().p(false);
                    }
                });
    }

    public void requestRefresh() {
        events.k2(StatusCode.of(14));
    }

    @Override
    public boolean isDeviceTrusted() {
        // Trust depends only on locked, not on any device's own flag.
        return !locked;
    }

    @Override
    public void onIntentReceived(Object sender, Intent intent) {
        // navigator is the SessionManager that DeviceSettingsInjector assigns.
        navigator.dispatch(sender, this);
    }
}
