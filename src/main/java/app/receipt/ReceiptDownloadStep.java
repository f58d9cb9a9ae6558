/*
 * Receipt step that shows a download result on an account selection view, then hands control to
 * the use case context to await the step outcome. onStart must run first, because it stores the
 * use case context and creates the view once. getReceiptRequest, showReceipt and showError all use
 * that view without a null check. showReceipt registers startStep as the selection listener before
 * the wait call, and startStep replies empty under STEP_ID, the same id the wait is given.
 */
package app.receipt;

import domain.AccountResult;
import domain.AccountSelection;

import app.banking.StatusCode;
import app.banking.UuidStore;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Navigator;
import navigation.Step;

import java.util.UUID;

import lib.ibm.uc.ReceiptDownloadException;
import lib.ibm.uc.ReceiptUseCase;

import app.mvp.ItemAdapter;

import app.nav.AccountSelectionContracts;

public class ReceiptDownloadStep implements ReceiptUseCase.ReceiptView<StatusCode>, ItemAdapter<StatusCode> {

    /**
     * Set once when the class loads and shared by every instance, so the reply in startStep and
     * the wait in showReceipt use the same id.
     */
    public static final UUID STEP_ID = UuidStore.getOrCreateUuid(1, ReceiptDownloadStep.class);

    public AccountSelectionContracts.AccountSelectionView presenter;
    public UseCaseContext useCaseController;
    public Navigator flowController;

    public ReceiptDownloadStep(Navigator flowController) {
        this.flowController = flowController;
    }

    @Override
    public void onStart(StatusCode id, UseCaseContext useCaseController) {
        this.useCaseController = useCaseController;
        // The presenter is created once and reused on later starts
        if (presenter == null) {
            presenter = flowController.create(AccountSelectionContracts.AccountSelectionView.class);
        }
    }

    @Override
    public void onStepChanged(Step step, boolean visible) {

    }

    private void startStep() {
        useCaseController.replyEmpty(STEP_ID);
    }

    @Override
    public AccountSelection getReceiptRequest() {
        return presenter.getSelectedAccount();
    }

    @Override
    public void addItem(StatusCode id) {
        // Guarded so that calls arriving before onStart has created the presenter are ignored.
        if (presenter != null)
            presenter.onCancel();
    }

    @Override
    public void removeItem(StatusCode id) {
        if (presenter != null)
            presenter.onSuccess();
    }

    @Override
    public void updateItem(StatusCode id) {

    }

    @Override
    public void refreshItem(StatusCode id) {

    }

    @Override
    public void insertItem(StatusCode id, int index) {

    }

    @Override
    public void showReceipt(AccountResult result) throws InterruptedException, UndoException {
        presenter.showAccountResult(result);
        presenter.setSelectionListener(this::startStep);
        useCaseController.waitForStepOutcome(this, presenter, STEP_ID);
    }

    @Override
    public void showError(Exception exception) {
        // Only a ReceiptDownloadException is shown and followed by a reset; any other exception is
        // dropped here.
        if (exception instanceof ReceiptDownloadException) {
            presenter.onError(exception);
            useCaseController.reset();
        }
    }

}
