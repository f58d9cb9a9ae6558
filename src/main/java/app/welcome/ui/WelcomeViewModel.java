package app.welcome.ui;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.s_2;

import app.banking.StatusCode;
import app.onboarding.OnboardingViewModel;

import lib.ibm.uc.WelcomeUser;

public class WelcomeViewModel extends OnboardingViewModel {

    /***************************************************************************************
     ************************************* Livedata ****************************************
     ***************************************************************************************/
    public s_2<Boolean> registeredState;
    public s_2<Boolean> loadingState;
    public s_2<Void> successSignal;
    public s_2<Void> errorSignal;

    public s_2<Boolean> getRegisteredState() {
        if (registeredState == null) {
            registeredState = new s_2<>();
        }
        return registeredState;
    }

    public s_2<Boolean> getLoadingState() {
        if (loadingState == null) {
            loadingState = new s_2<>();
        }
        return loadingState;
    }

    public WelcomeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void showLocaleChanged(StatusCode statusCode) {
        // Only code 66, the same code registerUser sends, ends loading and marks the user
        // registered. Every other code goes to handleOtherStatus.
        if (statusCode.getCode() != 66) {
            handleOtherStatus();
        } else {
            getLoadingState().m(false);
            getRegisteredState().m(true);
        }
    }

    public void registerUser() {
        useCase.k2(StatusCode.of(66));
    }

    public void navigateToWelcome() {
        registerCallback.onStateChanged(WelcomeUser.UserState.REGISTERED);
    }

    @Override
    public void showWelcome() {
        // Void signals carry no data, so observers react to the emission itself. The posted value
        // is always null.
        getErrorSignal().m(null);
    }

    @Override
    public void showReview() {
        getSuccessSignal().m(null);
    }

    public s_2<Void> getErrorSignal() {
        if (errorSignal == null) {
            errorSignal = new s_2<>();
        }
        return errorSignal;
    }

    public s_2<Void> getSuccessSignal() {
        if (successSignal == null) {
            successSignal = new s_2<>();
        }
        return successSignal;
    }
}
