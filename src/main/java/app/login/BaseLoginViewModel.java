/*
 * Holds the login screen's state as lazily created LiveData that BaseLoginActivity observes, and
 * takes part in a step flow through listeners that the flow registers with its setter methods.
 * setStepEnabled and updateFormState work out which parts of the form appear from
 * biometricAvailable and from the injected Device's enabled and trusted flags. Errors and numeric
 * result codes become field errors or title/message pairs. User actions go back to the flow either
 * through stepResultListener, together with a model built fresh from the form by createModel, or
 * by launching the injected login use case. The listeners are set from outside, and the methods
 * that call them need them set first.
 */
package app.login;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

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
import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Inject;
import javax.inject.Named;

import lib.ibm.model.Device;
import lib.ibm.uc.AccountLocked;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;

public abstract class BaseLoginViewModel<U extends Container> extends BaseViewModel implements PaymentStepContracts.PaymentStepView<U>, ReviewContracts.ReviewNextAction, ConfirmContracts.ConfirmView {

    @Inject public UseCaseRunner<StatusCode> loginUseCase;
    @Inject public Device device;
    @Inject public CredentialStore preferences;
    @Inject @Named("app version") public String appVersion;

    /**
     * True when setStepEnabled was called with false, and also part of the isBiometricReady check.
     */
    public boolean biometricAvailable = false;
    public MutableLiveData<Void> completeLive;
    public MutableLiveData<String> errorTitleLive;
    public MutableLiveData<Boolean> showBiometricLive;
    public MutableLiveData<Boolean> enableFormLive;
    public MutableLiveData<String> resetLive;
    public MutableLiveData<String> usernameErrorLive;
    public MutableLiveData<String> passwordErrorLive;
    public MutableLiveData<Boolean> formEnabledLive;
    public MutableLiveData<Boolean> loginVisibleLive;
    public MutableLiveData<String> appVersionLive;
    /**
     * Once showStep starts a session this stays true, so later showStep calls keep starting
     * sessions until showStepLoading clears it.
     */
    public boolean pending;

    public StepResultListener stepResultListener;
    public StepListener completeListener;
    public ReviewNextListener stateListener;
    public ReviewBackListener errorListener;
    /**
     * Starts as an empty string so submitOtp has a value to wrap even before the password field is
     * edited.
     */
    public String otp = "";

    public BaseLoginViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PaymentStepContracts.PaymentStepView setStepResultListener(StepResultListener listener) {
        this.stepResultListener = listener;
        return this;
    }

    @Override
    public PaymentStepContracts.PaymentStepView setStepListener(StepListener backListener) {
        this.completeListener = backListener;
        return this;
    }

    @Override
    public void setStepEnabled(boolean login) {
        // For example, login=false sets biometricAvailable to true. The email input is hidden and
        // the login container shown, the password toggle is enabled only if the device is not
        // ready, and the action icon shows only if it is. With login=true, isBiometricReady is
        // false, so the toggle is enabled and the icon hidden.
        this.biometricAvailable = !login;
        // postValue passes each value to the main thread, so this method can be called off the
        // main thread; observers see the values afterwards, not during this call.
        getEnableFormLive().postValue(!biometricAvailable);
        getShowBiometricLive().postValue(biometricAvailable);
        getFormEnabledLive().postValue(!isBiometricReady());
        getLoginVisibleLive().postValue(biometricAvailable && isBiometricReady());
    }

    public boolean isBiometricReady() {
        // All three must hold: the device is enabled, the device is trusted, and biometrics are
        // available for this step.
        return device.getEnabled() && device.isTrusted() && biometricAvailable;
    }

    @Override
    public void showStepLoading() {
        // Posting an empty string to resetLive empties the email field in the activity.
        this.pending = false;
        getResetLive().setValue("");
    }

    @Override
    public void showStep(U step) {
        // A session starts when the model built from the form is empty, or when an earlier call
        // has already started one and showStepLoading has not yet run.
        if (getStep().isEmpty() || pending) {
            pending = true;
            startSession(step);
        }
    }

    @Override
    public void showReview() {

    }

    /**
     * Each getter creates its LiveData on first use and returns the same instance afterwards, so
     * the activity and this class share one object per value.
     */
    public MutableLiveData<Void> getCompleteLive() {
        if (completeLive == null) {
            completeLive = new MutableLiveData<>();
        }
        return completeLive;
    }

    public MutableLiveData<String> getErrorTitleLive() {
        if (errorTitleLive == null) {
            errorTitleLive = new MutableLiveData<>();
        }
        return errorTitleLive;
    }

    public MutableLiveData<String> getUsernameErrorLive() {
        if (usernameErrorLive == null) {
            usernameErrorLive = new MutableLiveData<>();
        }
        return usernameErrorLive;
    }

    public MutableLiveData<String> getPasswordErrorLive() {
        if (passwordErrorLive == null) {
            passwordErrorLive = new MutableLiveData<>();
        }
        return passwordErrorLive;
    }

    public MutableLiveData<String> getResetLive() {
        if (resetLive == null) {
            resetLive = new MutableLiveData<>();
        }
        return resetLive;
    }

