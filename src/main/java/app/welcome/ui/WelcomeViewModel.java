/*
 * Tracks a welcome screen's registration flow. registerUser launches the use case with status code
 * 66. showLocaleChanged turns any answer into a loading state of false, and only for code 66 also
 * posts a registered state of true. showWelcome posts the error signal and showReview posts the
 * success signal, each by posting null, since a Void LiveData carries only the event. Every
 * LiveData is created lazily by its getter, and navigateToWelcome reports the REGISTERED user
 * state to the inherited registerCallback.
 */
package app.welcome.ui;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.onboarding.OnboardingViewModel;

import lib.ibm.uc.WelcomeUser;

public class WelcomeViewModel extends OnboardingViewModel {

    /***************************************************************************************
     ************************************* Livedata ****************************************
     ***************************************************************************************/
    public MutableLiveData<Boolean> registeredState;
    public MutableLiveData<Boolean> loadingState;
    public MutableLiveData<Void> successSignal;
    public MutableLiveData<Void> errorSignal;

    public MutableLiveData<Boolean> getRegisteredState() {
        if (registeredState == null) {
            registeredState = new MutableLiveData<>();
        }
        return registeredState;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        if (loadingState == null) {
            loadingState = new MutableLiveData<>();
        }
        return loadingState;
    }

    public WelcomeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void showLocaleChanged(StatusCode statusCode) {
        // Only code 66, the same code registerUser launches with, marks the user as registered.
        // For example, 66 posts loading false and then registered true, while 12 posts only
        // loading false.
        if (statusCode.getCode() != 66) {
            handleOtherStatus();
        } else {
            getLoadingState().postValue(false);
            getRegisteredState().postValue(true);
        }
    }

    /** A locale answer for any code other than 66 only ends the loading state. */
    public void handleOtherStatus() {
        getLoadingState().postValue(false);
    }

    public void registerUser() {
        useCase.launch(StatusCode.of(66));
    }

    public void navigateToWelcome() {
        // registerCallback is inherited and is not set here, so it must be assigned before this is
        // called.
        registerCallback.onUserState(WelcomeUser.UserState.REGISTERED);
    }

    @Override
    public void showWelcome() {
        // Posting null is the whole signal, since observers react to the change and not to the
        // value.
        getErrorSignal().postValue(null);
    }

    @Override
    public void showReview() {
        getSuccessSignal().postValue(null);
    }

    public MutableLiveData<Void> getErrorSignal() {
        if (errorSignal == null) {
            errorSignal = new MutableLiveData<>();
        }
        return errorSignal;
    }

    public MutableLiveData<Void> getSuccessSignal() {
        if (successSignal == null) {
            successSignal = new MutableLiveData<>();
        }
        return successSignal;
    }
}
