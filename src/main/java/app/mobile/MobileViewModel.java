package app.mobile;

import android.app.Application;

import androidx.lifecycle.s_2;

import androidx.annotation.NonNull;

import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.nav.LocaleContracts;
import app.nav.PaymentContracts;
import app.nav.ReviewContracts;
import app.login.BaseLoginViewModel;

import com.bridenix.model.UserMobile;

public class MobileViewModel extends BaseLoginViewModel<UserMobile> implements ReviewContracts.ReviewNextAction, LocaleContracts.LocaleListView, PaymentContracts.ProductEmptyView {

    public s_2<Boolean> networkStateLive;
    public s_2<Integer> errorCodeLive;
    public s_2<String> errorMessageLive;
    public s_2<Boolean> successLive;
    public s_2<Boolean> failureLive;
    public s_2<Boolean> connectionLive;
    public String mobileNumber;
    public String countryCode;
    public s_2<Void> finishedEvent;
    public boolean welcomeShown;

    public MobileViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public UserMobile createModel() {
        return new UserMobile(mobileNumber, countryCode);
    }

    public void openLoginScreen() {
        loginUseCase.k2(StatusCode.of(1005));
    }

    public void openHomeScreen() {
        loginUseCase.k2(StatusCode.of(1));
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
        // The superclass runs first. networkState then reports welcomeShown, which becomes true
        // only after showReview.
        super.setStepEnabled(enabled);

        networkStateEvents().m(welcomeShown);
        connectionEvents().m(enabled);
    }

    @Override
    public void showLocaleChanged(StatusCode code) {

        if (code.getCode() == 1) {
            successEvents().m(false);
            failureEvents().m(true);
        } else {
            onStepFailed();
        }
    }

    public void clearSession() {
        sessionHandler.clear();
    }

    @Override
    public void showStepLoading() {
        super.showStepLoading();

        // Only countryCode is cleared; mobileNumber keeps its last value.
        countryCode = "";
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void startSession(UserMobile obj) {
        // Both fields are set before parsing, so they change even when the number is rejected.
        mobileNumber = obj.getMobileNumber();
        countryCode = obj.getCountryCode();
        try {
            // A leading zero is dropped: "0501234567" gives 501234567. Values above 2147483647,
            // such as "9999999999", throw, as does a null. In that case neither value is
            // published, including the country code.
            errorCodeEvents().m(Integer.parseInt(obj.getMobileNumber()));
            errorMessageEvents().m(obj.getCountryCode());
        } catch (NumberFormatException ignored) {
            // a non-numeric value leaves the live data untouched
        }


    }


    @Override
    public void showReview() {
        // Set before the event is fired, so any later setStepEnabled reports true for
        // networkState.
        welcomeShown = true;
        finishedEvents().m(null);

    }

    @Override
    public void onSecondaryAction() {

    }

    /**
     * Each getter creates its value on first use and then always returns that same instance, so
     * earlier observers keep receiving updates.
     */
    public s_2<String> errorMessageEvents() {
        if (errorMessageLive == null) {
            errorMessageLive = new s_2<String>();
        }
        return errorMessageLive;
    }

    public s_2<Integer> errorCodeEvents() {
        if (errorCodeLive == null) {
            errorCodeLive = new s_2<Integer>();
        }
        return errorCodeLive;
    }

    public s_2<Boolean> connectionEvents() {
        if (connectionLive == null) {
            connectionLive = new s_2<Boolean>();
        }
        return connectionLive;
    }

    public s_2<Boolean> successEvents() {
        if (successLive == null) {
            successLive = new s_2<Boolean>();
        }
        return successLive;
    }

    public s_2<Boolean> failureEvents() {
        if (failureLive == null) {
            failureLive = new s_2<Boolean>();
        }
        return failureLive;
    }

    public s_2<Boolean> networkStateEvents() {
        if (networkStateLive == null) {
            networkStateLive = new s_2<Boolean>();
        }
        return networkStateLive;
    }

    public s_2<Void> finishedEvents() {
        if (finishedEvent == null) {
            finishedEvent = new s_2<>();
        }
        return finishedEvent;
    }
}
