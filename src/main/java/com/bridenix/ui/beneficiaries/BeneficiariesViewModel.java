/*
 * Backs the beneficiaries list with a view model built on the shared beneficiary list model. Most
 * item actions call the base behaviour and then launch a use case through useCase with a
 * StatusCode. Some also pass a fresh random UUID string, so each launch gets its own id. navigator
 * and useCase are set by injection in onEnter, which must run before any action launches a use
 * case. Both intent handlers bind the navigator to the incoming object and this view model.
 */
package com.bridenix.ui.beneficiaries;

import androidx.annotation.NonNull;

import domain.AccountSelection;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.banking.StatusCode;
import app.core.AppState;

import com.bridenix.ui.basebeneficiaries.BeneficiaryListViewModel;

import java.util.UUID;

import lib.ibm.model.Beneficiary;

import app.nav.BeneficiaryContracts;

public class BeneficiariesViewModel extends BeneficiaryListViewModel<Beneficiary> implements BeneficiaryContracts.BeneficiarySource {

    public BeneficiariesViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void handleTitleIntent(Object o, Intent intent) {
        super.handleTitleIntent(o, intent);
        // Binding after the base call lets the navigator use this view model as its
        // BeneficiarySource for the object passed in.
        navigator.bind(o, this);
    }

    @Override
    public void onEnter() {
        // Fills navigator and useCase through BeneficiariesViewModel_MembersInjector.
        AppState.getComponent().injectBeneficiaries(this);
    }

    @Override
    public void onIntentReceived(Object o, Intent intent) {
        super.onIntentReceived(o, intent);
        navigator.bind(o, this);
    }

    @Override
    public boolean showPendingItems() {
        return true;
    }

    @Override
    public com.bridenix.ui.basebeneficiaries.BeneficiaryItem<Beneficiary> createItem(Context context, Beneficiary beneficiary) {
        // Passes this view model to each item, so the item can reach it later.
        return new BeneficiaryItem(context, beneficiary, this);
    }

    @Override
    public void pickBeneficiary(com.bridenix.ui.basebeneficiaries.BeneficiaryItem<Beneficiary> item) {
        super.pickBeneficiary(item);
        // A new UUID is created per call, so picking the same item twice launches two runs with
        // different ids.
        useCase.launch(StatusCode.of(35), UUID.randomUUID().toString());
    }

    @Override
    public void chooseBeneficiary(com.bridenix.ui.basebeneficiaries.BeneficiaryItem<Beneficiary> item) {
        super.chooseBeneficiary(item);
        useCase.launch(StatusCode.of(43), UUID.randomUUID().toString());
    }

    @Override
    public void selectBeneficiary(com.bridenix.ui.basebeneficiaries.BeneficiaryItem<Beneficiary> item) {
        // Adds nothing to the base behaviour, and no use case is launched here.
        super.selectBeneficiary(item);
    }

    @Override
    public void selectItem(com.bridenix.ui.basebeneficiaries.BeneficiaryItem item) {
        // The base selectItem is not called, so only code 12 is sent.
        useCase.launch(StatusCode.of(12));
    }

    /** The list's add button: the add-beneficiary flow (AddBeneficiary, code 22). */
    public void addBeneficiary() {
        useCase.launch(StatusCode.of(22));
    }

    @Override
    public void activateBeneficiary(com.bridenix.ui.basebeneficiaries.BeneficiaryItem<Beneficiary> item) {
        super.activateBeneficiary(item);
        useCase.launch(StatusCode.of(47),
                UUID.randomUUID().toString());
    }

    @Override
    public void focusBeneficiary(com.bridenix.ui.basebeneficiaries.BeneficiaryItem<Beneficiary> item) {
        super.focusBeneficiary(item);
        // Unlike pick, choose and activate, this launch carries no UUID.
        useCase.launch(StatusCode.of(52));
    }

    @Override
    public void showPaymentResult(AccountSelection selection) {
        // do nothing here
    }
}
