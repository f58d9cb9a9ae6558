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
    public void A0() throws InterruptedException, UndoException {
        try {
            Container otp = provider.getOtp();
            view.showOtp(otp);
            String input = view.readOtp();
            // Input is checked locally before verifyOtp2, so a malformed code never reaches the
            // gateway.
            view.validateOtp(input);
            gateway.verifyOtp2(input);
            X();
        } catch (ValidationException | InvalidOtp |
                ExpiredOtp | MaxTrialOtp |
                AuthenticatorException |
                IncorrectOtpAttemptException e) {
            view.showError(e);
            H0();
        } catch (RequestNewOtp r) {
            // The resend notice is shown before the resend is attempted.
            view.showResend();
            try {
                gateway.resendOtp();
            } catch (AuthenticatorException e) {
                view.showError(e);
            }
            H0();
        }
    }

    @Override
    public void B0() {
        // Assigns view, gateway and provider, and A0 dereferences all three.
        AppState.otpComponent().inject(this);
    }

    @Override
    public void w0(Set<PrimaryActor> set) {
        set.add(view);
    }

    @Override
    public void x0(Set<SecondaryActor> set) {
        set.add(gateway);
    }

    /**
     * Unlike view and gateway, the provider is not added in w0 or x0.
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
