/*
 * Connects the beneficiary-loading use case to the beneficiary list screen. attach stores the
 * use-case context and gets the screen callback from the navigator. The item and load callbacks
 * then forward to that screen callback. Every forwarding method uses the callback field, so attach
 * must run first. detach and onStop set the field to null, and the forwarding methods would then
 * throw until the next attach.
 */
package app.beneficiary9;

import app.banking.StatusCode;
import navigation.Navigator;
import navigation.Step;
import app.mvp.ItemAdapter;
import app.nav.BeneficiaryListContracts;

import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.List;

import lib.ibm.model.Bill;
import lib.ibm.uc.LoadBeneficiaries;

public class BeneficiaryListAdapter<B extends Bill> implements
        LoadBeneficiaries.BeneficiaryCallback<StatusCode, B>, ItemAdapter<StatusCode> {

    public BeneficiaryListContracts.BeneficiaryListCallback<B> adapter;
    public final Navigator factory;
    public UseCaseContext executor;

    public BeneficiaryListAdapter(Navigator factory) {
        this.factory = factory;
    }

    @Override public void attach(StatusCode view, UseCaseContext useCase) {
        executor = useCase;
        adapter = (BeneficiaryListContracts.BeneficiaryListCallback) factory.create(BeneficiaryListContracts.BeneficiaryListCallback.class);
    }

    @Override public void insertItem(StatusCode view, int position) {

    }

    @Override public void addItem(StatusCode view) {
        adapter.onCancel();
    }

    @Override public void removeItem(StatusCode view) {
        adapter.onSuccess();
    }

    @Override public void detach(StatusCode view) {
        clear();
    }

    public final void clear() {
        adapter = null;
    }

    @Override public void onBeneficiariesLoaded(List<B> beneficiaries) {
        adapter.showBeneficiaryList(beneficiaries);
    }

    /**
     * Passes the failure to the screen, then resets the use-case context that attach stored.
     */
    @Override public void onError(Exception e) {
        adapter.onError(e);
        executor.reset();
    }

    @Override public void onStepChanged(Step step, boolean back) {

    }

    @Override public void onStop(StatusCode view) {
        clear();
    }

}
