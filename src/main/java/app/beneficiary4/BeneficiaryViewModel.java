/*
 * View model acting as the beneficiary detail step. It attaches itself to the navigator when its
 * title intent is handled, and stores the flow callback passed through withCallback. submit then
 * reports completion to that callback. showBeneficiary ignores the beneficiary it receives, and
 * the message LiveData is created lazily.
 */
package app.beneficiary4;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.payment.contract.BeneficiaryContract.BeneficiaryDetailView;

import com.bridenix.ui.base.BaseViewModel;

import lib.ibm.model.Beneficiary;

public class BeneficiaryViewModel extends BaseViewModel implements BeneficiaryDetailView {

    public MutableLiveData<String> message;
    public BeneficiaryDetailView.Callback flow;

    public BeneficiaryViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }

        return message;
    }

    @Override
    public void handleTitleIntent(Object target, Intent intent) {
        super.handleTitleIntent(target, intent);

        navigator.attach(target, this);
    }

    @Override
    public void onEnter() {
        // Asks the app component to inject this instance when the step is entered.
        AppState.getComponent().injectBeneficiary(this);
    }

    @Override
    public BeneficiaryDetailView withCallback(Callback flow) {
        this.flow = flow;
        return this;
    }

    @Override
    public void showBeneficiary(Beneficiary beneficiary) {

    }

    public void submit() {
        // withCallback must have been called first, since flow starts out null.
        flow.onDone();
    }
}
