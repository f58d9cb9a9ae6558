/*
 * Drives a beneficiary edit flow. initialize gets a supplier view from the navigator.
 * prepareBeneficiary opens an editor seeded with the supplier's beneficiary and blocks on the
 * runner until the editor is dismissed (empty reply) or its callback fires (abort).
 * showBeneficiary then swaps the editor for a save-confirmation view. initialize must run first,
 * because runner and model are shared by every other method.
 */
package app.beneficiary.usecase2;

import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Navigator;
import navigation.Step;
import app.mvp.ItemAdapter;
import app.payment.contract.BeneficiaryPresenterContract;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.BeneficiaryUseCase;

public class BeneficiaryFlowUseCase<B extends Beneficiary, RV extends BeneficiaryPresenterContract.BeneficiarySupplier<B>> implements BeneficiaryUseCase.BeneficiaryView<StatusCode, B>, ItemAdapter<StatusCode> {

    /**
     * Key under which this flow waits on the runner and replies to it.
     */
    public static final UUID USE_CASE_ID = UuidStore.getOrCreateUuid(1, BeneficiaryFlowUseCase.class);

    public final Navigator stepFactory;
    public RV model;
    public BeneficiaryPresenterContract.BeneficiaryEditor<B> activeStep;
    public BeneficiaryPresenterContract.BeneficiarySaveView<B> confirmStep;
    public UseCaseContext runner;

    @Inject
    public BeneficiaryFlowUseCase(Navigator stepFactory) {
        this.stepFactory = stepFactory;

    }

    /**
     * Must precede every other call, since model and runner stay null until here.
     */
    @Override
    public void initialize(StatusCode step, UseCaseContext runner) {
        this.runner = runner;
        this.model = stepFactory.create(BeneficiaryPresenterContract.BeneficiarySupplier.class);
    }

    /**
     * Needs the editor created by prepareBeneficiary; addItem is the matching call that hides the
     * progress again.
     */
    @Override
    public void removeItem(StatusCode step) {
        activeStep.showProgress();
    }

    @Override
    public void onStepEnded(StatusCode step) {
        clear();
    }

    /**
     * The error is shown on the supplier view before the whole flow is aborted.
     */
    @Override
    public void showError(Exception error) {
        model.showError(error);
        runner.abort();
    }

    @Override
    public void insertItem(StatusCode step, int progress) {

    }

    @Override
    public void onStepCancelled(StatusCode step) {
        clear();
    }

    @Override
    public void addItem(StatusCode step) {
        activeStep.hideProgress();
    }

    @Override
    public void prepareBeneficiary() throws UndoException, InterruptedException {

        // The editor is created and seeded only once; a repeated call reuses it with whatever it
        // already holds.
        if (activeStep == null) {
            activeStep = stepFactory.create(BeneficiaryPresenterContract.BeneficiaryEditor.class);
            activeStep.editBeneficiary(model.getBeneficiary());
        }
        // Both handlers are reattached on every call, so dismissal replies empty and the callback
        // aborts for the current wait.
        activeStep.withDismissal(this::completeUseCase)
                .setCallback(this::abortUseCase);
        // Blocks the caller until the runner receives an outcome for USE_CASE_ID.
        runner.waitForStepOutcome(this, activeStep, USE_CASE_ID);
    }

    private void completeUseCase() {
        runner.replyEmpty(USE_CASE_ID);
    }

    private void abortUseCase() {
        runner.abort();
    }

    /**
     * Needs an editor from prepareBeneficiary, which is finished before the confirmation view is
     * shown.
     */
    @Override
    public void showBeneficiary(B beneficiary) {
        activeStep.finish();

        // Created on first save and reused afterwards.
        if (confirmStep == null)
            confirmStep = stepFactory.create(BeneficiaryPresenterContract.BeneficiarySaveView.class);

        confirmStep.showSaved(beneficiary);

        // The model's view stays open only when it is the confirmation view itself
        if (model != confirmStep)
            model.finish();
    }

    /**
     * Does nothing while no editor has been created.
     */
    public final void clear() {
        if (activeStep != null)
            activeStep.finish();
    }

    @Override
    public Beneficiary getBeneficiary() {
        return model.getBeneficiary();
    }

    @Override
    public void onCompleted(Step step, boolean success) {
        step.finish();
    }
}
