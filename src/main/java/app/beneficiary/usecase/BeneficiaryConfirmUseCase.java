/*
 * Drives a beneficiary confirmation step on top of BeneficiaryController. buildPayment wraps the
 * beneficiary in a Payment whose notPending flag is the inverse of isPending, then passes it to
 * the undo handler under the confirm id. showResult hooks the view's dismissal to onCancelled and
 * its callback to onConfirmed, and while completed is false it refreshes the view and waits on the
 * cancel id. Confirming sets completed and undoes the last step, while dismissing sends an empty
 * reply on the cancel id.
 */
package app.beneficiary.usecase;

import app.banking.UuidStore;

import com.morkim.tectonic.usecase.UndoException;

import app.payment.contract.ExtendedBeneficiaryContract;

import domain.Payment;

import java.util.UUID;

import lib.ibm.model.Beneficiary;

import navigation.Navigator;

import app.usecase.beneficiary.BeneficiaryController;

public class BeneficiaryConfirmUseCase<B extends Beneficiary>
        extends BeneficiaryController<B, ExtendedBeneficiaryContract.ExtendedBeneficiaryView<B>> {

    public static final UUID CONFIRM_USE_CASE_ID
            = UuidStore.getOrCreateUuid(1, BeneficiaryConfirmUseCase.class);

    public static final UUID CANCEL_USE_CASE_ID
            = UuidStore.getOrCreateUuid(2, BeneficiaryConfirmUseCase.class);

    /**
     * Set only by onConfirmed; once true, later showResult calls still rewire the view but skip
     * the refresh and the wait.
     */
    public boolean completed;

    public BeneficiaryConfirmUseCase(Navigator navigator) {
        super(navigator);
    }

    @Override
    public Payment buildPayment(Beneficiary beneficiary) {
        Payment payment = new Payment(beneficiary);
        // Example: a pending beneficiary gives notPending false, and one that is not pending gives
        // true.
        payment.notPending = !beneficiary.isPending();
        return undoHandler.replyOr(this, CONFIRM_USE_CASE_ID, payment);
    }

    @Override
    public void showResult(B data) throws UndoException, InterruptedException {
        super.showResult(data);

        view.withDismissal(this::onCancelled).setCallback(this::onConfirmed);
        if (!completed) {
            view.refresh();
            undoHandler.waitForStepOutcome(this, view, CANCEL_USE_CASE_ID);
        }
    }

    private void onCancelled() {
        undoHandler.replyEmpty(CANCEL_USE_CASE_ID);
    }

    private void onConfirmed() {
        completed = true;
        undoHandler.undoLastStep();
    }
}
