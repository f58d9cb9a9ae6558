/*
 * Presents the outcome of a feedback submission: showComplaint fills a title and a message, and
 * the screen reads them through LiveData getters that create their objects lazily. cancel reports
 * completion to the listener registered through withListener. onEnter injects dependencies through
 * ComponentHolder. Both intent callbacks then attach this object to navigator, so whatever sets
 * navigator has to run before any intent arrives.
 */
package app.feedback;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import ae.selmelor.digitalksa.R;

import app.banking.StatusCode;
import app.callbacks.ComplaintContracts;
import app.component.ComponentHolder;
import app.model5.LocalizedItem;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Inject;

public class SubmissionViewModel extends BaseViewModel implements ResultActor<StatusCode, Void>, ComplaintContracts.ComplaintListView {
    public ComplaintContracts.ComplaintListView.ComplaintListListener listener;

    public MutableLiveData<String> titleData2;
    public MutableLiveData<String> statusData;
    public MutableLiveData<String> messageData;

    @Inject public UseCaseRunner<StatusCode> useCase;

    public SubmissionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each getter creates its LiveData on first use, so the screen and showComplaint share one
     * instance once either has asked for it.
     */
    public MutableLiveData<String> getTitle() {
        if (titleData2 == null)
            titleData2 = new MutableLiveData<>();
        return titleData2;
    }

    public MutableLiveData<String> getStatus() {
        if (statusData == null)
            statusData = new MutableLiveData<>();
        return statusData;
    }

    /**
     * withListener must have been called first; with no listener this throws NullPointerException.
     */
    public void cancel() {
        listener.onDone();
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        navigator.attach(source, this);
    }

    @Override
    public void onUseCaseCancel(StatusCode statusCode) {

    }

    @Override
    public void onUseCaseComplete(StatusCode statusCode, Void aVoid) {

    }

    @Override
    public void showComplaint(LocalizedItem item) {
        // postValue may be called off the main thread, and observers receive the value later on
        // the main thread.
        getTitle().postValue(item.getNameAr());
        // The description picks the message. A Complaint fills complain_reference_number with
        // nameEn and code, a Suggestion fills its string with the code only, and any other value
        // falls back to cms_thnak_you. A null description throws NullPointerException, as a switch
        // on a null String does.
        switch (item.getDescription()) {
            case "Complaint":
                getMessage().postValue(getAppContext().getString(R.string.complain_reference_number, item.getNameEn(), item.getCode()));
                break;
            case "Suggestion":
                getMessage().postValue(getAppContext().getString(R.string.feedback_reference_number, item.getCode()));
                break;
            case "ServiceRequest":
                getMessage().postValue(getAppContext().getString(R.string.sr_reference_number, item.getNameEn(), item.getCode()));
                break;
            default:
                getMessage().postValue(getAppContext().getString(R.string.cms_thnak_you));
        }
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void onIntentReceived(Object provider, Intent intent) {
        navigator.attach(provider, this);
    }

    public MutableLiveData<String> getMessage() {
        if (messageData == null)
            messageData = new MutableLiveData<>();
        return messageData;
    }

    @Override
    public ComplaintContracts.ComplaintListView withListener(ComplaintContracts.ComplaintListView.ComplaintListListener listener) {
        this.listener = listener;
        return this;
    }
}
