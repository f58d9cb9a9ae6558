/*
 * Backs a registration screen in a flow: it keeps the completion and refresh callbacks the flow
 * hands over, exposes lazily created LiveData for a URI string and for existing-user, invalid and
 * failure signals, and maps RegistrationException flags onto those signals in onError. Its
 * navigator, set by RegistrationViewModelMembersInjector, is attached to each request passed to
 * handleTitleIntent.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import registration.Request;

import ae.selmelor.digitalksa.model.TextValue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.component.ComponentHolder;

import com.bridenix.uc.RegistrationException;
import com.bridenix.ui.base.BaseViewModel;

import flow.FlowContract.FlowScreen;

import payment.PaymentDetail;

public class RegistrationViewModel extends BaseViewModel implements FlowScreen {

    /**
     * These fields stay null until their getter first runs, so observers should go through the
     * getters.
     */
    public MutableLiveData<String> uriData;
    public MutableLiveData<Void> existingUserSignal;
    public MutableLiveData<Void> failureSignal;
    public MutableLiveData<Void> invalidSignal;

    public RegistrationViewModel(@NonNull Application application) {
        super(application);
    }

    public RefreshListener callback;
    public Completion actionHandler;

    @Override
    public FlowScreen pushScreen(Completion actionHandler) {
        this.actionHandler = actionHandler;
        return this;
    }

    public void performAction() {
        // actionHandler starts null, so this needs a prior pushScreen call.
        actionHandler.onComplete();
    }

    public MutableLiveData<Void> getFailureSignal() {
        if (failureSignal == null) {
            failureSignal = new MutableLiveData<>();
        }
        return failureSignal;
    }

    public MutableLiveData<Void> getExistingUserSignal() {
        if (existingUserSignal == null) {
            existingUserSignal = new MutableLiveData<>();
        }
        return existingUserSignal;
    }


    public MutableLiveData<String> getUriData() {
        if (uriData == null) {
            uriData = new MutableLiveData<>();
        }
        return uriData;
    }


    @Override
    public void handleTitleIntent(Object request, Intent intent) {
        super.handleTitleIntent(request, intent);
        navigator.attach(request, this);
    }

    @Override
    public void invokeCancel() {
        // Likewise needs addRefreshListener first, since callback starts null.
        callback.onRefresh();
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof RegistrationException) {
            RegistrationException exception = (RegistrationException) e;
            // The email flag is checked first, so an exception flagging both email and mobile
            // posts only the existing-user signal.
            if (exception.isEmailRegistered()) {
                // postValue(null) carries no data; observers react to the event alone, and it can
                // be called off the main thread.
                getExistingUserSignal().postValue(null);
            } else  if (exception.isMobileRegistered()) {
                getInvalidSignal().postValue(null);
            } else {
                getFailureSignal().postValue(null);
            }
        } else {
            super.onError(e);
        }
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void showScreen(Request request, PaymentDetail success) {
        // The request must be a TextValue or the cast throws; its value is parsed as a Uri and
        // posted back as a string.
        getUriData().postValue(Uri.parse(((TextValue) request).getValue()).toString());
    }

    @Override
    public FlowScreen addRefreshListener(RefreshListener callback) {
        this.callback = callback;
        return this;
    }

    public MutableLiveData<Void> getInvalidSignal() {
        if (invalidSignal == null) {
            invalidSignal = new MutableLiveData<>();
        }
        return invalidSignal;
    }
}
