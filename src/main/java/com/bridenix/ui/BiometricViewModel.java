/*
 * Runs a biometric confirmation and publishes its outcome as a message string and a color resource
 * id, which BiometricFragment observes. handleTitleIntent injects dependencies and then starts
 * authentication with this model as the ConfirmAction, so onConfirm and onError receive the
 * result.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.nav.ConfirmContracts;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import lib.ibm.uc.BiometricAuthCancelled;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;

public class BiometricViewModel extends BaseViewModel implements ConfirmContracts.ConfirmAction {

    public MutableLiveData<String> messageData;
    public MutableLiveData<Integer> colorResIdData;

    public BiometricViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first call and reused after that, so the fragment and the result callbacks share
     * one LiveData.
     */
    public MutableLiveData<Integer> getColorResIdData() {
        if (colorResIdData == null)
            colorResIdData = new MutableLiveData<>();
        return colorResIdData;
    }

    public void cancelAuthentication() {
        invokeCancel();
    }

    @Override
    public void handleTitleIntent(Object owner, Intent intent) {
        super.handleTitleIntent(owner, intent);

        // Injection has to come first because navigator, used on the next line, is a member set by
        // injection (see BiometricViewModel_MembersInjector).
        AppState.getComponent().injectBiometric(this);
        navigator.authenticate(owner, this);
    }

    @Override
    public void onConfirm() {
        // postValue lets this run off the main thread; the value is delivered on the main thread,
        // and only the last of several quick posts may be seen.
        getMessageData().postValue(getAppContext().getString(R.string.biometric_confirmed));
        getColorResIdData().postValue(R.color.biometric_confirmed);
    }

    @Override
    public void onError(Exception e) {
        // Only termination is shown to the user. Cancelled, failed and unknown-failure results
        // post nothing, and any other exception goes to the base handler.
        if (e instanceof BiometricAuthTerminated) {
            getMessageData().postValue(getAppContext().getString(R.string.biometric_terminated));
            getColorResIdData().postValue(R.color.biometric_terminated);
        } else if (!(e instanceof BiometricAuthCancelled) && !(e instanceof BiometricAuthFailed) && !(e instanceof UnknownBiometricAuthFailure)) {
            super.onError(e);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    public MutableLiveData<String> getMessageData() {
        if (messageData == null)
            messageData = new MutableLiveData<>();
        return messageData;
    }
}
