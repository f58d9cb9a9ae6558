/*
 * Connects device-level biometric operations to a step-based use-case framework: it answers
 * availability and enrollment checks and sends enable, disable, register and list-devices
 * requests. onStart has to run first, because it stores the current StatusCode and UseCaseContext
 * that enrollBiometric, canEnroll and the request callbacks read. enrollBiometric blocks in
 * runAndWait under ENABLE_ID or DISABLE_ID until a request listener replies under the same key.
 * DeviceHolder builds and holds the local Device, which the callbacks and refresh then mutate.
 */
package app.banking;

import android.content.Context;
import android.os.Build;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.ResultConsumer;
import com.bridenix.mfp.device.DisableBioMetricRequest;
import com.bridenix.mfp.device.EnableBiometricRequest;
import com.bridenix.mfp.device.GetDevicesRequest;
import com.bridenix.mfp.device.RegisterDeviceRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;
import com.ralsalor.common.Logger;
import com.ralsalor.common.WLAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.biometric2.BiometricAuthUseCase;
import navigation.Step;
import app.json.JsonOpt;
import app.mvp.BeneficiarySummaryUseCase;
import app.mvp.ItemAdapter;

import lib.ibm.model.Device;
import lib.ibm.uc.BiometricUseCase;
import lib.ibm.uc.ChangeBiometricFailure;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceController implements IsamInterceptor.DeviceProvider, BiometricUseCase.BiometricGateway<StatusCode>, BiometricAuthUseCase.Availability<StatusCode>, BeneficiarySummaryUseCase.ActionSection {

    /**
     * Keys that pair a runAndWait in enrollBiometric with the replyEmpty or replyTo in the
     * matching listener; waiter and replier must use the same key.
     */
    public static final UUID ENABLE_ID = UuidStore.getOrCreateUuid(1, DeviceController.class);
    public static final UUID DISABLE_ID = UuidStore.getOrCreateUuid(2, DeviceController.class);

    public final BiometricStatus biometricStatus;
    public final ItemAdapter<StatusCode> stateStore;
    public final DeviceHolder deviceHolder;

    /**
     * Set only by onStart; until then it is null and any request callback that replies through it
     * fails.
     */
    public UseCaseContext useCaseContext;

    public StatusCode currentState;

    public DeviceController(DeviceController.DeviceHolder deviceHolder, BiometricStatus isUseCase, ItemAdapter<StatusCode> stateStore) {
        this.deviceHolder = deviceHolder;
        this.biometricStatus = isUseCase;
        this.stateStore = stateStore;
    }

    /**
     * Success marks biometrics enabled and the held device trusted, not the passed one, then
     * replies on ENABLE_ID to release the waiting enrollBiometric; an error marks biometrics
     * disabled and replies with the exception.
     */
    private void enableBiometric(Device device) {
        new EnableBiometricRequest(device.getDeviceId(), device.getOsVersion(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                biometricStatus.setBiometricEnabled(true);
                deviceHolder.device.setTrusted(true);
                useCaseContext.replyEmpty(ENABLE_ID);
            }

            @Override
            public void onError(Exception e) {
                biometricStatus.setBiometricEnabled(false);
                useCaseContext.replyTo(ENABLE_ID, e);
            }
        }).execute();
    }

    /**
     * Local trust and the enabled flag are cleared only when the disabled device equals the held
     * one, so disabling another listed device leaves local biometric state alone; the passed
     * device is marked untrusted either way.
     */
    private void disableBiometric(Device device) {
        new DisableBioMetricRequest(device.getDeviceId(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                if (device.equals(deviceHolder.device)) {
                    deviceHolder.device.setTrusted(false);
                    biometricStatus.setBiometricEnabled(false);
                }
                device.setTrusted(false);
                useCaseContext.replyEmpty(DISABLE_ID);
            }

            @Override
            public void onError(Exception e) {
                useCaseContext.replyTo(DISABLE_ID, e);
            }
        }).execute();
    }

    @Override
    public Device enrollBiometric(Device device, boolean enable) throws UndoException, InterruptedException, ChangeBiometricFailure {
        try {
            stateStore.removeItem(currentState);
            if (enable) {
                if (currentState.getCode() == StatusCode.CODE_90) {
                    biometricStatus.setBiometricEnabled(true);
                    // The returned device gets only the id and trust; osVersion is not copied from
                    // the argument.
                    Device dummy = new Device(Device.Os.ANDROID);
                    dummy.deviceId = device.getDeviceId();
                    dummy.trusted = true;
                    return dummy;
                }
                useCaseContext.runAndWait(this, ENABLE_ID, () -> enableBiometric(device));
            } else {
                useCaseContext.runAndWait(this, DISABLE_ID, () -> disableBiometric(device));
            }
        } catch (ExecutionException e) {
            throw new ChangeBiometricFailure(e.getCause());
        } finally {
            stateStore.addItem(currentState);
        }
        return device;
    }

    @Override
    public void onUndo(StatusCode pendingAction) {

    }

    @Override
    public void onStepResult(Step step, boolean success) {

    }

    @Override
    public void onStart(StatusCode behaviorClass, UseCaseContext useCaseContext) {
        // Stores the state and context used by later calls; code 68 also starts device
        // registration.
        this.currentState = behaviorClass;
        this.useCaseContext = useCaseContext;
        if (behaviorClass.getCode() == StatusCode.CODE_68) {
            registerDevice();
        }
    }

    @Override
    public void onComplete(StatusCode behaviorClass) {
    }

    /**
     * Neither callback changes state or replies through useCaseContext, so registration's outcome
     * is not passed to any caller.
     */
    public final void registerDevice() {
        new RegisterDeviceRequest(deviceHolder.device.getDeviceId(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                json.toString();
            }

            @Override
            public void onError(Exception e) {
                e.getMessage();
            }
        }).execute();
    }

    @Override
    public boolean canEnroll(Device device) {
        // Because && binds tighter than ||, any state other than 68 returns true; under 68 the
        // device must be biometric-capable, enabled and not yet trusted. The device argument is
        // not consulted.
        return currentState.getCode() != StatusCode.CODE_68 || biometricStatus.isBiometricCapable() && deviceHolder.device.getEnabled() && !deviceHolder.device.isTrusted();
    }

    @Override
    public boolean isAvailable() {
        return deviceHolder.device.isTrusted() && biometricStatus.isBiometricCapable();
    }

    @Override
    public Device getDevice() {
        return deviceHolder.device;
    }

    @Override
    public void refresh() {
        // Only the held device's trust and pending flag are reset; biometricStatus keeps its
        // enabled value.
        deviceHolder.pending = false;
        deviceHolder.device.setTrusted(false);
    }

    public interface BiometricStatus {

        boolean isBiometricCapable();

        boolean isBiometricEnabled();

        void setBiometricEnabled(boolean biometricEnabled);

    }

    /**
     * Construction initializes the WL client, turns off logger capture, auto-send and analytics
     * while registering lifecycle and network device events, then builds the local Android Device
     * from the device UUID and the readable device name.
     */
    public static class DeviceHolder {

        public Device device;
        public boolean pending;

        public DeviceHolder(Context context) {
            com.ralsalor.wlclient.api.WLClient.createInstance(context);

            Logger.setCapture(false);
            Logger.setAutoSendLogs(false);

            WLAnalytics.disable();
            WLAnalytics.addDeviceEvent(WLAnalytics.DeviceEvent.LIFECYCLE);
            WLAnalytics.addDeviceEvent(WLAnalytics.DeviceEvent.NETWORK);

            device = new Device(Device.Os.ANDROID);
            device.setDeviceId(com.ralsalor.common.security.WLDeviceAuthManager.getInstance().getDeviceUUID(context));
            // osVersion receives the manufacturer-and-model name rather than an OS version string.
            device.setOsVersion(buildDeviceName());
        }

        public final String buildDeviceName() {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // A model that already starts with the manufacturer is used alone: "Google" with
            // "Google Pixel" gives "Google Pixel", while "samsung" with "SM-G960F" gives "Samsung
            // SM-G960F".
            if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
                return capitalize(model);
            } else {
                return capitalize(manufacturer) + " " + model;
            }
        }

        public final String capitalize(String s) {
            // Null or empty input gives ""; only the first character is upper-cased, so "pixel"
            // becomes "Pixel".
            if (s == null || s.length() == 0) {
                return "";
            }
            char first = s.charAt(0);
            if (Character.isUpperCase(first)) {
                return s;
            } else {
                return Character.toUpperCase(first) + s.substring(1);
            }
        }
    }

    /**
     * Turns each element of the "data" array, with an empty JsonArray as the default, into an
     * enabled, trusted Device: OS from "platform", osVersion from "phoneNumber" with every "_1"
     * removed, id from "deviceId". A JSONException drops the whole list and reports its message,
     * as does a request error.
     */
    public void fetchDevices(ResultConsumer<List<Device>> response, ResultConsumer<String> errorResponse) {
        new GetDevicesRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                List<Device> devices = new ArrayList<>();
                try {
                    JsonArray data = JsonOpt.optValue(json, "data", new JsonArray());
                    for (int i = 0; i < data.size(); i++) {
                        JsonElement asJsonObject = data.get(i).getAsJsonObject();
                        // Each Gson element is re-serialized into an org.json JSONObject, because
                        // optValue is then called with the org.json type.
                        JSONObject jsonObject = new JSONObject(asJsonObject.toString());

                        String platform = JsonOpt.optValue(jsonObject, "platform", "");
                        Device device = new Device(osFromCode(DeviceController.this, platform));
                        device.osVersion = JsonOpt.optValue(jsonObject, "phoneNumber", "").replace("_1", "");
                        device.deviceId = JsonOpt.optValue(jsonObject, "deviceId", "");
                        device.enabled = true;
                        device.trusted = true;

                        devices.add(device);
                    }
                    response.accept(devices);
                } catch (JSONException e) {
                    errorResponse.accept(e.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                errorResponse.accept(e.getMessage());
            }
        }).execute();
    }

    public static Device.Os osFromCode(DeviceController deviceController, String os) {
        // Static entry point that delegates to the instance parseOs.
        return deviceController.parseOs(os);
    }

    public final Device.Os parseOs(String os) {
        Device.Os result;
        // Matching is exact and case-sensitive: "A" gives IOS, "G" gives ANDROID, and anything
        // else, including "", gives OTHER; a null string makes the switch throw
        // NullPointerException.
        switch (os) {
            case "A":
                result = Device.Os.IOS;
                break;
            case "G":
                result = Device.Os.ANDROID;
                break;
            default:
                result = Device.Os.OTHER;
                break;
        }
        return result;
    }

}
