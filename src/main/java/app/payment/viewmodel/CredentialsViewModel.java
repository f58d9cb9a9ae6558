package app.payment.viewmodel;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.s_2;

import app.core.AppState;
import app.nav.CardContracts;

import com.bridenix.R;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import org.apache.commons.lang3.n_2;

/**
 * Screen model for the username and password step. The presenter reports back through these
 * callbacks, and its result codes are mapped to messages below.
 */
public class CredentialsViewModel extends BaseViewModel implements CardContracts.CardSelectAction {
    @Inject
    public CardContracts.CardPresenter presenter;

    @Inject
    public InputValidator inputValidator;

    /**
     * Each holder stays null until its getter first creates it, so read them through the getters,
     * not the public fields.
     */
    public s_2<String> errorMessage;
    public s_2<String> infoMessage;
    public s_2<Boolean> loading;
    public s_2<Boolean> submitEnabled;

    public s_2<Boolean> finished;

    /**
     * Both stay null until their change handler first runs, and submit passes them on as they are.
     */
    public String username;
    public String password;

    public CredentialsViewModel(@NonNull Application application) {
        super(application);
    }

    public s_2<String> getInfoMessage() {
        if (infoMessage == null) {
            infoMessage = new s_2<>();
        }
        return infoMessage;
    }

    public s_2<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new s_2<>();
        }
        return errorMessage;
    }

    public s_2<Boolean> getLoading() {
        if (loading == null) {
            loading = new s_2<>();
        }
        return loading;
    }

    public s_2<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new s_2<>();
        }
        return submitEnabled;
    }

    public boolean isInputValid() {
        return n_2.h0(username) && n_2.h0(password);
    }

    public void cancel() {
        presenter.abort();
    }

    public void onPasswordChanged(Editable s) {
        password = s.toString();
        // Recomputed from both fields on each edit, so changing either one can turn submit on or
        // off.
        getSubmitEnabled().m(isInputValid());
    }

    public void onUsernameChanged(Editable s) {
        username = s.toString();
        getSubmitEnabled().m(isInputValid());
    }

    public void submit() {
        presenter.updateCardMessage(username, password);
    }

    @Override
    public void handleTitleIntent(Object title, Intent icon) {
        super.handleTitleIntent(title, icon);
        // Injection comes before attach because navigator is one of the members the injector
        // assigns.
        AppState.getInstance().injectCredentials(this);
        navigator.attach(title, this);
    }

    @Override
    public void invokeCancel() {
        super.invokeCancel();
        // Runs after the base cancel handling and registers this model again as the presenter's
        // card callback.
        presenter.setCardCallback(this);
    }

    // Maps the presenter's result codes to the matching message.
    @Override
    public void onResultCode(int resultCode) {
        // Codes other than 32, 64 and 128 leave both messages untouched. Only 128 goes to the info
        // message.
        switch (resultCode) {
            case 32:
                getErrorMessage().m(getAppContext().getString(R.string.error_credentials_code_32));
                break;
            case 64:
                getErrorMessage().m(getAppContext().getString(R.string.error_credentials_code_64));
                break;
            case 128:
                getInfoMessage().m(getAppContext().getString(R.string.info_credentials_code_128));
                break;
        }
    }

    public s_2<Boolean> getFinished() {
        if (finished == null) {
            finished = new s_2<>();
        }
        return finished;
    }
}
