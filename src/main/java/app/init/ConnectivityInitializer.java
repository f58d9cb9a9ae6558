/*
 * Drives the UI during app initialization. prepare shows one review screen, chosen by
 * shouldRunRemoteSync, and waits on the executor under REMOTE_UUID. A failure reported through
 * onInitializationFailed shows the error on that screen and waits under LOCAL_UUID. The screen's
 * back listener retries by completing whichever id is being waited on, while next and cancel abort
 * the use case. attach must supply the executor before prepare runs or a failure arrives, and the
 * started flag stops prepare from showing a screen again until onDismissed clears it.
 */
package app.init;

import com.bridenix.uc.Init;
import com.bridenix.uc.NoConnectivity;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.data.FlagState;
import app.mvp.ItemAdapter;
import app.nav.ReviewContracts;

import navigation.Navigator;
import navigation.Step;

import java.util.UUID;

import javax.inject.Inject;

public class ConnectivityInitializer implements Init.InitView, ItemAdapter<StatusCode> {

    /**
     * Two ids from UuidStore for this class, with keys 1 and 2: the first is awaited after the
     * screen is shown, the second after a failure.
     */
    public static final UUID REMOTE_UUID = UuidStore.getOrCreateUuid(1, ConnectivityInitializer.class);
    public static final UUID LOCAL_UUID = UuidStore.getOrCreateUuid(2, ConnectivityInitializer.class);

    public final Navigator stepFactory;
    public UseCaseExecutor useCase;
    public ReviewContracts.ReviewValidator connectivityChecker;
    public FlagState sessionState;
    public ReviewContracts.ReviewView remoteStep;
    public ReviewContracts.ReviewView localStep;
    public boolean started;
    /**
     * True between a reported failure and the next retry or prepare; it selects which id a retry
     * completes.
     */
    private boolean failurePending;

    @Inject
    public ConnectivityInitializer(Navigator stepFactory, ReviewContracts.ReviewValidator connectivityChecker, FlagState sessionState) {
        this.stepFactory = stepFactory;
        this.connectivityChecker = connectivityChecker;
        this.sessionState = sessionState;
    }

    private void retryCurrent() {
        // For example, after onInitializationFailed sets the flag, a retry completes LOCAL_UUID
        // and clears the flag; otherwise it completes REMOTE_UUID. If neither screen was ever
        // created, nothing is completed.
        UUID key = failurePending ? LOCAL_UUID : REMOTE_UUID;
        failurePending = false;
        if (remoteStep != null) {
            useCase.complete(key);

        } else if (localStep != null) {
            useCase.complete(key);
        }
    }

    /**
     * Both cancel and next abort the whole use case.
     */
    private void cancelCurrent() {
        useCase.abort();
    }

    private void abortCurrent() {
        useCase.abort();
    }

    /**
     * Dismisses whichever screens exist and clears started so a later prepare shows a screen
     * again. The cached screens are kept for reuse.
     */
    @Override
    public void onDismissed(StatusCode request) {
        if (remoteStep != null) {
            remoteStep.dismiss();
        }

        if (localStep != null) {
            localStep.dismiss();
        }

        started = false;
    }

    @Override
    public void onProgress(StatusCode request, int progress) {}

    @Override
    public void onInitialized() {}

    /**
     * Adding an item only calls onInitialized, which is empty here, while removing one runs
     * prepare.
     */
    @Override
    public void addItem(StatusCode item) {
        onInitialized();
    }

    @Override
    public void insertItem(StatusCode item, int position) {}

    /**
     * This override declares no checked exceptions, so an interrupt raised by prepare restores the
     * interrupt status and an undo is dropped here.
     */
    @Override
    public void removeItem(StatusCode item) {
        try {
            prepare();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (UndoException e) {
            // ignored
        }
    }

    @Override
    public void prepare() throws InterruptedException, UndoException {
        // This guard makes repeated prepare calls do nothing until onDismissed resets started.
        if (!started) {
            ReviewContracts.ReviewView step;

            // The remote screen is used when both the session flag and the biometric check are
            // off; otherwise the local screen is used. Each screen is created on first need and
            // reused afterwards.
            if (shouldRunRemoteSync()) {
                if (remoteStep == null)
                    remoteStep = stepFactory.create(ReviewContracts.ReviewBackAction.class);
                step = remoteStep;

            } else {
                if (localStep == null) {
                    localStep = stepFactory.create(ReviewContracts.ReviewNextAction.class);
                }
                step = localStep;
            }

            // Listeners are registered again on every show: next aborts, back retries, and cancel
            // aborts.
            step.setReviewNextListener(this::abortCurrent).setReviewBackListener(this::retryCurrent).setReviewCancelListener(this::cancelCurrent);
            step.showReview();

            started = true;
            failurePending = false;

            // Waits under REMOTE_UUID; retryCurrent completes this wait because failurePending was
            // just cleared.
            useCase.await(this, REMOTE_UUID);
        }
    }

    @Override
    public void onInitializationFailed(Init.Initializable.InitializationException exception) throws UndoException, InterruptedException {
        if (remoteStep != null) {
            // A NoConnectivity cause is shown as itself rather than inside its wrapper, and any
            // other cause shows the InitializationException. When both screens exist, only the
            // remote one gets the error.
            remoteStep.onError(exception.getCause() instanceof NoConnectivity ? (Exception) exception.getCause() : exception);

        } else if (localStep != null) {
            localStep.onError(exception.getCause() instanceof NoConnectivity ? (Exception) exception.getCause() : exception);
        }

        // The flag is set before waiting, so a retry during this wait completes LOCAL_UUID.
        failurePending = true;
        useCase.await(this, LOCAL_UUID);
    }

    @Override
    public void onPaused(StatusCode request) {
        //do nothing
    }

    @Override
    public void attach(StatusCode request, UseCaseExecutor useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onAction(Step action, boolean proceed) {
        //do nothing
    }

    public final boolean shouldRunRemoteSync() {
        // For example, a session flag that is false with biometrics off gives true and the remote
        // screen; either one being on gives false.
        return !sessionState.getEnabled() && !connectivityChecker.isBiometricEnabled();
    }
}
