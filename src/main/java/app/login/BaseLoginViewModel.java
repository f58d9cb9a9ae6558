package app.login;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.s_2;

import androidx.annotation.NonNull;

import app.banking.StatusCode;
import ai.Container;
import ai.PasswordValue;
import ae.selmelor.digitalksa.model.TextValue;
import app.nav.ConfirmContracts;
import app.nav.PaymentStepContracts;
import app.nav.ReviewContracts;
import app.secure.CredentialStore;

import com.bridenix.R;
import com.bridenix.uc.OTPStateFailure;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.n_2;

import javax.inject.Inject;
import javax.inject.Named;

import lib.ibm.model.Device;
import lib.ibm.uc.AccountLocked;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;

/**
 * Shared login step logic. biometricAvailable and the device's enabled and trusted flags decide
 * which parts of the form show.
 */
public abstract class BaseLoginViewModel<U extends Container> extends BaseViewModel implements PaymentStepContracts.PaymentStepView<U>, ReviewContracts.ReviewNextAction, ConfirmContracts.ConfirmView {

    @Inject public n_2<StatusCode> loginUseCase;
    @Inject public Device device;
    @Inject public CredentialStore preferences;
    @Inject @Named("app version") public String appVersion;

    public boolean biometricAvailable = false;
    public s_2<Void> completeLive;
    public s_2<String> errorTitleLive;
    public s_2<Boolean> showBiometricLive;
    public s_2<Boolean> enableFormLive;
    public s_2<String> resetLive;
    public s_2<String> usernameErrorLive;
    public s_2<String> passwordErrorLive;
    public s_2<Boolean> formEnabledLive;
    public s_2<Boolean> loginVisibleLive;
    public s_2<String> appVersionLive;
    public boolean pending;

    public StepResultListener navigator2;
    public StepBackListener completeListener;
    public ReviewNextListener stateListener;
    public ReviewBackListener errorListener;
    public String otp = "";

    public BaseLoginViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PaymentStepContracts.PaymentStepView setStepResultListener(StepResultListener listener) {
        this.navigator2 = listener;
        return this;
    }

    @Override
    public PaymentStepContracts.PaymentStepView setStepListener(StepBackListener backListener) {
        this.completeListener = backListener;
        return this;
    }

    @Override
    public void setStepEnabled(boolean login) {
        // login=true turns the biometric path off: form shown, biometric hidden, form enabled,
        // login action hidden. login=false with an enabled, trusted device gives the reverse.
        this.biometricAvailable = !login;
        getEnableFormLive().m(!biometricAvailable);
        getShowBiometricLive().m(biometricAvailable);
        getFormEnabledLive().m(!isBiometricReady());
        getLoginVisibleLive().m(biometricAvailable && isBiometricReady());
    }

    public boolean isBiometricReady() {
        // All three must hold, so clearing device trust turns the biometric path off.
        return device.getEnabled() && device.isTrusted() && biometricAvailable;
    }

    @Override
    public void showStepLoading() {
        // Clears pending, so showStep starts a session again only when the step is empty.
        this.pending = false;
        getResetLive().p("");
    }

    @Override
    public void showStep(U step) {
        // A session starts when getStep() is empty or a start is already pending. Setting pending
        // makes later calls start sessions too until showStepLoading.
        if (getStep().isEmpty() || pending) {
            pending = true;
            startSession(step);
        }
    }

    @Override
    public void showReview() {

    }

    public s_2<Void> getCompleteLive() {
        if (completeLive == null) {
            completeLive = new s_2<>();
        }
        return completeLive;
    }

    public s_2<String> getErrorTitleLive() {
        if (errorTitleLive == null) {
            errorTitleLive = new s_2<>();
        }
        return errorTitleLive;
    }

    public s_2<String> getUsernameErrorLive() {
        if (usernameErrorLive == null) {
            usernameErrorLive = new s_2<>();
        }
        return usernameErrorLive;
    }

    public s_2<String> getPasswordErrorLive() {
        if (passwordErrorLive == null) {
            passwordErrorLive = new s_2<>();
        }
        return passwordErrorLive;
    }

    public s_2<String> getResetLive() {
        if (resetLive == null) {
            resetLive = new s_2<>();
        }
        return resetLive;
    }

    public s_2<Boolean> getEnableFormLive() {
        if (enableFormLive == null) {
            enableFormLive = new s_2<>();
        }
        return enableFormLive;
    }

    public s_2<Boolean> getFormEnabledLive() {
        if (formEnabledLive == null) {
            formEnabledLive = new s_2<>();
        }
        return formEnabledLive;
    }

