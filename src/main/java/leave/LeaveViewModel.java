package leave;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.s_2;

import app.di17.ManagerModule2;
import app.di17.ModelComponent;

import com.bridenix.manager.InquiryService;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;

import javax.inject.Inject;

public class LeaveViewModel extends BaseViewModel {
    public s_2<String> feeLiveData, balanceLiveData, limitLiveData,
            statusLiveData, messageLiveData, reasonLiveData, dateLiveData;
    public s_2<Boolean> confirmedLiveData;
    public s_2<String> errorLiveData, resultLiveData;
    @Inject
    public InquiryService leaveManager;

    public LeaveViewModel(
            @NonNull Application application) {
        super(application);

        // Replaces the shared AppState.modelComponent with a fresh one on every construction. The
        // activity component must already exist.
        ModelComponent.Builder builder = ModelComponent.builder();
        builder.activityComponent(AppState.getActivityComponent());
        builder.managerModule2(new ManagerModule2());
        AppState.modelComponent = builder.build();

        // Injects leaveManager before submitLeave can be called.
        AppState.modelComponent.injectReceiver(this);

    }

    private void postResult(String result){

        resultLiveData.m(result);
    }

    /**
     * errorLiveData is only created by getErrorLiveData. Call that getter before submitting, or an
     * error callback throws a NullPointerException.
     */
    private void postError(String error){

        errorLiveData.m(error);
    }


    public s_2<String> getDateLiveData() {
        if(dateLiveData == null){
            dateLiveData = new s_2<>();
        }
        return dateLiveData;
    }

    public s_2<String> getReasonLiveData() {
        if(reasonLiveData == null){
            reasonLiveData = new s_2<>();
        }
        return reasonLiveData;
    }

    public s_2<String> getBalanceLiveData() {
        if(balanceLiveData == null){
            balanceLiveData = new s_2<>();
        }
        return balanceLiveData;
    }

    public s_2<String> getStatusLiveData() {
        if(statusLiveData == null){
            statusLiveData = new s_2<>();
        }
        return statusLiveData;
    }

    public s_2<Boolean> getConfirmedLiveData() {
        if(confirmedLiveData == null){
            confirmedLiveData = new s_2<>();
        }
        return confirmedLiveData;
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

    public s_2<String> getMessageLiveData() {
        if(messageLiveData == null){
            messageLiveData = new s_2<>();
        }
        return messageLiveData;
    }


    /**
     * The message, fee, balance, reason and date getters must all have run first, or this throws a
     * NullPointerException. resultLiveData is replaced on each call, and the success lambda reads
     * the field when it fires, so a late answer to an earlier submit lands in the newest holder.
     */
    public s_2<String> submitLeave(){
        resultLiveData = new s_2<>();

        leaveManager.inquireLeave(messageLiveData.e(), feeLiveData.e(),
                balanceLiveData.e(), reasonLiveData.e(), dateLiveData.e(),
                s -> LeaveViewModel.this.postResult(s), s -> LeaveViewModel.this.postError(s));

        return resultLiveData;
    }


}
