/*
 * Drives one-time code entry inside a use case run by a UseCaseContext. onStart creates the
 * confirmation view. readOtp wires the view's submit, resend and abort actions, then blocks until
 * a reply arrives under REQUEST_ID, either the code string or a RequestNewOtp object. showError
 * displays the error, resets the executor and clears the view. onStop and onDetach dismiss the
 * view and drop it.
 */
package otp;

import app.banking.StatusCode;
import app.banking.UuidStore;

import com.bridenix.uc.RequestNewOtp;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import app.nav.ConfirmationContracts;

import app.data.LoadingView;

import app.biometric2.ExceptionRethrower;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.uc.ValidationException;

import ai.Container;

import app.mvp.BeneficiaryOtpUseCase;
import app.mvp.ItemAdapter;

import navigation.Step;
import navigation.Navigator;

/**
 * Presenter for OTP confirmation.
 */
public class OtpPresenter implements ConfirmationContracts.ConfirmationFlags, BeneficiaryOtpUseCase.OtpView<StatusCode>, ItemAdapter<StatusCode> {
    /**
     * The key that pairs the waitForStep call in readOtp with the replyTo calls in submitOtp and
     * requestNewOtp.
     */
    public static final UUID REQUEST_ID = UuidStore.getOrCreateUuid(1, OtpPresenter.class);

    public final Navigator viewFactory;
    public ConfirmationContracts.ConfirmationView view;

    public StatusCode request;
    public UseCaseContext useCaseExecutor;
    public LoadingView session;

    @Inject
    public OtpPresenter(Navigator viewFactory, LoadingView session) {
        this.viewFactory = viewFactory;
        this.session = session;
    }

    @Override
    public void onStart(StatusCode request, UseCaseContext useCaseExecutor) {
        this.request = request;
        this.useCaseExecutor = useCaseExecutor;
        // Every other view call assumes onStart has run; after onStop or onDetach the view is null
        // again.
        this.view = viewFactory.create(ConfirmationContracts.ConfirmationView.class);
        view.showConfirmationDetail(session);
    }

    @Override
    public void onStop(StatusCode request) {
        if (view != null) {
            view.dismiss();
        }
        view = null;
    }

    @Override
    public void onDetach(StatusCode request) {
        if (view != null) {
            view.dismiss();
        }
        view = null;
    }

    @Override
    public void addItem(StatusCode request) {
        // The argument is ignored; showError passes null here just to clear the view.
        view.clear();
    }

    @Override
    public void insertItem(StatusCode item, final int position) {
    }

    /** The code entry shows no progress of its own while the code is checked. */
    @Override
    public void removeItem(StatusCode request) {
    }

    @Override
    public void onStepChanged(Step step, final boolean forward) {

    }

    @Override
    public void finishStep(StatusCode request) {
        view.finish();
    }

    @Override
    public void validateOtp(String code) throws ValidationException {
        // Example: "" gives error code 1 and "1234" gives 2; any code of six or more characters
        // passes. A null code throws NullPointerException.
        if (code.isEmpty())
            throw new ValidationException(1);

        if (code.length() < 6)
            throw new ValidationException(2);
    }

    private void requestNewOtp() {
        useCaseExecutor.replyTo(REQUEST_ID, new RequestNewOtp());
    }

    private void abortUseCase() {
        useCaseExecutor.abort();
    }

    private void submitOtp(String code) {
        useCaseExecutor.replyTo(REQUEST_ID, code);
    }

    @Override
    public String readOtp() throws InterruptedException, UndoException, RequestNewOtp {
        try {
            // The actions are set before waitForStep blocks, because the replies they send are
            // what end the wait.
            view.setConfirmationAction(code -> submitOtp(code))
                    .setConfirmationListener(() -> requestNewOtp())
                    .setAbortAction(() -> abortUseCase());

            // A submitted code comes back as the String result of the wait.
            return (String) useCaseExecutor.waitForStep(this, view, REQUEST_ID);
        } catch (ExecutionException e) {
            // A RequestNewOtp cause is the one failure declared by readOtp. When the rethrower
            // does not throw, the cause is rethrown unchecked.
            ExceptionRethrower rethrower = new ExceptionRethrower();
            rethrower.executionException = e;
            rethrower.rethrowIfCauseIs(RequestNewOtp.class);
            throw new IllegalStateException(e.getCause());
        }
    }

    @Override
    public void showError(Exception e) {
        if (e instanceof ValidationException)
            view.showValidationError(((ValidationException) e).getErrorCode());
        else
            view.displayError(e);

        // The executor is reset and the view cleared after every error, whether it is a validation
        // error or not.
        useCaseExecutor.reset();
        addItem(null);
    }

    @Override
    public void showResend() {
        view.closeConfirmation();
    }

    @Override
    public void showOtp(Container container) {
        view.showConfirmation(container);
    }
}
