/*
 * View model for the transfer beneficiary list, built on BeneficiaryListViewModel. onEnter injects
 * navigator, useCase and accountRepository through the AppState component, and getOwnAccounts and
 * getSarAccounts read accountRepository, so they need that injection first. handleTitleIntent
 * passes the active own accounts to setSecondaryBeneficiaries. selectItem either posts a localized
 * error to errorMessage, which the activity shows in a dialog, or launches the use case.
 */
package com.bridenix.ui.transfer;

import androidx.annotation.NonNull;

import domain.AccountSelection;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.AppState;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.bridenix.ui.basebeneficiaries.BeneficiaryListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

public class TransferBeneficiariesViewModel extends BeneficiaryListViewModel<Beneficiary> {

    @Inject
    public AccountRegistry accountRepository;
    public MutableLiveData<String> errorMessage;

    public TransferBeneficiariesViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void handleTitleIntent(Object payload, Intent intent) {
        super.handleTitleIntent(payload, intent);
        navigator.handleIntent(payload, this);
        setSecondaryBeneficiaries(getOwnAccounts());
    }

    @Override
    public BeneficiaryItem<Beneficiary> createItem(Context context, Beneficiary beneficiary) {
        return new TransferBeneficiaryItem(context, beneficiary, this);
    }

    @Override
    public void loadBeneficiaries() {
        // The activity's refresh and retry controls both call this, and each call launches the use
        // case again.
        useCase.launch(StatusCode.of(32));
    }

    @Override
    public void showPaymentResult(AccountSelection result) {

    }

    @Override
    public void selectItem(BeneficiaryItem item) {
        // getSarAccounts runs on every selection, even for items that are not own accounts, and
        // sets joint to true on each active SAR own account it returns.
        ArrayList<Beneficiary> sarBeneficiaries = getSarAccounts();
        // An own account can only be picked when there are at least two of them and it is held in SAR
        if (item.getBeneficiary() instanceof OwnAccount && getOwnAccounts().size() < 2) {
            getErrorMessage().postValue(getAppContext().getString(R.string.error_single_own_account));
        } else if (item.getBeneficiary() instanceof OwnAccount &&
                (getOwnAccounts().size() < 2 || !item.getBeneficiary().getCurrency().getCurrencyCode().equals("SAR") ||
                        (item.getBeneficiary().getCurrency().getCurrencyCode().equals("SAR") && sarBeneficiaries.size() < 1))) {
            // With one active own account, an own account gets the first error. With two, a USD
            // one gets this error, and a SAR one passes, because it is itself counted in
            // sarBeneficiaries. Any other beneficiary always goes to the launch.
            getErrorMessage().postValue(getAppContext().getString(R.string.error_own_account_transfer));
        } else
            useCase.launch(StatusCode.of(41));
    }

    @Override
    public boolean showPendingItems() {
        // Pending beneficiaries are left out of this list.
        return false;
    }

    @Override
    public void onEnter() {
        AppState.getComponent().injectTransferBeneficiaries(this);
    }

    @Override
    public void onIntentReceived(Object payload, Intent intent) {
        super.onIntentReceived(payload, intent);
        navigator.handleIntent(payload, this);
    }

    public MutableLiveData<String> getErrorMessage() {
        // Created on first use, so the activity's observer and selectItem share one instance.
        // postValue may be called from any thread.
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public ArrayList<Beneficiary> getOwnAccounts() {
        ArrayList<Beneficiary> ownAccounts = new ArrayList<>();
        // Active accounts from casaAccounts come first, then active ones from casaArchive; an
        // account held in both lists is added twice.
        for (OwnAccount ownAccount : accountRepository.casaAccounts) {
            if (ownAccount.isActive())
                ownAccounts.add(ownAccount);
        }
        for (OwnAccount ownAccount : accountRepository.casaArchive) {
            if (ownAccount.isActive())
                ownAccounts.add(ownAccount);

        }
        return ownAccounts;
    }

    public final ArrayList<Beneficiary> getSarAccounts() {
        ArrayList<Beneficiary> beneficiaries = new ArrayList<>();
        for (Beneficiary beneficiary : getOwnAccounts()) {
            // Only an exact, case-sensitive currency code of "SAR" counts.
            if (beneficiary.getCurrency().getCurrencyCode().equals("SAR")) {
                beneficiary.setJoint(true);
                beneficiaries.add(beneficiary);
            }
        }

        return beneficiaries;
    }
}
