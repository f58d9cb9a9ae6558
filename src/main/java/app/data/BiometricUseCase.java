/*
 * Runs a biometric confirmation as an executor step. confirmBiometric creates the DeviceAction
 * view once and executes it under BIOMETRIC_ID, and the view's answer returns through
 * onDeviceResult. showError cancels the step, shows the error and runs the same view again under
 * BIOMETRIC_FAIL_ID. attach supplies the executor and state, and clear on stop or destroy finishes
 * and drops the view.
 */
package app.data;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;
import app.nav.DeviceContracts.DeviceAction;
import app.nav.DeviceContracts.DeviceCallback;

import navigation.Navigator;
import navigation.Step;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.Device;
import lib.ibm.uc.BiometricUseCase.BiometricView;
import lib.ibm.uc.SkipBiometricException;

public class BiometricUseCase implements BiometricView<StatusCode>, DeviceCallback, ItemAdapter<StatusCode> {

    /**
     * Executor keys from UuidStore for this class with indexes 1 and 2.
     */
    public static final UUID BIOMETRIC_ID = UuidStore.getOrCreateUuid(1, BiometricUseCase.class);
    public static final UUID BIOMETRIC_FAIL_ID = UuidStore.getOrCreateUuid(2, BiometricUseCase.class);

    public final Navigator factory;

    public UseCaseExecutor useCaseRunner;

    //Component State
    public DeviceAction biometricStep;
    public Device device;
    public StatusCode currentState;

    @Inject
    public BiometricUseCase(Navigator factory, Device device) {
        this.factory = factory;
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void abort() {
        useCaseRunner.abort();
    }

    @Override
    public void attach(StatusCode arguments, UseCaseExecutor currentRunner) {
        this.currentState = arguments;
        this.useCaseRunner = currentRunner;
    }

    @Override
    public boolean confirmBiometric() throws UndoException, InterruptedException, SkipBiometricException {
        try {
            if (biometricStep == null) {
                biometricStep = factory.create(DeviceAction.class);
            }

            return useCaseRunner.execute(this, biometricStep, BIOMETRIC_ID);
        } catch (NullPointerException e) {
            throw new SkipBiometricException();
        }
    }

    @Override
    public void showError(Exception error) throws UndoException, InterruptedException {
        // The step is cancelled first, then the error is shown, and the failure sub-flow runs on
        // the same view.
        addItem(currentState);
        biometricStep.showError(error);
        useCaseRunner.execute(this, biometricStep, BIOMETRIC_FAIL_ID);
    }

    @Override
    public void removeItem(StatusCode arguments) {
        biometricStep.onSuccess();
    }

    @Override
    public void onDeviceResult(boolean granted) {
        // A denial stores null rather than false, so this method only ever stores true or null
        // under BIOMETRIC_ID.
        useCaseRunner.set(BIOMETRIC_ID, granted ? true : null);
    }

    public final void clear() {
        if (biometricStep != null) {
            biometricStep.onStepDone();
        }

        biometricStep = null;
    }

    @Override
    public void onStop(StatusCode arguments) {
        clear();
    }

    @Override
    public void onDestroy(StatusCode arguments) {
        clear();
    }

    @Override
    public void addItem(StatusCode arguments) {
        biometricStep.onCancel();
    }

    @Override
    public void insertItem(StatusCode arguments, int index) {

    }

    @Override
    public void onViewDetached(Step viewStep, boolean success) {

    }

    @Override
    public void showDevice(Device device) {

    }


}
