/*
 * Holds the LiveData the account information screen observes and runs its network requests.
 * Display values are created on the first getter call and then kept, so the activity and this
 * class share one instance per value. Requests differ: loadStatements and loadPdf return a new
 * LiveData per call, resetMessageData replaces the message channel, and updateAlias reports
 * through the alias, saved and error LiveData. Callbacks use postValue, so results may come from
 * any thread and reach observers on the main thread.
 */
package com.bridenix.ui.accountinfo;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.account.UpdateAccountRequest;
import com.bridenix.model.CasaAccount;
import com.bridenix.ui.Statement;
import com.bridenix.ui.TransferRepository;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;

import org.json.JSONObject;

public class AccountInformationViewModel  extends BaseViewModel {

    /**
     * Set through the app component in the constructor; used both for statement lists and for
     * statement PDFs.
     */
    @Inject
    public TransferRepository accountService;

    public MutableLiveData<Exception> errorData2;
    public MutableLiveData<String> aliasData;
    public MutableLiveData<String> numberData;
    public MutableLiveData<String> secondaryData;
    public MutableLiveData<String> nameData;
    public MutableLiveData<BankAccount.Type> typeData;

    public MutableLiveData<String> subtitleData;
    public MutableLiveData<String> detailsData;


    public MutableLiveData<List<Statement>> statementsData;
    public MutableLiveData<String> pdfData;
    public MutableLiveData<CasaAccount> accountData;
    /**
     * Created eagerly, so postMessage and postNotice always have a target; resetMessageData later
     * replaces it.
     */
    public MutableLiveData<String> messageData = new MutableLiveData<>();
    public MutableLiveData<Boolean> savedData;



    public AccountInformationViewModel(@NonNull Application application) {
        super(application);
        AppState.getComponent().injectAccountInformation(this);
    }

    /**
     * Writes to whatever pdfData holds when the reply arrives, which is the LiveData of the latest
     * loadPdf call.
     */
    private void postPdf(String message) {
        pdfData.postValue(message);
    }

    /**
     * Both error paths post into the current messageData, so only an observer of the instance from
     * the last resetMessageData sees them.
     */
    private void postNotice(String notice) {
        messageData.postValue(notice);
    }

    private void postMessage(String message) {
        messageData.postValue(message);
    }

    public MutableLiveData<String> getAliasData() {
        if (aliasData==null)
            aliasData= new MutableLiveData<>();
        return aliasData;
    }

    public MutableLiveData<List<Statement>> loadStatements(OwnAccount ownAccount)
    {
        final MutableLiveData<List<Statement>> data = new MutableLiveData<>();
        statementsData=data;
        // The statements callback writes the instance created by this call, so a late reply to an
        // earlier call does not land in a newer LiveData.
        accountService.fetchTransactions(ownAccount, data::postValue, this::postMessage);
        return data;
    }

    public MutableLiveData<String> getDetailsData() {
        if (detailsData== null)
            detailsData = new MutableLiveData<>();
        return detailsData;
    }

    public MutableLiveData<String> getSubtitleData() {
        if (subtitleData== null)
            subtitleData = new MutableLiveData<>();
        return subtitleData;
    }

    public MutableLiveData<CasaAccount> getAccountData() {
        if (accountData == null)
            accountData = new MutableLiveData<>();
        return accountData;
    }

    /**
     * Drops the previous channel and returns a new empty one; messages posted before this call
     * stay on the old instance.
     */
    public MutableLiveData<String> resetMessageData() {
        return  messageData=new MutableLiveData<>();
    }

    public MutableLiveData<String> getSecondaryData() {
        if (secondaryData== null)
            secondaryData = new MutableLiveData<>();
        return secondaryData;
    }

    public MutableLiveData<String> getNumberData() {
        if (numberData== null)
            numberData = new MutableLiveData<>();
        return numberData;
    }

    public MutableLiveData<Exception> getErrorData() {
        if (errorData2== null)
            errorData2= new MutableLiveData<>();
        return errorData2;
    }


    /**
     * Each call replaces pdfData, so the LiveData an earlier tap observed is no longer written;
     * failures go to messageData instead.
     */
    public MutableLiveData<String> loadPdf(Statement statement, OwnAccount accountNumber) {
        pdfData = new MutableLiveData<>();
        accountService.submitTransfer(statement, accountNumber, this::postPdf, this::postNotice);
        return pdfData;
    }

    public MutableLiveData<String> getNameData() {
        if (nameData == null)
            nameData = new MutableLiveData<String>();
        return nameData;
    }

    public MutableLiveData<BankAccount.Type> getTypeData() {
        if (typeData == null)
            typeData = new MutableLiveData<>();
        return typeData;
    }

    public MutableLiveData<Boolean> getSavedData() {
        if (savedData== null)
            savedData= new MutableLiveData<>();
        return savedData;
    }

    /**
     * Writes aliasData, savedData and errorData2 directly, so their getters must have been called
     * first, as setupListeners does. Success posts the new alias and true; failure posts false and
     * the exception, so savedData fires either way.
     */
    public void updateAlias(final OwnAccount ownAccount, final String alias) { UpdateAccountRequest aliasRequest = new UpdateAccountRequest(ownAccount, alias, new ResponseListener() {
        @Override
        public void onSuccess(int code, JSONObject response) {
            aliasData.postValue(alias);
            savedData.postValue(true);
        }

        @Override
        public void onError(Exception e) {
            savedData.postValue(false);
            errorData2.postValue(e);
        }
    });
        aliasRequest.execute();
    }


}
