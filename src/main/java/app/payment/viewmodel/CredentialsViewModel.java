/*
 * Backs a username and password form: each text change stores the value and posts to submitEnabled
 * whether both are non-empty. submit passes the pair to the injected presenter and cancel asks it
 * to abort. Result codes reported back become string resources on either the error or the info
 * LiveData. The title and cancel hooks register this object with AppState, the navigator and the
 * presenter, so navigator and presenter must be injected first; every LiveData is created lazily
 * by its getter.
 */
package app.payment.viewmodel;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.nav.CardContracts;

import com.bridenix.R;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CredentialsViewModel extends BaseViewModel implements CardContracts.CardSelectAction {
    @Inject
    public CardContracts.CardPresenter presenter;

    @Inject
    public InputValidator inputValidator;

    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> infoMessage;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<Boolean> submitEnabled;

    public MutableLiveData<Boolean> finished;

    public String username;
    public String password;

    public CredentialsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getInfoMessage() {
        if (infoMessage == null) {
            infoMessage = new MutableLiveData<>();
        }
        return infoMessage;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new MutableLiveData<>();
        }
        return submitEnabled;
    }

    /**
     * Follows the same rule as the card form: null or "" in either field disables submit, but
     * whitespace does not. Example: username "a" with password "" gives false.
     */
    public boolean isInputValid() {
        return StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password);
    }

    public void cancel() {
        presenter.abort();
    }

    public void onPasswordChanged(Editable s) {
        // s.toString() takes a snapshot of the current text, and a null Editable throws here.
        password = s.toString();
        getSubmitEnabled().postValue(isInputValid());
    }

    public void onUsernameChanged(Editable s) {
        username = s.toString();
        getSubmitEnabled().postValue(isInputValid());
    }

    public void submit() {
        presenter.updateCardMessage(username, password);
    }

    @Override
    public void handleTitleIntent(Object title, Intent icon) {
        super.handleTitleIntent(title, icon);
        AppState.getInstance().injectCredentials(this);
        // navigator has to be set by this point because it is dereferenced; the members injector
        // is what assigns it.
        navigator.attach(title, this);
    }

    @Override
    public void invokeCancel() {
        super.invokeCancel();
        presenter.setCardCallback(this);
    }

    // Maps the presenter's result codes to the matching message.
    @Override
    public void onResultCode(int resultCode) {
        // Codes 32 and 64 go to errorMessage and 128 goes to infoMessage; any other code is
        // ignored and changes neither.
        switch (resultCode) {
            case 32:
                getErrorMessage().postValue(getAppContext().getString(R.string.error_credentials_code_32));
                break;
            case 64:
                getErrorMessage().postValue(getAppContext().getString(R.string.error_credentials_code_64));
                break;
            case 128:
                getInfoMessage().postValue(getAppContext().getString(R.string.info_credentials_code_128));
                break;
        }
    }

    public MutableLiveData<Boolean> getFinished() {
        if (finished == null) {
            finished = new MutableLiveData<>();
        }
        return finished;
    }
}
