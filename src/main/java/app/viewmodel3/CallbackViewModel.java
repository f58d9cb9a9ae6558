/*
 * Answers the summary step: handleTitleIntent routes its data through the injected navigator with
 * this object as the action, onSummaryConfirm notifies observers of the event LiveData, and
 * invokeCallback reports completion to the last listener given to setSummaryListener.
 */
package app.viewmodel3;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.nav.SummaryContracts;

import com.bridenix.ui.base.BaseViewModel;

public class CallbackViewModel extends com.bridenix.ui.base.BaseViewModel
      implements SummaryContracts.SummaryAction {
    public MutableLiveData<Void> event;

    public SummaryContracts.SummaryAction.SummaryListener callback;

    public CallbackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Made on first call and reused afterwards; with type Void only the arrival of an update
     * matters, which is why onSummaryConfirm posts null.
     */
    public MutableLiveData<Void> getEvent() {
        if(event == null) {
            event = new MutableLiveData<>();
        }

        return event;
    }

    @Override
    public void handleTitleIntent(Object data, Intent intent) {
        super.handleTitleIntent(data, intent);

        // navigator is filled by member injection, as ViewModelMembersInjector does, so routing
        // needs that to have happened first.
        navigator.route(data, this);
    }

    @Override
    public void onError(Exception error) {

    }

    @Override
    public void onEnter() {
        AppState.getComponent().injectCallback(this);
    }

    @Override
    public void onSummaryConfirm() {
        getEvent().postValue(null);
    }

    @Override
    public SummaryContracts.SummaryAction setSummaryListener(SummaryContracts.SummaryAction.SummaryListener callback) {
        this.callback = callback;
        return this;
    }

    public void invokeCallback() {
        // Throws NullPointerException if setSummaryListener has not been called with a listener.
        callback.onSummaryDone();
    }
}
