/*
 * Loads a string array resource into LiveData each time a letter detail is shown, and accept()
 * reports to the detail listener that the screen is closed. onEnter injects dependencies, and both
 * incoming intents and title intents go through navigator.route with this object as the target.
 * withDetailListener must run before accept(), because accept() calls the stored listener
 * directly. Both LiveData fields are created lazily by their getters.
 */
package app.terms;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.callbacks.LetterContracts;
import app.component.ComponentHolder;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class TermsConditionsViewModel extends BaseViewModel implements ResultActor<StatusCode, Void>, LetterContracts.LetterDetailView {
    @Inject
    public UseCaseRunner<StatusCode> useCase;
    public MutableLiveData<List<String>> terms;
    public MutableLiveData<Boolean> accepted;
    public LetterDetailListener callback;

    public TermsConditionsViewModel(@NonNull Application app) {
        super(app);
    }

    @Override
    public void onEnter() {
        // navigator and useCase are filled here, so they are unset before onEnter.
        ComponentHolder.component.inject(this);
    }

    @Override
    public void onIntentReceived(Object data, Intent intent) {
        navigator.route(data, this);
    }

    @Override
    public void handleTitleIntent(Object data, Intent intent) {
        super.handleTitleIntent(data, intent);
        navigator.route(data, this);
    }

    @Override
    public void showLetterDetail(KsaZalsaVioModel.CustomerLetter detail) {
        // The detail argument is not read, so every call republishes the same resource array.
        String[] termsArray = getAppContext().getResources().getStringArray(R.array.terms_conditions);
        // Arrays.asList returns a fixed-size list backed by the array, so adding or removing items
        // throws.
        List<String> termsArrayList = Arrays.asList(termsArray);
        // postValue may be called from any thread; observers get the list later on the main
        // thread, and if several posts arrive first, only the newest.
        getTerms().postValue(termsArrayList);
    }

    public MutableLiveData<Boolean> getAccepted() {
        // Created on first use; every later call returns the same instance.
        if (accepted == null) accepted = new MutableLiveData<>();
        return accepted;
    }

    public void setAccepted(boolean acceptd) {
        // setValue must run on the main thread, unlike the postValue used for terms.
        getAccepted().setValue(acceptd);
    }

    public MutableLiveData<List<String>> getTerms() {
        if (terms == null) terms = new MutableLiveData<>();
        return terms;
    }

    public void accept() {
        // Requires withDetailListener to have run first, since callback is null until then.
        callback.onDetailClosed();
    }

    @Override
    public void onUseCaseCancel(StatusCode param) {

    }

    @Override
    public void onUseCaseComplete(StatusCode params, Void value) {

    }

    @Override
    public LetterContracts.LetterDetailView withDetailListener(LetterDetailListener letterDetailListener) {
        // Returns this so the caller can chain on the same view.
        this.callback = letterDetailListener;
        return this;
    }
}
