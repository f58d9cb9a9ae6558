/*
 * Drives a one-time-password screen: the flow registers a submit action and a resend listener,
 * then shows a title and a phone number, while the screen observes LiveData for phone text, resend
 * availability, error text and clear and reset events. showConfirmationDetail sets masked, which
 * formatPhone reads, so it must run before showConfirmation for masking to apply. onError maps
 * each OTP failure type to clearing the input, disabling resend or posting a title and message
 * pair; expired and max-trial errors set maxTrialReached, which keeps resend off on later
 * showConfirmation calls until closeConfirmation clears it.
 */
package otp2;

import ai.Container;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.data.LoadingView;

import com.bridenix.R;
import com.bridenix.model.UserMobile;
import com.bridenix.uc.ExpiredOtp;
import com.bridenix.uc.IncorrectOtpAttemptException;
import com.bridenix.uc.InvalidOtp;
import com.bridenix.uc.MaxTrialOtp;
import com.bridenix.uc.OTPStateFailure;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;

import lib.ibm.model.PhoneNumber;

import app.nav.ConfirmationContracts.ConfirmationView;

import app.cards.TextBuilder;

import app.util2.PhoneUtil;

public class OtpViewModel extends BaseViewModel implements ConfirmationView {

    public MutableLiveData<Void> resetEvent;

    public String formatPhone(Container detail) {
        // A UserMobile is cast to PhoneNumber, so it must be one, and gets a plus sign before its
        // masked or formatted number; any other detail becomes a plus sign followed by its
        // toString.
        if (detail instanceof UserMobile) {
            return TextBuilder.of("+").append(masked
                    ? PhoneUtil.maskPhone((PhoneNumber) detail)
                    : PhoneUtil.formatPhoneDisplay((PhoneNumber) detail)).toString();
        }
        return "+" + detail;
    }

    public MutableLiveData<String> errorMessage;

    /**
     * Each getter creates its LiveData on first call; the public fields stay null until then.
     */
    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public MutableLiveData<Boolean> resendEnabled;

    public ConfirmationAction submitListener;

    public boolean masked;

    public boolean maxTrialReached;

    public ConfirmationListener resendListener;

    public OtpViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getResendEnabled() {
        if (resendEnabled == null) {
            resendEnabled = new MutableLiveData<>();
        }
        return resendEnabled;
    }

    public MutableLiveData<Void> clearOtpEvent;

    public MutableLiveData<Void> getClearOtpEvent() {
        if (clearOtpEvent == null) {
            clearOtpEvent = new MutableLiveData<>();
        }
        return clearOtpEvent;
    }

    public MutableLiveData<Void> getResetEvent() {
        if (resetEvent == null) {
            resetEvent = new MutableLiveData<>();
        }
        return resetEvent;
    }

    public void submitOtp(String otp) {
        // submitListener must be set through setConfirmationAction first, or this throws
        // NullPointerException.
        submitListener.onConfirmationAction(otp);
    }

    public void resendOtp() {
        // resendListener must be set through setConfirmationListener first.
        resendListener.onConfirmationDone();
    }

    @Override
    public ConfirmationView setConfirmationListener(ConfirmationListener callback) {
        this.resendListener = callback;
        return this;
    }

    public MutableLiveData<String> phoneNumber;

    @Override
    public void showConfirmation(Container info) {
        // With maxTrialReached true, resend is posted as false, so an expired or exhausted code
        // cannot be resent until closeConfirmation.
        getResendEnabled().postValue(!maxTrialReached);
        getPhoneNumber().postValue(formatPhone(info));
    }

    @Override
    public void handleTitleIntent(Object subscriber, Intent intent) {
        super.handleTitleIntent(subscriber, intent);
        navigator.handle(subscriber, this);
        // setValue delivers at once and must run on the main thread; the null value serves only as
        // the event itself.
        getResetEvent().setValue(null);
    }

    @Override
    public void showConfirmationDetail(LoadingView loadingView) {
        // masked keeps this value until the next call, and formatPhone reads it on every
        // showConfirmation.
        masked = loadingView.isShowing();
        getTitleData().postValue(loadingView.getTitle());
    }

    public MutableLiveData<String> getPhoneNumber() {
        if (phoneNumber == null) {
            phoneNumber = new MutableLiveData<>();
        }
        return phoneNumber;
    }

    @Override
    public void onError(Exception cause) {
        if (cause instanceof ExpiredOtp) {
            getClearOtpEvent().postValue(null);
            getResendEnabled().postValue(false);
            maxTrialReached = true;
            super.postPair("", getAppContext().getString(R.string.otpExpired));
        } else if (cause instanceof InvalidOtp) {
            getClearOtpEvent().postValue(null);
        } else if (cause instanceof MaxTrialOtp) {
            getClearOtpEvent().postValue(null);
            getResendEnabled().postValue(false);
            maxTrialReached = true;
            super.postPair(
                    getAppContext().getString(R.string.errorTitle),
                    getAppContext().getString(R.string.otpMaxTrials));
        } else if (cause instanceof IncorrectOtpAttemptException) {
            getClearOtpEvent().postValue(null);
            super.postPair(getAppContext().getString(R.string.errorTitle), getAppContext().getString(R.string.otpIncorrect));
        } else if (cause instanceof OTPStateFailure) {
            // A state failure shows a message but keeps the entered code and resend state.
            super.postPair(getAppContext().getString(R.string.errorTitle), getAppContext().getString(R.string.otpStateFailure));
        } else {
            // Any other exception falls back to the base class handling.
            super.onError(cause);
        }
    }

    @Override
    public void onEnter() {
        AppState.getInstance().registerOtpViewModel(this);
    }

    @Override
    public ConfirmationView setConfirmationAction(ConfirmationAction onConfirmationAction) {
        this.submitListener = onConfirmationAction;
        return this;
    }

    @Override
    public void onResultCode(int resultCode) {
        // Codes other than 1 and 2 are ignored and leave the previous message; setValue here also
        // needs the main thread.
        switch (resultCode) {
            case 1:
                getErrorMessage().setValue("Please enter the OTP");
                break;
            case 2:
                getErrorMessage().setValue("OTP cannot be < 6");
                break;
        }
    }

    @Override
    public void clear() {
        getClearOtpEvent().postValue(null);
    }

    @Override
    public void closeConfirmation() {
        // Clearing maxTrialReached lets the next showConfirmation enable resend again.
        maxTrialReached = false;
        getResetEvent().postValue(null);
    }
}
