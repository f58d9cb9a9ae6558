/*
 * Backs the success screen of the product flow. onEnter injects it from ComponentHolder, and
 * handleTitleIntent binds it to the navigator. The text given to showLeadError is posted to
 * referenceNumber, and onDoneClick calls the listener stored by setLeadListener.
 */
package applyproduct;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.component.ComponentHolder;
import app.nav.PaymentContracts;

import com.bridenix.ui.base.BaseViewModel;

/**
 * The last step of the product flow: shows the reference number of the created lead; Done ends
 * the flow.
 */
public class ApplyProductSuccessViewModel extends BaseViewModel implements PaymentContracts.LeadCreateView {

    public LeadCreateListener listener;
    public MutableLiveData<String> referenceNumber;

    public ApplyProductSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        navigator.bind(source, this);
    }

    public MutableLiveData<String> getReferenceNumber() {
        // Created on first access, so observers and showLeadError share one instance.
        return referenceNumber == null ? referenceNumber = new MutableLiveData<>() : referenceNumber;
    }

    @Override
    public PaymentContracts.LeadCreateView setLeadListener(LeadCreateListener listener) {
        this.listener = listener;
        return this;
    }

    /** The flow hands the lead's reference number here. */
    @Override
    public void showLeadError(String message) {
        // postValue may be called off the main thread; observers get the value later on the main
        // thread.
        getReferenceNumber().postValue(message);
    }

    public void onDoneClick() {
        // Done does nothing until a listener is set.
        if (listener != null) listener.onLeadCreated();
    }
}
