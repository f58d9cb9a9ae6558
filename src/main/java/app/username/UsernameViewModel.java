package app.username;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.s_2;

import app.core.AppState;
import app.payment.contract.BeneficiaryNameContract.NameEditor;
import app.payment.contract.BeneficiaryNameContract.NameView;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import org.apache.commons.lang3.n_2;

/**
 * Screen state for the username step. It acts as both the name view and the name editor, so one
 * instance shows the current name and reports the edited one.
 */
public class UsernameViewModel extends BaseViewModel implements NameView, NameEditor {

    public s_2<String> titleMessage;
    public s_2<String> hintMessage;
    public s_2<String> usernameMessage;
    public s_2<String> subtitleMessage;
    public s_2<Boolean> enabledState;
    public String username;
    public NameView.NameCallback listener;
    public String inputText;

    public UsernameViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Each holder is created on first access and then reused, so observers that subscribed earlier
     * keep getting later values.
     */
    public s_2<String> getTitleMessage() {
        if (titleMessage == null) {
            titleMessage = new s_2<>();
        }
        return titleMessage;
    }

    public s_2<String> getUsernameMessage() {
        if (usernameMessage == null) {
            usernameMessage = new s_2<>();
        }
        return usernameMessage;
    }

    public s_2<String> getSubtitleMessage() {
        if (subtitleMessage == null) {
            subtitleMessage = new s_2<>();
        }
        return subtitleMessage;
    }

    public s_2<Boolean> getEnabledState() {
        if (enabledState == null) {
            enabledState = new s_2<>();
        }
        return enabledState;
    }

    public s_2<String> getHintMessage() {
        if (hintMessage == null) {
            hintMessage = new s_2<>();
        }
        return hintMessage;
    }

    public void updateInput(String value) {
        inputText = value;
        // Recomputed on every input change from both the username stored by showName and the new
        // value.
        getEnabledState().p(!n_2.f0(username) || n_2.h0(value));
    }

    @Override
    public void onEnter() {
        AppState.getComponent().inject(this);
    }

    @Override
    public void handleTitleIntent(Object from, Intent data) {
        super.handleTitleIntent(from, data);
        navigator.attach(from, this);

        // Title and subtitle are set only when the intent targets the NameEditor step.
        if (isStepIntent(data, NameEditor.class)) {
            getTitleMessage().p(getAppContext().getString(R.string.title_username));
            getSubtitleMessage().p(getAppContext().getString(R.string.msg_username_subtitle));
        }
    }

    @Override
    public void showName(String name) {
        this.username = name;

        // When n_2.f0(name) is false, the static hint is used and the name is shown. Otherwise
        // only the hint changes and the username holder keeps its earlier value.
        if (!n_2.f0(name)) {
            getHintMessage().m(getAppContext().getString(R.string.hint_static_username));
            getUsernameMessage().m(name);
        } else {
            getHintMessage().m(getAppContext().getString(R.string.hint_username));
        }
    }

    @Override
    public NameView withNameCallback(NameCallback listener) {
        this.listener = listener;

        return this;
    }

    public void submit() {
        actionCallback.onAction();
    }

    public void confirm() {
        // inputText starts null and is set only by updateInput, so that must run first.
        // Surrounding whitespace is dropped before reporting.
        listener.onNameChanged(inputText.trim());
    }
}
