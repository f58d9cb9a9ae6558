package app.biometric2;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import ai.PasswordValue;

import app.inject.CallbackRegistry;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.uc.BiometricAuthCancelled;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;

/**
 * <p>Biometric authentication. If biometric authentication is not available the view is asked
 * to show that enrollment is required; otherwise the view shows progress and then the
 * {@link PasswordValue} returned by the authenticator.</p>
 */
public class BiometricAuthUseCase extends UseCase<Void> {

    @Inject
    public Availability availability;
    @Inject
    public Prompt prompt;
    @Inject
    public Authenticator authenticator;
    @Inject
    public View view;

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        // InterruptedException and UndoException from authenticate are not caught here. They
        // propagate out of onExecute.
        try {
            // When unavailable, authenticate is never called. The view only shows that enrollment
            // is required.
            if (!availability.isAvailable()) {
                view.showEnrollmentRequired();
                abortRun();
            } else {
                view.showProgress();
                // If authenticate throws, neither showResult nor completeRun runs, and a catch below handles
                // it.
                view.showResult(authenticator.authenticate());
                completeRun();
            }
        } catch (BiometricAuthTerminated | UnknownBiometricAuthFailure e) {
            // Terminated and unknown failures show the error and end through a, like the
            // unavailable path.
            view.showError(e);
            abortRun();
        } catch (BiometricAuthFailed e) {
            // A failed attempt shows the error but ends through retryRun instead of abortRun.
            view.showError(e);
            retryRun();
        } catch (BiometricAuthCancelled e) {
            // Cancellation shows nothing on the view.
            abortRun();
        }
    }

    @Override
    public void onPrepare() {
        CallbackRegistry.getThirdListener().onEvent(this);
    }

    /**
     * The view is the only dispatcher this use case adds.
     */
    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> dispatchers) {
        dispatchers.add(view);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> callbacks) {
        // All three collaborators are added as callbacks, in this order.
        callbacks.add(authenticator);
        callbacks.add(prompt);
        callbacks.add(availability);
    }

    public interface Availability<E> extends SecondaryActor<E> {
        boolean isAvailable();
    }

    public interface Prompt<E> extends SecondaryActor<E> {
        void showPrompt();
    }

    public interface Authenticator<E> extends SecondaryActor<E> {
        PasswordValue authenticate() throws BiometricAuthFailed, InterruptedException, UndoException, BiometricAuthTerminated, BiometricAuthCancelled, UnknownBiometricAuthFailure;
    }

    public interface View<E> extends PrimaryActor<E> {
        void showEnrollmentRequired();

        void showProgress();

        void showError(Exception e);

        void showResult(PasswordValue passwordValue);
    }
}
