/*
 * Shows a fixed status title and icon for a beneficiary through LiveData that the screen observes,
 * and passes a done signal to a callback. On onEnter the app component injects this view model,
 * which supplies the navigator. Each incoming title or plain intent then attaches its payload to
 * that navigator with this view. The navigator later calls showBeneficiary, which fills the title
 * and icon. cancel needs withCallback to have run first, since it calls the stored callback
 * directly.
 */
package app.beneficiary.status;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;
import app.payment.contract.BeneficiaryContract;

import lib.ibm.model.Beneficiary;

public class BeneficiaryStatusViewModel extends BaseViewModel implements BeneficiaryContract.BeneficiaryDetailView {

    public MutableLiveData<Integer> iconLiveData;
    public MutableLiveData<String> titleLiveData;
    public Callback actionListener;

    public BeneficiaryStatusViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates the LiveData on first use, so observers and showBeneficiary share one instance
     * however they reach it.
     */
    public MutableLiveData<Integer> getIconLiveData() {
        if (iconLiveData == null)
            iconLiveData = new MutableLiveData<>();
        return iconLiveData;
    }

    public void cancel() {
        // Throws a NullPointerException if withCallback was never called, because actionListener
        // starts out null.
        actionListener.onDone();
    }

    @Override
    public void handleTitleIntent(Object payload, Intent data) {
        super.handleTitleIntent(payload, data);
        // The base handling runs first, then this view registers with the navigator for the same
        // payload.
        navigator.attach(payload, this);
    }

    @Override
    public void showBeneficiary(Beneficiary beneficiary) {
        // postValue is used so the navigator can deliver from any thread; the beneficiary argument
        // is not read, so every call posts the same title and icon.
        getTitleLiveData().postValue(getAppContext().getString(R.string.STATUS_TITLE));
        getIconLiveData().postValue(R.drawable.STATUS_ICON);
    }

    public MutableLiveData<String> getTitleLiveData() {
        if (titleLiveData == null)
            titleLiveData = new MutableLiveData<>();
        return titleLiveData;
    }

    @Override
    public void onEnter() {
        AppState.component().injectBeneficiaryStatus(this);
    }

    @Override
    public void onIntentReceived(Object payload, Intent data) {
        navigator.attach(payload, this);
    }

    @Override
    public BeneficiaryContract.BeneficiaryDetailView withCallback(Callback callback) {
        actionListener = callback;
        return this;
    }
}
