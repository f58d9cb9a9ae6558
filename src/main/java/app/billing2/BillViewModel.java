/*
 * Drives a bill-selection screen. When a title or an intent arrives, it subscribes this object to
 * the navigator, and handleTitleIntent also shows progress. A later bill selection hides that
 * progress and then either raises a Boolean LiveData flag for a missing bill or passes the bill to
 * the parent view model. Fields are injected only when onEnter runs, so useCase stays null before
 * that.
 */
package app.billing2;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.billernew.NewBillerDetailsViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.component.ComponentHolder;

import app.banking.StatusCode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Bill;

public class BillViewModel extends NewBillerDetailsViewModel implements ResultActor<StatusCode, Void> {

    @Inject
    public UseCaseRunner<StatusCode> useCase;
    public List<Bill.BillGroup> bills = new ArrayList<>();
    public MutableLiveData<Boolean> messageLiveData;

    public BillViewModel(@NonNull Application app) {
        super(app);
    }

    @Override
    public void onUseCaseComplete(StatusCode banking, Void aVoid) {

    }

    @Override
    public void onUseCaseCancel(StatusCode result) {

    }

    @Override
    public void onBillSelected(Bill bill) {
        // Hides the progress shown by handleTitleIntent before either branch, so a null bill still
        // stops the indicator.
        hideProgress();
        if (bill == null) {
            // postValue allows this to run off the main thread; it goes through the getter because
            // the field starts null.
            getMessageLiveData().postValue(Boolean.TRUE);
        } else {
            super.onBillSelected(bill);
        }
    }

    @Override
    public void handleTitleIntent(Object viewHolder, Intent intent) {
        super.handleTitleIntent(viewHolder, intent);
        navigator.subscribe(viewHolder, this);
        showProgress();
    }

    public MutableLiveData<Boolean> getMessageLiveData() {
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void onIntentReceived(Object owner, Intent intent) {
        super.onIntentReceived(owner, intent);
        // Unlike handleTitleIntent, this path subscribes without showing progress.
        navigator.subscribe(owner, this);
    }
}
