/*
 * Drives a login screen on a use-case executor. showAccount creates the PaymentStepView and binds
 * its submit, switch-user and cancel listeners. Submitting stores the user id and password under
 * USER_ID and PASSWORD_ID and starts SWITCH_ID, and getLoginToken and getCredentials read them
 * back. verifyUser calls the SWITCH_ID step and rethrows SwitchUser or UserIdChanged causes.
 * Lifecycle calls act only on a state whose code is 7, and showAccount must run before the methods
 * that use loginStep without a null check.
 */
package app.data;

import ai.Container;
import ai.PasswordValue;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.biometric2.ExceptionRethrower;
import app.mvp.ItemAdapter;
import app.nav.PaymentStepContracts.PaymentStepView;

import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.MaybeValue;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import navigation.Navigator;
import navigation.Step;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Customer;
import lib.ibm.uc.AuthenticateLogin.AuthView;
import lib.ibm.uc.AuthenticateLogin.CredentialsProvider;
import lib.ibm.uc.AuthenticateLogin.CredentialsValidator;
import lib.ibm.uc.AuthenticateLogin.SwitchUser;
import lib.ibm.uc.AuthenticateLogin.UserIdChanged;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;
import lib.ibm.uc.ValidationException;

public abstract class LoginUseCase<U extends Container> implements AuthView<StatusCode, U>,
        CredentialsProvider<StatusCode>, CredentialsValidator<StatusCode, U>, ItemAdapter<StatusCode> {

    /**
     * Executor keys from UuidStore for this class with indexes 1 to 3.
     */
    public static final UUID USER_ID = UuidStore.getOrCreateUuid(1, LoginUseCase.class);
    public static final UUID PASSWORD_ID = UuidStore.getOrCreateUuid(2, LoginUseCase.class);
    public static final UUID SWITCH_ID = UuidStore.getOrCreateUuid(3, LoginUseCase.class);

    public final Navigator factory;
    public InputValidator view;
    public UseCaseExecutor useCaseRunner;

    //Component State
    public PaymentStepView<U> loginStep;

    public LoginUseCase(Navigator factory, InputValidator view) {
        this.factory = factory;
        this.view = view;
    }

    private void requestSwitchUser() {
        // Stores a SwitchUser under SWITCH_ID, the key that verifyUser calls and submitCredentials
        // starts.
        useCaseRunner.set(SWITCH_ID, new SwitchUser());
    }

    @Override
    public void onStop(StatusCode arguments) {
        // For any other code, both the step and the executor stay in place.
        if (arguments.getCode() == 7) {
            if (loginStep != null) {
                loginStep.onStepDone();
            }

            clearRequest();
            // Executor calls fail until attach runs again with code 7.
            this.useCaseRunner = null;
        }
    }

    @Override
    public MaybeValue<Container> getLoginToken() {
        return useCaseRunner.get(USER_ID);
    }

    @Override
    public MaybeValue<PasswordValue> getCredentials() {
        return useCaseRunner.get(PASSWORD_ID);
    }

    @Override
    public void showUserIdChanged() {
        loginStep.showStepLoading();
    }

    @Override
    public void showAccount(Customer<U> account) {
        if (loginStep == null) {
            loginStep = factory.create(PaymentStepView.class);
        }

        // Listeners are bound again on every call, even when the step already exists.
        loginStep.setStepResultListener((username, password) -> submitCredentials(username, password))
                .setStepListener(() -> requestSwitchUser())
                .setCancelListener(() -> abortFlow());

        // A named account shows the name and items and disables input; an account with items only
        // shows them and enables input; otherwise input is just enabled.
        if (account.hasName()) {
            loginStep.showStepMessage(account.getFirstName(), account.getLastName());
            loginStep.showStep(account.getItems());
            loginStep.setStepEnabled(false);
        } else if (account.hasItems()) {
            loginStep.showStep(account.getItems());
            loginStep.setStepEnabled(true);
        } else {
            loginStep.setStepEnabled(true);
        }
    }

    @Override
    public void showError(Exception error) {
        if (error instanceof ValidationException) {
            ValidationException e = (ValidationException) error;
            int errorsBitmap = e.getErrorCode();

            // Bits 2, 4, 8, 0x10 and 0x20 are passed on unconditionally, so onResultCode gets five
            // calls per validation error, some possibly with zero.
            int jwtErrors = errorsBitmap & 2;
            int hubUrlErrors = errorsBitmap & 4;
            int otpErrors = errorsBitmap & 8;
            int customerIdErrors = errorsBitmap & 0x10;
            int loginErrors = errorsBitmap & 0x20;

            loginStep.onResultCode(jwtErrors);
            loginStep.onResultCode(hubUrlErrors);
            loginStep.onResultCode(otpErrors);
            loginStep.onResultCode(customerIdErrors);
            loginStep.onResultCode(loginErrors);

            useCaseRunner.reset();
        } else {
            // Biometric failures are shown without resetting the executor; every other
            // non-validation error is shown and also resets it.
            if (error instanceof BiometricAuthTerminated || error instanceof BiometricAuthFailed || error instanceof UnknownBiometricAuthFailure) {
                loginStep.showError(error);
            } else {
                loginStep.showError(error);
                useCaseRunner.reset();
            }
        }

        // addItem ignores its argument and cancels loginStep, so passing null is enough.
        addItem(null);
    }

    @Override
    public void onViewDetached(Step viewStep, boolean success) {
        loginStep.onCancel();
    }

    @Override
    public void onDestroy(StatusCode arguments) {
        if (arguments.getCode() == 7) {
            clearRequest();
            this.useCaseRunner = null;
        }
    }

    @Override
    public void verifyUser() throws InterruptedException, UndoException, SwitchUser, UserIdChanged {
        try {
            useCaseRunner.call(this, loginStep, SWITCH_ID);
        } catch (ExecutionException e) {
            // The rethrower receives the ExecutionException and checks its cause for SwitchUser
            // first, then UserIdChanged.
            ExceptionRethrower rethrower = new ExceptionRethrower();
            rethrower.executionException = e;
            rethrower.rethrowIfCauseIs(SwitchUser.class)
                    .rethrowIfCauseIs(UserIdChanged.class);
        }
    }

    private void submitCredentials(Container userId, PasswordValue password) {
        // Both values are wrapped in MaybeValue, the type that getLoginToken and getCredentials
        // return, before SWITCH_ID is started.
        useCaseRunner.set(USER_ID, new MaybeValue<>(userId));
        useCaseRunner.set(PASSWORD_ID, new MaybeValue<>(password));
        useCaseRunner.start(SWITCH_ID);
    }

    @Override
    public void addItem(StatusCode arguments) {
        loginStep.onCancel();
    }

    private void abortFlow() {
        useCaseRunner.abort();
    }

    @Override
    public void insertItem(StatusCode arguments, int index) {

    }

    @Override
    public void removeItem(StatusCode arguments) {
        loginStep.onSuccess();
    }

    @Override
    public void attach(StatusCode arguments, UseCaseExecutor currentRunner) {
        // clearRequest runs before the executor is stored, so a code-7 attach always begins
        // without a login step.
        if (arguments.getCode() == 7) {
            clearRequest();
            this.useCaseRunner = currentRunner;
        }
    }

    public final void clearRequest() {
        loginStep = null;
    }

    public abstract MaybeValue<Container> loadStoredUser();

}
