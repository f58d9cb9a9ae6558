/*
 * Holds a lazily created close signal and hands itself to the injected navigator when a title
 * intent arrives. onEnter fills the navigator through the shared component, so it has to run
 * before handleTitleIntent uses that field.
 */
package soltavel;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.component.ComponentHolder;

import com.bridenix.ui.base.BaseViewModel;

public class LetterStatusViewModel extends BaseViewModel {

    public MutableLiveData<Void> closeSignal;

    public LetterStatusViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The LiveData holder is made on first request, and later calls return the same instance.
     */
    public MutableLiveData<Void> getCloseSignal() {
        if (closeSignal == null) {
            closeSignal = new MutableLiveData<Void>();
        }
        return closeSignal;
    }

    @Override
    public void handleTitleIntent(Object host, Intent intent) {
        super.handleTitleIntent(host, intent);
        // Dispatches this model to the navigator once the base class has handled the intent.
        navigator.dispatch(host, this);
    }

    @Override
    public void onError(Exception error) {

    }

    public void onClosed() {

    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }
}
