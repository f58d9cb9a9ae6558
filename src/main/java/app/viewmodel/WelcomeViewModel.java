/*
 * Backs a welcome screen: handleResult posts a greeting built from the welcome_user string and the
 * result's name, signalReady sets the accepted state to true, and setAccepted forwards the user's
 * toggle to the listener registered through setToggleListener.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.component.ComponentHolder;

import com.bridenix.ui.base.BaseViewModel;

import flow.FlowContract.FlowNavigator;

import payment.PaymentDetail;

public class WelcomeViewModel extends BaseViewModel implements FlowNavigator {

    public MutableLiveData<String> welcomeMessage;
    public MutableLiveData<Boolean> acceptedState;
    public FlowNavigator.ToggleListener callback;

    public WelcomeViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAccepted(boolean accepted) {
        // callback starts null, so setToggleListener must have been called first.
        callback.onToggled(accepted);
    }



    public MutableLiveData<String> getWelcomeMessage() {
        if (welcomeMessage == null) {
            welcomeMessage = new MutableLiveData<>();
        }
        return welcomeMessage;
    }

    public void signalReady() {
        // setValue updates observers at once and must run on the main thread, unlike the postValue
        // used for the greeting.
        getAcceptedState().setValue(true);
    }

    @Override
    public void handleTitleIntent(Object request, Intent intent) {
        super.handleTitleIntent(request, intent);
        navigator.attach(request, this);
    }

    @Override
    public FlowNavigator setToggleListener(FlowNavigator.ToggleListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void handleResult(PaymentDetail success) {
        // For a name N, the message is the welcome_user text, one space, then N.
        getWelcomeMessage().postValue(String.format("%s %s", getAppContext().getString(R.string.welcome_user), success.getName()));
    }

    public MutableLiveData<Boolean> getAcceptedState() {
        if (acceptedState == null) {
            acceptedState = new MutableLiveData<>();
        }
        return acceptedState;
    }

    @Override
    public void invokeCancel() {

    }
}
