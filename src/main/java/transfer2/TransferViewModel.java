/*
 * View model for a balance transfer check. It gathers account, fee, balance and status values in
 * lazily created LiveData holders and sends them to an injected InquiryService. The constructor
 * builds a new ModelComponent on the activity component, stores it in the shared
 * AppState.modelComponent, and injects transferManager. verifyTransfer returns a fresh holder for
 * the success answer. Failure messages go to the holder last returned by getSuccessLiveData.
 */
package transfer2;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.di17.ManagerModule2;
import app.di17.ModelComponent;

import com.bridenix.manager.InquiryService;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;

import javax.inject.Inject;

public class TransferViewModel extends BaseViewModel {
    public MutableLiveData<String> accountLiveData, feeLiveData, balanceLiveData, statusLiveData;
    public MutableLiveData<String> errorLiveData, successLiveData;
    public MutableLiveData<String> verifiedLiveData;
    public MutableLiveData<String> limitLiveData;

    @Inject
    public InquiryService transferManager;

    public TransferViewModel(
            @NonNull Application application) {
        super(application);

        ModelComponent.Builder builder = ModelComponent.builder();
        builder.component(AppState.getActivityComponent());
        builder.module(new ManagerModule2());
        // This overwrites the shared static component on every construction.
        AppState.modelComponent = builder.build();

        AppState.modelComponent.injectListener(this);
    }

    private void postVerified(String result){

        // verifiedLiveData is replaced on each verifyTransfer call, so a late answer from an
        // earlier call is posted into the newest holder, not into the one that call returned.
        verifiedLiveData.postValue(result);
    }

    private void postFailure(String error){

        // Posts to the holder that getSuccessLiveData created last, and throws
        // NullPointerException if that getter was never called.
        successLiveData.postValue(error);
    }

    public MutableLiveData<String> getStatusLiveData() {
        if(statusLiveData == null){
            statusLiveData = new MutableLiveData<>();
        }
        return statusLiveData;
    }

    public MutableLiveData<String> getBalanceLiveData() {
        if(balanceLiveData == null){
            balanceLiveData = new MutableLiveData<>();
        }
        return balanceLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        if(errorLiveData == null){
            errorLiveData = new MutableLiveData<>();
        }
        return errorLiveData;
    }

    public MutableLiveData<String> getFeeLiveData() {
        if(feeLiveData == null){
            feeLiveData = new MutableLiveData<>();
        }
        return feeLiveData;
    }

    public MutableLiveData<String> getLimitLiveData() {
        if(limitLiveData == null){
            limitLiveData = new MutableLiveData<>();
        }
        return limitLiveData;
    }

    // Always replaced with a fresh instance, unlike the other getters
    public MutableLiveData<String> getSuccessLiveData() {
        // Observers of an earlier holder stop receiving failure messages once this runs again.
        successLiveData = new MutableLiveData<>();
        return successLiveData;
    }

    public MutableLiveData<String> getAccountLiveData() {
        if(accountLiveData == null){
            accountLiveData = new MutableLiveData<>();
        }
        return accountLiveData;
    }

    public MutableLiveData<String> verifyTransfer(){
        verifiedLiveData = new MutableLiveData<>();

        // The account, fee, balance and status holders must each have been created by their
        // getters first, or this throws NullPointerException. Their values are read once, at call
        // time.
        transferManager.inquireBalanceTransfer(accountLiveData.getValue(), feeLiveData.getValue(),
                balanceLiveData.getValue(), statusLiveData.getValue(), s -> TransferViewModel.this.postVerified(s),
                s -> TransferViewModel.this.postFailure(s));

        return verifiedLiveData;
    }
}
