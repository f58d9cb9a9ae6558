/*
 * Offers biometric enrollment for a device as a use case. onExecute takes the device from the view
 * and continues only when the device is enabled and the gateway says it can enroll. It then asks
 * the view to confirm, enrolls through the gateway with that answer and shows the returned device.
 * Normal paths and both caught exceptions end in completeRun, so this use case never calls
 * retryRun or abortRun.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;
import lib.ibm.model.Device;

public class BiometricUseCase extends BaseUseCase<Void> {

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            Device device = view.getDevice();
            // A disabled device or a false canEnroll skips the prompt and falls through to
            // completeRun with nothing shown.
            if (device.getEnabled()) {
                if (gateway.canEnroll(device)) {
                    boolean success = view.confirmBiometric();
                    // The answer is passed even when it is false, so the gateway is called for
                    // both answers, and its returned device replaces the local one.
                    device = gateway.enrollBiometric(device, success);
                    view.showDevice(device);
                }
            }
        } catch (ChangeBiometricFailure e) {
            view.showError(e);
        } catch (SkipBiometricException ignored) {
        }
        completeRun();
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    public interface BiometricView<E> extends PrimaryActor<E> {

        Device getDevice();

        void showDevice(Device device);

        boolean confirmBiometric() throws UndoException, InterruptedException, SkipBiometricException;

        void showError(Exception e) throws UndoException, InterruptedException;
    }

    @Inject public BiometricView view;

    public interface BiometricGateway<E> extends SecondaryActor<E> {

        boolean canEnroll(Device device);

        Device enrollBiometric(Device device, boolean withBiometric) throws UndoException, InterruptedException, ChangeBiometricFailure;
    }

    @Inject public BiometricGateway gateway;

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> dependencies) {
        dependencies.add(gateway);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        CallbackRegistry.getSignalListener().onEvent(this);
    }
}