    public s_2<Boolean> getLoginVisibleLive() {
        if (loginVisibleLive == null) {
            loginVisibleLive = new s_2<>();
        }
        return loginVisibleLive;
    }

    public s_2<Boolean> getShowBiometricLive() {
        if (showBiometricLive == null) {
            showBiometricLive = new s_2<>();
        }
        return showBiometricLive;
    }

    public s_2<String> getAppVersionLive() {
        if (appVersionLive == null) {
            appVersionLive = new s_2<>();
        }
        return appVersionLive;
    }

    @Override
    public void showStepMessage(String step, String message) {
        getErrorTitleLive().m(step);
    }

    @Override
    public void showConfirmDialog() {
        postPair(getAppContext().getString(R.string.msg_exit_title), getAppContext().getString(R.string.login_err_subtitle));
    }

    public void cancelLogin() {
        // Trust is cleared before going back, so isBiometricReady is false afterwards.
        device.setTrusted(false);
        completeListener.onStepBack();
        showStepLoading();
    }

    @Override
    public ReviewContracts.ReviewView setReviewBackListener(ReviewBackListener reviewListener) {
        this.errorListener = reviewListener;
        return this;
    }

    @Override
    public void onError(Exception e) {
        // Known failures get their own message. Anything else goes to the base handler.
        if (e instanceof AuthenticatorException) {
            super.postPair("", e.getMessage());
        } else if (e instanceof InvalidCredentials) {
            getPasswordErrorLive().m(getAppContext().getString(R.string.error_invalid_credentials));
        } else if (e instanceof AccountLocked) {
            super.postPair("", getAppContext().getString(R.string.overdraft_confirmation_neg));
        } else if (e instanceof OTPStateFailure) {
            super.postPair(getAppContext().getString(R.string.msg_onboarding_request_failed), getAppContext().getString(R.string.err_device_enrolment_otp));
        } else {
            super.onError(e);
        }
    }

    @Override
    public void onResultCode(int resultCode) {
        // Only these exact values match. A combined value such as 6 shows no error.
        switch (resultCode) {

            case 2:
                getUsernameErrorLive().m(getAppContext().getString(R.string.error_required_field));
                break;
            case 4:
                getUsernameErrorLive().m(getAppContext().getString(R.string.error_invalid_user_id));
                break;
            case 8:
                getUsernameErrorLive().m("User name cannot be < 13");
                break;
            case 16:
                getPasswordErrorLive().m(getAppContext().getString(R.string.error_required_field));
                break;
            case 32:
                getPasswordErrorLive().m(getAppContext().getString(R.string.error_invalid_credentials));
                break;
        }
    }

    @Override
    public void onIntentReceived(Object from, Intent data) {
        // The biometric extra only triggers the prompt. Otherwise dependencies are injected again
        // and this instance is attached.
        if (data.getBooleanExtra(BaseLoginActivity.BIOMETRIC_TAG, false)) {
            getCompleteLive().p(null);
        } else {
            onEnter();

            navigator.attach(from, this);
        }
    }

    public abstract void startSession(U request);

    public void cancelRequest() {
        stateListener.onReviewNext();
    }

    @Override
    public ReviewContracts.ReviewView setReviewNextListener(ReviewNextListener reviewListener) {
        this.stateListener = reviewListener;
        return this;
    }

    public void setOtp(String otp) {
        this.otp = otp;
        // Any password edit re-enables the form.
        getFormEnabledLive().p(true);
    }

    public void updateFormState(boolean focused) {
        // A focused password field always enables the form. The biometric action shows only when
        // unfocused and ready.
        getFormEnabledLive().p(focused || !isBiometricReady());
        getLoginVisibleLive().p(!focused && biometricAvailable && isBiometricReady());
    }

    public abstract void onSecondaryAction();

    public void submitOtp() {
        // Sends the latest OTP text for the current step.
        navigator2.onStepResult(getStep(), new TextValue(otp));
    }

    @Override
    public void setConfirmListener(PasswordValue confirmContainer) {
        navigator2.onStepResult(getStep(), confirmContainer);
    }

    /**
     * This request and the next differ only in the status code passed.
     */
    public void requestVerification() {
        loginUseCase.k2(StatusCode.of(15));
    }

    public void requestSecondaryVerification() {
        loginUseCase.k2(StatusCode.of(13));
    }

    @Override
    public void handleTitleIntent(Object from, Intent data) {
        super.handleTitleIntent(from, data);
        navigator.attach(from, this);

        // The version is published again on every title intent.
        getAppVersionLive().p(appVersion);
    }
}
