/*
 * Holds the state of a login or registration form. The setters store email, password and name and
 * recompute whether submit is enabled. submit hands the three values to the registered
 * ProfileSummaryListener, and onResultCode turns outcome codes into localized messages on error
 * LiveData. Acting as a ProfileSummaryView, it switches the title between register and login
 * labels and mirrors that flag into the loading state. onEnter asks the app component to inject
 * the navigator.
 */
package app.login2;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import app.nav.ProfileContracts.ProfileSummaryView;
import app.nav.ProfileContracts.ProfileSummaryView.ProfileSummaryListener;

import app.core.AppState;

public class LoginViewModel extends BaseViewModel implements ProfileSummaryView {

    /**
     * These start empty rather than null, so updateSubmitEnabled can call isEmpty before any
     * setter has run.
     */
    public String email = "";
    public String password = "";
    public String name = "";

    public MutableLiveData<String> generalError;
    public MutableLiveData<String> emailError;
    public MutableLiveData<String> passwordError;
    public MutableLiveData<Boolean> loadingState;
    public MutableLiveData<Boolean> submitEnabled;
    /**
     * Stays null until setProfileSummaryListener is called; submit dereferences it without a
     * check.
     */
    public ProfileSummaryListener listener;

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each LiveData getter creates its holder on first use, so observers and posters always reach
     * the same instance.
     */
    public MutableLiveData<String> getGeneralError() {
        if (generalError == null) {
            generalError = new MutableLiveData<>();
        }
        return generalError;
    }

    public MutableLiveData<String> getPasswordError() {
        if (passwordError == null) {
            passwordError = new MutableLiveData<>();
        }
        return passwordError;
    }

    public MutableLiveData<String> getEmailError() {
        if (emailError == null) {
            emailError = new MutableLiveData<>();
        }
        return emailError;
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new MutableLiveData<>();
        }
        return submitEnabled;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        if (loadingState == null) {
            loadingState = new MutableLiveData<>();
        }
        return loadingState;
    }

    /**
     * Every setter re-evaluates the submit flag, so the button state follows each keystroke that
     * reaches it.
     */
    public void setEmail(String email) {
        this.email = email;
        updateSubmitEnabled();
    }

    public void setName(String name) {
        this.name = name;
        updateSubmitEnabled();
    }

    public void setPassword(String password) {
        this.password = password;
        updateSubmitEnabled();
    }

    /**
     * Arguments go out in the order password, email, name, which the listener must match.
     */
    public void submit() {
        listener.onProfileSummaryAction(password, email, name);
    }

    /**
     * Submit is enabled only when all three fields are non-empty; for example email "a@b",
     * password "x" and name "" gives false. setValue is used, so this must run on the main thread.
     */
    public void updateSubmitEnabled() {
        boolean enable = !password.isEmpty() && !email.isEmpty()
                && !name.isEmpty();

        getSubmitEnabled().setValue(enable);
    }

    @Override
    public void handleTitleIntent(Object result, Intent intent) {
        super.handleTitleIntent(result, intent);
        // Runs after the base handling and passes this view model, so the navigator can route the
        // result back through the callbacks below.
        navigator.handleResult(result, this);
    }

    @Override
    public void onEnter() {
        // Injection is deferred until the view is entered, so the navigator is unset before then.
        AppState.getComponent().injectLogin(this);
    }

    @Override
    public void onResultCode(int code) {
        // codes 1 and 2 are email errors, 4 and 8 password errors, 256 a general error
        switch (code) {
            // Only exact matches post anything; a combined value such as 3, or any other unlisted
            // code, is silently ignored.
            case 1:
                getEmailError().postValue(getAppContext().getString(R.string.profile_invalid_email_error));
                break;
            case 2:
                getEmailError().postValue(getAppContext().getString(R.string.profile_email_in_use_error));
                break;
            case 4:
                getPasswordError().postValue(getAppContext().getString(R.string.profile_weak_password_error));
                break;
            case 8:
                getPasswordError().postValue(getAppContext().getString(R.string.profile_wrong_password_error));
                break;
            case 256:
                getGeneralError().postValue(getAppContext().getString(R.string.profile_general_error));
                break;
        }
    }

    @Override
    public ProfileSummaryView setProfileSummaryListener(ProfileSummaryListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * true shows the register label and turns loading on; false shows the login submit label and
     * turns loading off. postValue allows calls from any thread.
     */
    @Override
    public void setProfileSummaryVisible(boolean visible) {
        getTitleData().postValue(getAppContext().getString(
                visible ? R.string.profile_summary_register_button : R.string.profile_login_submit_button));
        getLoadingState().postValue(visible);
    }

}