    public MutableLiveData<Boolean> getEnableFormLive() {
        if (enableFormLive == null) {
            enableFormLive = new MutableLiveData<>();
        }
        return enableFormLive;
    }

    public MutableLiveData<Boolean> getFormEnabledLive() {
        if (formEnabledLive == null) {
            formEnabledLive = new MutableLiveData<>();
        }
        return formEnabledLive;
    }

    public MutableLiveData<Boolean> getLoginVisibleLive() {
        if (loginVisibleLive == null) {
            loginVisibleLive = new MutableLiveData<>();
        }
        return loginVisibleLive;
    }

    public MutableLiveData<Boolean> getShowBiometricLive() {
        if (showBiometricLive == null) {
            showBiometricLive = new MutableLiveData<>();
        }
        return showBiometricLive;
    }

    public MutableLiveData<String> getAppVersionLive() {
        if (appVersionLive == null) {
            appVersionLive = new MutableLiveData<>();
        }
        return appVersionLive;
    }

    @Override
    public void showStepMessage(String step, String message) {
        // Only the step string reaches the title LiveData; message is not displayed.
        getErrorTitleLive().postValue(step);
    }

    @Override
    public void showConfirmDialog() {
        postPair(getAppContext().getString(R.string.msg_exit_title), getAppContext().getString(R.string.login_err_subtitle));
    }

    public void cancelLogin() {
        // Cancelling marks the device as untrusted, so isBiometricReady is false afterwards, then
        // goes back one step and resets the form.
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
        // Checks are tried in order and the first match wins; unmatched exceptions go to the
        // superclass handler.
        if (e instanceof AuthenticatorException) {
            super.postPair("", e.getMessage());
        } else if (e instanceof InvalidCredentials) {
            getPasswordErrorLive().postValue(getAppContext().getString(R.string.error_invalid_credentials));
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
        // Only these exact values match. A code that matches no case, such as 6, posts nothing, so
        // no field error appears.
        switch (resultCode) {

            case 2:
                getUsernameErrorLive().postValue(getAppContext().getString(R.string.error_required_field));
                break;
            case 4:
                getUsernameErrorLive().postValue(getAppContext().getString(R.string.error_invalid_user_id));
                break;
            case 8:
                getUsernameErrorLive().postValue("User name cannot be < 13");
                break;
            case 16:
                getPasswordErrorLive().postValue(getAppContext().getString(R.string.error_required_field));
                break;
            case 32:
                getPasswordErrorLive().postValue(getAppContext().getString(R.string.error_invalid_credentials));
                break;
        }
    }

    @Override
    public void onIntentReceived(Object from, Intent data) {
        // A true biometric extra only fires completeLive, which makes the activity open the
        // biometric prompt. Any other intent enters the screen and attaches it to the navigator.
        if (data.getBooleanExtra(BaseLoginActivity.BIOMETRIC_TAG, false)) {
            getCompleteLive().setValue(null);
        } else {
            onEnter();

            navigator.attach(from, this);
        }
    }

    public abstract void startSession(U request);

    /** The user the form holds now. */
    public abstract U createModel();

    @Override
    public Container getStep() {
        // A new model is built from the form on every call, so each caller sees the form's current
        // contents.
        return createModel();
    }

    public void cancelRequest() {
        // Called from the activity's onPrepare; throws if setReviewNextListener has not been
        // called yet.
        stateListener.onReviewNext();
    }

    @Override
    public ReviewContracts.ReviewView setReviewNextListener(ReviewNextListener reviewListener) {
        this.stateListener = reviewListener;
        return this;
    }

    public void setOtp(String otp) {
        this.otp = otp;
        // setValue updates the observers at once, so this must run on the main thread, as it does
        // from the password text watcher.
        getFormEnabledLive().setValue(true);
    }

    public void updateFormState(boolean focused) {
        // Focused: the toggle is enabled and the icon hidden. Unfocused with the device ready: the
        // toggle is disabled and the icon shown. Unfocused and not ready: the toggle is enabled
        // and the icon hidden.
        getFormEnabledLive().setValue(focused || !isBiometricReady());
        getLoginVisibleLive().setValue(!focused && biometricAvailable && isBiometricReady());
    }

    public abstract void onSecondaryAction();

    public void submitOtp() {
        // Sends the current otp text, wrapped in a TextValue, to the flow together with a freshly
        // built step model.
        stepResultListener.onStepResult(getStep(), new TextValue(otp));
    }

    @Override
    public void setConfirmListener(PasswordValue confirmContainer) {
        stepResultListener.onStepResult(getStep(), confirmContainer);
    }

    public void requestVerification() {
        // The two verification requests differ only in the status code passed to the login use
        // case.
        loginUseCase.launch(StatusCode.of(15));
    }

    public void requestSecondaryVerification() {
        loginUseCase.launch(StatusCode.of(13));
    }

    @Override
    public void handleTitleIntent(Object from, Intent data) {
        super.handleTitleIntent(from, data);
        navigator.attach(from, this);

        // Published after attaching to the navigator; the activity shows this value in its version
        // text view.
        getAppVersionLive().setValue(appVersion);
    }
}
