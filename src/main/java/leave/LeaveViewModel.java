/*
 * View model for a leave inquiry screen. It collects form values in lazily created LiveData
 * holders and sends them to an injected InquiryService. The constructor builds a new
 * ModelComponent on the current activity component, stores it in the shared
 * AppState.modelComponent, and injects leaveManager from it. submitLeave reads the current holder
 * values, returns a fresh holder for the success answer, and sends failures to errorLiveData.
 */
package leave;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.di17.ManagerModule2;
import app.di17.ModelComponent;

import com.bridenix.manager.InquiryService;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;

import javax.inject.Inject;

public class LeaveViewModel extends BaseViewModel {
    public MutableLiveData<String> feeLiveData, balanceLiveData, limitLiveData,
            statusLiveData, messageLiveData, reasonLiveData, dateLiveData;
    public MutableLiveData<Boolean> confirmedLiveData;
    /**
     * resultLiveData always points to the holder created by the most recent submitLeave call.
     */
    public MutableLiveData<String> errorLiveData, resultLiveData;
    @Inject
    public InquiryService leaveManager;

    public LeaveViewModel(
            @NonNull Application application) {
        super(application);

        ModelComponent.Builder builder = ModelComponent.builder();
        builder.component(AppState.getActivityComponent());
        builder.module(new ManagerModule2());
        // This overwrites the shared static component each time a LeaveViewModel is created, so
        // any later reader of AppState.modelComponent gets the newest one.
        AppState.modelComponent = builder.build();

        AppState.modelComponent.injectReceiver(this);

    }

    private void postError(String error){

        // errorLiveData is only created by getErrorLiveData. If that getter never ran, a failure
        // callback throws NullPointerException here.
        errorLiveData.postValue(error);
    }


    /**
     * Each getter creates its holder on the first call and then returns the same one. submitLeave
     * reads the fields directly, so only these getters bring the holders into existence.
     */
    public MutableLiveData<String> getDateLiveData() {
        if(dateLiveData == null){
            dateLiveData = new MutableLiveData<>();
        }
        return dateLiveData;
    }

    public MutableLiveData<String> getReasonLiveData() {
        if(reasonLiveData == null){
            reasonLiveData = new MutableLiveData<>();
        }
        return reasonLiveData;
    }

    public MutableLiveData<String> getBalanceLiveData() {
        if(balanceLiveData == null){
            balanceLiveData = new MutableLiveData<>();
        }
        return balanceLiveData;
    }

    public MutableLiveData<String> getStatusLiveData() {
        if(statusLiveData == null){
            statusLiveData = new MutableLiveData<>();
        }
        return statusLiveData;
    }

    public MutableLiveData<Boolean> getConfirmedLiveData() {
        if(confirmedLiveData == null){
            confirmedLiveData = new MutableLiveData<>();
        }
        return confirmedLiveData;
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

    public MutableLiveData<String> getMessageLiveData() {
        if(messageLiveData == null){
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }


    /**
     * The message, fee, balance, reason and date getters must all have run first, or this throws a
     * NullPointerException. resultLiveData is replaced on each call, and the success lambda keeps
     * the holder of its own call, so a late answer to an earlier submit lands in that call's holder.
     */
    public MutableLiveData<String> submitLeave(){
        MutableLiveData<String> result = new MutableLiveData<>();
        resultLiveData = result;

        // The five values are read once, at call time, so later edits to the holders don't change
        // this request. A holder with no value yet passes null.
        leaveManager.inquireLeave(messageLiveData.getValue(), feeLiveData.getValue(),
                balanceLiveData.getValue(), reasonLiveData.getValue(), dateLiveData.getValue(),
                s -> result.postValue(s), s -> LeaveViewModel.this.postError(s));

        return result;
    }


}
