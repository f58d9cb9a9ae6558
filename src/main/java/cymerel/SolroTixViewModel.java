/*
 * View model for a top-up screen that implements SolroTix.TopUpView. onEnter injects
 * sessionManager through the activity component. handleTitleIntent attaches this view to that
 * session manager and publishes the intent's title, so sessionManager must be injected before it
 * runs. showImage posts the URI as a string to a lazily created holder, and confirm forwards to
 * the callback given to setCallback2.
 */
package cymerel;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;

import javax.inject.Inject;

import session.SessionManager;

public class SolroTixViewModel extends BaseViewModel implements SolroTix.TopUpView {
    public MutableLiveData<String> uriLiveData;
    public SolroTix.TopUpView.TopUpViewCallback callback;
    @Inject
    public SessionManager sessionManager;

    public SolroTixViewModel(
            @NonNull Application application) {
        super(application);
    }

    /**
     * The holder is created on the first call and returned unchanged afterwards.
     */
    public MutableLiveData<String> getUriLiveData() {
        if(uriLiveData == null){
            uriLiveData = new MutableLiveData<>();
        }
        return uriLiveData;
    }

    @Override
    public void showImage(Uri uri) {
        // postValue may be called off the main thread; LiveData delivers the value later on the
        // main thread.
        getUriLiveData().postValue(uri.toString());
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void handleTitleIntent(Object navigator, Intent data) {
        super.handleTitleIntent(navigator, data);

        sessionManager.attach(navigator, this);
        // setValue must run on the main thread. A missing "title" extra gives null.
        getTitleData().setValue(data.getStringExtra("title"));
    }

    @Override
    public SolroTix.TopUpView setCallback2(SolroTix.TopUpView.TopUpViewCallback callback2) {
        this.callback = callback2;

        // Returns this so the call can be chained.
        return this;
    }

    @Override
    public void onEnter() {
        AppState.getActivityComponent().injectSolroTixScreen(this);
    }

    public void confirm(){
        // Throws NullPointerException if setCallback2 has not been called first.
        callback.onCancel();
    }
}
