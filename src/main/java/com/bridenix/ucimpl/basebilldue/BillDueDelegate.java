/*
 * Connects the due-bill use case to a BillView. The delegate finds the view on attach by the
 * executor's instance id, supplies the bill from it, and shows loaded bills and errors there. It
 * also serves as the busy lock: removeItem shows the loading indicator and addItem hides it.
 * attach must run before any other call, since view is null until then.
 */
package com.bridenix.ucimpl.basebilldue;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.payment.contract.BillContract;

import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.model.Bill;
import lib.ibm.uc.DueBillUseCase;

public class BillDueDelegate implements DueBillUseCase.DueBillCallback<StatusCode>, ItemAdapter<StatusCode> {

    public final Navigator navigator;

    public BillContract.BillView view;
    public UseCaseContext useCaseExecutor;
    public StatusCode session;

    public BillDueDelegate(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public Bill fetchBill() {
        return view.getBill();
    }

    @Override
    public void onStepChanged(Step step, boolean steady) {}

    @Override
    public void onStart(StatusCode session) {}

    @Override
    public void attach(StatusCode session, UseCaseContext useCaseExecutor) {
        this.session = session;
        this.useCaseExecutor = useCaseExecutor;
        // The view is looked up by the executor's instance id, so each run drives the screen
        // registered for that instance.
        view = navigator.findView(BillContract.BillView.class, useCaseExecutor.getInstanceId());
    }

    @Override
    public void onDetach(StatusCode session) {}

    @Override
    public void recordBill(Bill bill) {
        view.showBill(bill);
    }

    @Override
    public void onError(Exception e) {
        // Loading is hidden before the error is shown, so the indicator does not stay visible
        // after a failure.
        addItem(session);
        view.showError(e);
    }

    @Override
    public void insertItem(StatusCode session, int position) {}

    @Override
    public void removeItem(StatusCode session) {
        // removeItem marks the start of busy work, matching the callers that call it before a
        // request and addItem after it.
        view.showLoading();
    }

    @Override
    public void addItem(StatusCode session) {
        view.hideLoading();
    }
}
