package transfer2;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.s_2;

import app.di17.ManagerModule2;
import app.di17.ModelComponent;

import com.bridenix.manager.InquiryService;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;

import javax.inject.Inject;

public class TransferViewModel extends BaseViewModel {
    public s_2<String> accountLiveData, feeLiveData, balanceLiveData, statusLiveData;
    public s_2<String> errorLiveData, successLiveData;
    public s_2<String> verifiedLiveData;
    public s_2<String> limitLiveData;

    @Inject
    public InquiryService transferManager;

    public TransferViewModel(
            @NonNull Application application) {
        super(application);

        // Every construction builds a new component and overwrites the shared
        // AppState.modelComponent, so the most recently created view model's component wins. The
        // activity component must already exist at this point.
        ModelComponent.Builder builder = ModelComponent.builder();
        builder.activityComponent(AppState.getActivityComponent());
        builder.managerModule2(new ManagerModule2());
        AppState.modelComponent = builder.build();

        // Injecting here sets transferManager before any caller can reach verifyTransfer.
        AppState.modelComponent.injectListener(this);
    }

    private void postVerified(String result){

        verifiedLiveData.m(result);
    }

    private void postFailure(String error){

        successLiveData.m(error);
    }

    public s_2<String> getStatusLiveData() {
        if(statusLiveData == null){
            statusLiveData = new s_2<>();
        }
        return statusLiveData;
    }

    public s_2<String> getBalanceLiveData() {
        if(balanceLiveData == null){
            balanceLiveData = new s_2<>();
        }
        return balanceLiveData;
    }

    public s_2<String> getErrorLiveData() {
        if(errorLiveData == null){
            errorLiveData = new s_2<>();
        }
        return errorLiveData;
    }

    public s_2<String> getFeeLiveData() {
        if(feeLiveData == null){
            feeLiveData = new s_2<>();
        }
        return feeLiveData;
    }

    public s_2<String> getLimitLiveData() {
        if(limitLiveData == null){
            limitLiveData = new s_2<>();
        }
        return limitLiveData;
    }

    // Always replaced with a fresh instance, unlike the other getters
    public s_2<String> getSuccessLiveData() {
        successLiveData = new s_2<>();
        return successLiveData;
    }

    public s_2<String> getAccountLiveData() {
        if(accountLiveData == null){
            accountLiveData = new s_2<>();
        }
        return accountLiveData;
    }

    /**
     * Reads the account, fee, balance and status holders, so all four getters must have run first,
     * or this throws a NullPointerException. Each call returns a new holder, and the callback
     * writes to whichever holder the field references when it fires.
     */
    public s_2<String> verifyTransfer(){
        verifiedLiveData = new s_2<>();

        transferManager.inquireBalanceTransfer(accountLiveData.e(), feeLiveData.e(),
                balanceLiveData.e(), statusLiveData.e(), s -> TransferViewModel.this.postVerified(s),
                s -> TransferViewModel.this.postFailure(s));

        return verifiedLiveData;
    }
}
