/*
 * Runs one OTP round: the provider supplies a Container that the view shows, the view reads and
 * validates the input, and the gateway verifies it, completing the run on success. Every handled
 * failure ends in retryRun(), so the round is repeated rather than aborted. A RequestNewOtp thrown
 * by readOtp makes the gateway resend before the retry.
 */
package app.mvp;

import ai.Container;

import app.core.AppState;

import com.bridenix.uc.ExpiredOtp;
import com.bridenix.uc.IncorrectOtpAttemptException;
import com.bridenix.uc.InvalidOtp;
import com.bridenix.uc.MaxTrialOtp;
import com.bridenix.uc.RequestNewOtp;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.ValidationException;

public class BeneficiaryOtpUseCase extends UseCase<Void> {

    @Inject
    public OtpView view;

    @Inject
    public OtpGateway gateway;

    @Inject
    public OtpProvider provider;

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        // Validation happens in the view before the gateway sees the input, so a
        // ValidationException skips verifyOtp2 entirely.
        try {
            Container otp = provider.getOtp();
            view.showOtp(otp);
            String input = view.readOtp();
            view.validateOtp(input);
            gateway.verifyOtp2(input);
            completeRun();
        } catch (ValidationException | InvalidOtp |
                ExpiredOtp | MaxTrialOtp |
                AuthenticatorException |
                IncorrectOtpAttemptException e) {
            // The error is shown before retryRun(), which is reached for each of the six caught
            // exception types.
            view.showError(e);
            retryRun();
        } catch (RequestNewOtp r) {
            view.showResend();
            // A failed resend is shown but not rethrown, so retryRun() below is reached whether or
            // not the resend worked; an InterruptedException or UndoException from resendOtp still
            // propagates.
            try {
                gateway.resendOtp();
            } catch (AuthenticatorException e) {
                view.showError(e);
            }
            retryRun();
        }
    }

    @Override
    public void onPrepare() {
        // Assigns view, gateway and provider, and onExecute dereferences all three.
        AppState.otpComponent().inject(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> set) {
        set.add(view);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> set) {
        set.add(gateway);
    }

    /**
     * Unlike view and gateway, the provider is not added in onAddPrimaryActors or onAddSecondaryActors.
     */
    public interface OtpProvider {
        Container getOtp();
    }

    public interface OtpView<E> extends PrimaryActor<E> {
        void showOtp(Container otp);

        void showResend();

        void validateOtp(String otp) throws ValidationException;

        String readOtp() throws InterruptedException, UndoException, RequestNewOtp;

        void showError(Exception e);
    }

    public interface OtpGateway<E> extends SecondaryActor<E> {
        void verifyOtp2(String otp) throws InterruptedException, InvalidOtp, ExpiredOtp, MaxTrialOtp, AuthenticatorException, UndoException, IncorrectOtpAttemptException;

        void resendOtp() throws InterruptedException, AuthenticatorException, UndoException;
    }
}
