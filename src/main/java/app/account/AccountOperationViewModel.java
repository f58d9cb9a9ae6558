/*
 * Drives a screen that offers two ways to either reset a password or register, chosen by the
 * "operation" extra of the launching intent. handleTitleIntent must run first. It injects the
 * use-case runner, stores the operation, and fills the title and the two option labels.
 * onPrimaryAction and onSecondaryAction then launch that runner with a status code picked by the
 * same operation. The runner reports back through the ResultActor callbacks, which set the loading
 * flag.
 */
package app.account;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;

import app.component.ComponentHolder;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Inject;

public class AccountOperationViewModel extends BaseViewModel implements ResultActor {

    @Inject
    public UseCaseRunner<StatusCode> useCase;

    /**
     * Set only by handleTitleIntent. A value other than the two known ones matches no case in any
     * switch here, so no labels are set and both actions do nothing.
     */
    public String operation;
    public MutableLiveData<String> currentAccountText;
    public MutableLiveData<String> creditCardText;
    public MutableLiveData<Boolean> loading;


    public AccountOperationViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void handleTitleIntent(Object data, Intent intent) {
        super.handleTitleIntent(data, intent);
        // Injection happens here rather than in the constructor, so useCase stays null until the
        // title intent has been handled.
        ComponentHolder.component.inject(this);
        // If the extra is absent this is null, and the switch below throws NullPointerException,
        // as switching on a null String does in Java.
        operation = intent.getStringExtra("operation");

        switch (operation) {
            case "operation.reset":
                getTitleData().setValue(getAppContext().getString(R.string.reset_password));
                getCurrentAccountText().setValue(getAppContext().getString(R.string.reset_using_current_account));
                getCreditCardText().setValue(getAppContext().getString(R.string.reset_using_credit_card));
                break;
            case "operation.register":
                getTitleData().setValue(getAppContext().getString(R.string.register));
                getCurrentAccountText().setValue(getAppContext().getString(R.string.register_using_current_account));
                getCreditCardText().setValue(getAppContext().getString(R.string.register_using_credit_card));
                break;
        }
    }

    @Override
    public void onUseCaseCancel(Object event) {
        // postValue rather than setValue lets these callbacks arrive on a background thread;
        // observers see the value later on the main thread.
        getLoading().postValue(false);
    }

    @Override
    public void onUseCaseComplete(Object event, Object result) {
        // Completion posts true, the opposite of the cancel path above.
        getLoading().postValue(true);
    }

    public void onSecondaryAction() {
        // Each operation maps to its own status code here and a different one in onPrimaryAction:
        // reset uses 77 here and 13 there, register uses 64 here and 11 there.
        switch (operation) {
            case "operation.reset":
                useCase.launch(StatusCode.of(77), this);
                break;
            case "operation.register":
                useCase.launch(StatusCode.of(64), this);
                break;
        }
    }

    /**
     * Calling this before handleTitleIntent fails, because operation is still null and useCase has
     * not been injected.
     */
    public void onPrimaryAction() {
        switch (operation) {
            case "operation.reset":
                useCase.launch(StatusCode.of(13), this);
                break;
            case "operation.register":
                useCase.launch(StatusCode.of(11), this);
                break;
        }
    }

    /**
     * The three getters create their LiveData on first use, so callers never get null. The check
     * is not synchronized.
     */
    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    public MutableLiveData<String> getCurrentAccountText() {
        if (currentAccountText == null) {
            currentAccountText = new MutableLiveData<>();
        }
        return currentAccountText;
    }

    public MutableLiveData<String> getCreditCardText() {
        if (creditCardText == null) {
            creditCardText = new MutableLiveData<>();
        }
        return creditCardText;
    }
}
