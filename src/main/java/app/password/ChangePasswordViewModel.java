/*
 * Backs a password change screen with LiveData fields for titles, messages, field errors and
 * flags, each created on first access. It also acts as the profile-name view and the
 * transfer-result view, so the flow can register its listeners and push state into it. Each
 * password setter recomputes whether submit is enabled. submit passes the typed values to the OTP
 * listener or the profile listener, depending on the useOtp flag set by setTransferResultState.
 * onResultCode turns numeric result codes into field error messages.
 */
package app.password;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import app.nav.ProfileContracts;
import app.nav.TransferContracts;

abstract public class ChangePasswordViewModel extends BaseViewModel implements ProfileContracts.ProfileNameView, TransferContracts.TransferResultView {

    public MutableLiveData<String> headerData;
    public MutableLiveData<Boolean> loadingData2;
    public MutableLiveData<String> currentPasswordError;
    public MutableLiveData<String> newPasswordError;
    public MutableLiveData<String> confirmPasswordError;
    public MutableLiveData<String> messageData;
    public MutableLiveData<String> newPasswordData;
    public MutableLiveData<Boolean> successData;
    public MutableLiveData<Boolean> buttonData;
    public MutableLiveData<Boolean> dialogData;
    public MutableLiveData<Boolean> submitEnabledData;

    /**
     * Set to true only on the OTP path of setTransferResultState and never cleared here. While it
     * is true, updateSubmitState also requires a current password.
     */
    public boolean verified;

    public ProfileContracts.ProfileNameView.ProfileNameListener callback;

    public TransferContracts.TransferResultView.TransferResultListener otpCallback;

    /**
     * False until setTransferResultState runs, so submit uses the profile listener by default.
     */
    public boolean useOtp;

    /**
     * The three fields start empty rather than null so that updateSubmitState can call isEmpty
     * before any input. A null passed to a setter would make that call throw.
     */
    public String currentPassword = "";
    public String confirmPassword = "";
    public String newPassword = "";

    public ChangePasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Like every getter here, this creates its LiveData on first call and returns that same
     * instance afterwards, so observers and posters share one object.
     */
    public MutableLiveData<String> getCurrentPasswordError() {
        if (currentPasswordError == null) {
            currentPasswordError = new MutableLiveData<>();
        }

        return currentPasswordError;
    }

    public MutableLiveData<Boolean> getLoadingData2() {
        if (loadingData2 == null) {
            loadingData2 = new MutableLiveData<>();
        }

        return loadingData2;
    }

    public MutableLiveData<String> getNewPasswordData() {
        if (newPasswordData == null) {
            newPasswordData = new MutableLiveData<>();
        }

        return newPasswordData;
    }

    public MutableLiveData<String> getMessageData() {
        if (messageData == null) {
            messageData = new MutableLiveData<>();
        }

        return messageData;
    }

    public MutableLiveData<Boolean> getDialogData() {
        if (dialogData == null) {
            dialogData = new MutableLiveData<>();
        }

        return dialogData;
    }

    public MutableLiveData<Boolean> getSuccessData() {
        if (successData == null) {
            successData = new MutableLiveData<>();
        }

        return successData;
    }

    public MutableLiveData<String> getConfirmPasswordError() {
        if (confirmPasswordError == null) {
            confirmPasswordError = new MutableLiveData<>();
        }

        return confirmPasswordError;
    }

    public MutableLiveData<String> getNewPasswordError() {
        if (newPasswordError == null) {
            newPasswordError = new MutableLiveData<>();
        }

        return newPasswordError;
    }

    public MutableLiveData<Boolean> getButtonData() {
        if (buttonData == null) {
            buttonData = new MutableLiveData<>();
        }

        return buttonData;
    }

    public MutableLiveData<String> getHeaderData() {
        if (headerData == null) {
            headerData = new MutableLiveData<>();
        }

        return headerData;
    }

    @Override
    public ProfileContracts.ProfileNameView setProfileNameListener(ProfileContracts.ProfileNameView.ProfileNameListener input) {
        callback = input;
        return this;
    }

    @Override
    public TransferContracts.TransferResultView setTransferResultListener(TransferContracts.TransferResultView.TransferResultListener input) {
        otpCallback = input;
        return this;
    }

    public MutableLiveData<Boolean> getSubmitEnabledData() {
        if (submitEnabledData == null) {
            submitEnabledData = new MutableLiveData<>();
        }

        return submitEnabledData;
    }

    /**
     * Each password setter stores its value and then recomputes submit enablement, so the button
     * follows every keystroke.
     */
    public void setConfirmPassword(String input) {
        this.confirmPassword = input;
        updateSubmitState();
    }

    public void setCurrentPassword(String input) {
        this.currentPassword = input;
        updateSubmitState();
    }

    public void setNewPassword(String input) {
        this.newPassword = input;
        updateSubmitState();
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        // These flags use setValue, which LiveData only allows on the main thread. They are set
        // before the view model is bound to the navigator.
        getSuccessData().setValue(true);
        getButtonData().setValue(true);
        getDialogData().setValue(true);
        navigator.bind(source, this);
    }

    public void submit() {
        // Only the OTP path sends the current password. The listener picked by useOtp must have
        // been registered, or the call throws.
        if (useOtp) {
            otpCallback.onTransferResult(currentPassword, newPassword, confirmPassword);
        } else {
            callback.onProfileNameChange(newPassword, confirmPassword);
        }
    }

    public void updateSubmitState() {
        // Submit is enabled when the new and confirmation fields are both non-empty, plus a
        // current password once verified is true. Example: with verified true, current "" and both
        // other fields "a", the result is (false || false) && true && true = false. With verified
        // false, the same input gives true.
        getSubmitEnabledData().setValue((!verified || !currentPassword.isEmpty()) && !newPassword.isEmpty() && !confirmPassword.isEmpty());
    }

    @Override
    public void setTransferResultState(boolean forceAuth, boolean useOtp) {
        // useOtp is stored before the branches, so submit follows it even when neither branch
        // runs.
        this.useOtp = useOtp;

        // The OTP branch takes priority. forceAuth only changes the title, and only when OTP is
        // off.
        if (useOtp) {
            verified = true;

            getTitleData().postValue(getAppContext().getString(R.string.change_password_otp_title));
            getHeaderData().postValue(getAppContext().getString(R.string.change_password_otp_header));
            getMessageData().postValue(getAppContext().getString(R.string.change_password_otp_message));

            getLoadingData2().postValue(true);
        } else if (forceAuth) {
            getTitleData().postValue(getAppContext().getString(R.string.change_password_forced_title));
        }
    }

    @Override
    public void onResultCode(int errorCode) {
        // Each code is matched exactly, and only these five produce a message. Any other value,
        // including a sum such as 4096 + 2048 = 6144, falls to the default and is ignored.
        switch (errorCode) {
            case 32768:
                getConfirmPasswordError().postValue(getAppContext().getString(R.string.error_confirm_password));
                break;
            case 4096:
                getConfirmPasswordError().postValue(getAppContext().getString(R.string.error_password_mismatch));
                break;
            case 2048:
                getConfirmPasswordError().postValue("Please enter your new password");
                break;
            case 8192:
                getNewPasswordData().postValue(getAppContext().getString(R.string.error_password_format));
                break;
            case 16384:
                getCurrentPasswordError().postValue("Please enter your current password");
                break;
            default:
                break;
        }
    }
}
