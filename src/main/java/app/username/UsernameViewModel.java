/*
 * Backs a username screen: it shows a known name or a hint, tracks typed input, and enables the
 * action when either a known name or non-empty input is present. Title and subtitle are only set
 * when the incoming intent targets the NameEditor step. confirm passes the trimmed input to the
 * NameCallback registered through withNameCallback, while submit signals completion through the
 * superclass callback. Text values are exposed as lazily created LiveData for a view to observe.
 */
package app.username;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.payment.contract.BeneficiaryNameContract.NameEditor;
import app.payment.contract.BeneficiaryNameContract.NameView;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import org.apache.commons.lang3.StringUtils;

public class UsernameViewModel extends BaseViewModel implements NameView, NameEditor {

    public MutableLiveData<String> titleMessage;
    public MutableLiveData<String> hintMessage;
    public MutableLiveData<String> usernameMessage;
    public MutableLiveData<String> subtitleMessage;
    public MutableLiveData<Boolean> enabledState;
    public String username;
    /**
     * Set by withNameCallback; confirm throws if it is still null.
     */
    public NameView.NameCallback listener;
    /**
     * Stays null until updateInput runs, and confirm trims it without a null check.
     */
    public String inputText;

    public UsernameViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<String> getTitleMessage() {
        if (titleMessage == null) {
            titleMessage = new MutableLiveData<>();
        }
        return titleMessage;
    }

    public MutableLiveData<String> getUsernameMessage() {
        if (usernameMessage == null) {
            usernameMessage = new MutableLiveData<>();
        }
        return usernameMessage;
    }

    public MutableLiveData<String> getSubtitleMessage() {
        if (subtitleMessage == null) {
            subtitleMessage = new MutableLiveData<>();
        }
        return subtitleMessage;
    }

    public MutableLiveData<Boolean> getEnabledState() {
        if (enabledState == null) {
            enabledState = new MutableLiveData<>();
        }
        return enabledState;
    }

    public MutableLiveData<String> getHintMessage() {
        if (hintMessage == null) {
            hintMessage = new MutableLiveData<>();
        }
        return hintMessage;
    }

    public void updateInput(String value) {
        inputText = value;
        // StringUtils treats null and "" as empty. With username null, input "" gives false and
        // input "a" gives true; any non-empty username gives true whatever the input.
        getEnabledState().setValue(!StringUtils.isEmpty(username) || StringUtils.isNotEmpty(value));
    }

    @Override
    public void onEnter() {
        // Dependencies are injected when the screen is entered, through the application-wide
        // component.
        AppState.getComponent().injectUsername(this);
    }

    @Override
    public void handleTitleIntent(Object from, Intent data) {
        super.handleTitleIntent(from, data);
        navigator.attach(from, this);

        if (isStepIntent(data, NameEditor.class)) {
            getTitleMessage().setValue(getAppContext().getString(R.string.title_username));
            getSubtitleMessage().setValue(getAppContext().getString(R.string.msg_username_subtitle));
        }
    }

    @Override
    public void showName(String name) {
        // The name is stored even when it is empty, and the stored value decides updateInput's
        // result.
        this.username = name;

        // When StringUtils.isEmpty(name) is false, the static hint is used and the name is shown. Otherwise
        // only the hint changes and the username holder keeps its earlier value.
        if (!StringUtils.isEmpty(name)) {
            getHintMessage().postValue(getAppContext().getString(R.string.hint_static_username));
            getUsernameMessage().postValue(name);
        } else {
            getHintMessage().postValue(getAppContext().getString(R.string.hint_username));
        }
    }

    @Override
    public NameView withNameCallback(NameCallback listener) {
        this.listener = listener;

        return this;
    }

    public void submit() {
        // Uses the callback field from the superclass, not the NameCallback set in
        // withNameCallback.
        callback.onDone();
    }

    public void confirm() {
        // Surrounding whitespace is removed before the name is reported; an input of only spaces
        // is reported as "".
        listener.onNameChanged(inputText.trim());
    }
}
