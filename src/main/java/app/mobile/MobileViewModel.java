/*
 * Backs a mobile-number login screen: it holds the entered number and country code, turns them
 * into a UserMobile model, and launches status codes through the loginUseCase runner. Callbacks
 * from the login and locale flow report results by posting to LiveData streams, each created
 * lazily by its own getter. loginUseCase is filled by injection, which onEnter requests through
 * ComponentHolder, so the launch methods depend on that step.
 */
package app.mobile;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.nav.LocaleContracts;
import app.nav.PaymentContracts;
import app.nav.ReviewContracts;
import app.login.BaseLoginViewModel;

import com.bridenix.model.UserMobile;

import app.banking.MainApplication;

public class MobileViewModel extends BaseLoginViewModel<UserMobile> implements ReviewContracts.ReviewNextAction, LocaleContracts.LocaleListView, PaymentContracts.ProductEmptyView {

    public MutableLiveData<Boolean> networkStateLive;
    public MutableLiveData<Integer> errorCodeLive;
    public MutableLiveData<String> errorMessageLive;
    public MutableLiveData<Boolean> successLive;
    public MutableLiveData<Boolean> failureLive;
    public MutableLiveData<Boolean> connectionLive;
    public String mobileNumber;
    public String countryCode;
    public MutableLiveData<Void> finishedEvent;
    public boolean welcomeShown;
    public MainApplication sessionHandler;

    public MobileViewModel(@NonNull Application application) {
        super(application);
        // The cast throws ClassCastException if the Application is not a MainApplication;
        // clearSession uses this reference.
        sessionHandler = (MainApplication) application;
    }

    @Override
    public UserMobile createModel() {
        return new UserMobile(mobileNumber, countryCode);
    }

    public void openLoginScreen() {
        // Each launch passes a fixed StatusCode to the runner: 1005 here, 1 for openHomeScreen,
        // 101 for switchLanguage.
        loginUseCase.launch(StatusCode.of(1005));
    }

    public void openHomeScreen() {
        loginUseCase.launch(StatusCode.of(1));
    }

    public void switchLanguage() {
        loginUseCase.launch(StatusCode.of(101));
    }

    public void onStepFailed() {
        // postValue delivers on the main thread, and if several values are posted before delivery,
        // observers see only the latest.
        successEvents().postValue(true);
        failureEvents().postValue(false);
    }

    @Override
    public void onStepDone() {
        closeActivity();
    }

    public void setMobile(String mobileNumber, String countryCode) {
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
    }

    @Override
    public void showLocaleError(StatusCode code) {

    }

    @Override
    public void setStepEnabled(boolean enabled) {
        super.setStepEnabled(enabled);

        // networkStateEvents receives welcomeShown, which stays false until showReview runs, while
        // connectionEvents receives the enabled flag.
        networkStateEvents().postValue(welcomeShown);
        connectionEvents().postValue(enabled);
    }

    @Override
    public void showLocaleChanged(StatusCode code) {

        // Code 1 posts success false and failure true; any other code takes the onStepFailed path,
        // which posts the opposite pair.
        if (code.getCode() == 1) {
            successEvents().postValue(false);
            failureEvents().postValue(true);
        } else {
            onStepFailed();
        }
    }

    public void clearSession() {
        sessionHandler.clearUserData();
    }

    @Override
    public void showStepLoading() {
        super.showStepLoading();

        // Runs after the base loading step and clears countryCode, so a later createModel carries
        // an empty code.
        countryCode = "";
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void startSession(UserMobile obj) {
        // The fields are assigned before the try, so they change even when parsing fails; an area
        // code of 50, for example, posts 50 as the error code and then the subscriber number as
        // the message.
        mobileNumber = obj.getAreaCode();
        countryCode = obj.getSubscriberNumber();
        try {
            errorCodeEvents().postValue(Integer.parseInt(obj.getAreaCode()));
            errorMessageEvents().postValue(obj.getSubscriberNumber());
        } catch (NumberFormatException ignored) {
            // a non-numeric value leaves the live data untouched
        }


    }


    @Override
    public void showReview() {
        welcomeShown = true;
        // Posting null is how a Void stream signals an event.
        finishedEvents().postValue(null);

    }

    @Override
    public void onSecondaryAction() {

    }

    public MutableLiveData<String> errorMessageEvents() {
        // Each getter creates its LiveData on the first call and returns that same one afterwards;
        // the public fields stay null until then.
        if (errorMessageLive == null) {
            errorMessageLive = new MutableLiveData<String>();
        }
        return errorMessageLive;
    }

    public MutableLiveData<Integer> errorCodeEvents() {
        if (errorCodeLive == null) {
            errorCodeLive = new MutableLiveData<Integer>();
        }
        return errorCodeLive;
    }

    public MutableLiveData<Boolean> connectionEvents() {
        if (connectionLive == null) {
            connectionLive = new MutableLiveData<Boolean>();
        }
        return connectionLive;
    }

    public MutableLiveData<Boolean> successEvents() {
        if (successLive == null) {
            successLive = new MutableLiveData<Boolean>();
        }
        return successLive;
    }

    public MutableLiveData<Boolean> failureEvents() {
        if (failureLive == null) {
            failureLive = new MutableLiveData<Boolean>();
        }
        return failureLive;
    }

    public MutableLiveData<Boolean> networkStateEvents() {
        if (networkStateLive == null) {
            networkStateLive = new MutableLiveData<Boolean>();
        }
        return networkStateLive;
    }

    public MutableLiveData<Void> finishedEvents() {
        if (finishedEvent == null) {
            finishedEvent = new MutableLiveData<>();
        }
        return finishedEvent;
    }
}
