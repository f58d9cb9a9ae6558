/*
 * Builds a Payment for a beneficiary by showing a name dialog and taking the reference that dialog
 * produces. buildPayment creates the dialog lazily. It wires the dialog's name callback to
 * updateProgress and its other callback to abortRequest, then stores what the inherited
 * undoHandler's execute returns as the payment reference. clear and onStepClosed set the dialog
 * back to null, so the next buildPayment makes a new one.
 */
package app.beneficiary6;

import com.morkim.tectonic.usecase.UndoException;

import domain.Payment;

import app.banking.UuidStore;
import app.payment.contract.BeneficiaryBaseContract;
import app.payment.contract.BeneficiaryNameContract;
import app.usecase.beneficiary.BeneficiaryController;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.model.Beneficiary;

import java.util.UUID;

public class BeneficiaryCreateUseCase<B extends Beneficiary>
        extends BeneficiaryController<B, BeneficiaryBaseContract.BeneficiaryReadView<B>> {

    /**
     * The same id is passed to both execute and reportProgress, tying the reported reference to
     * this request.
     */
    public static final UUID requestId = UuidStore.getOrCreateUuid(1, BeneficiaryCreateUseCase.class);

    public BeneficiaryNameContract.NameView dialog;

    public BeneficiaryCreateUseCase(Navigator navigator) {
        super(navigator);
    }

    /**
     * Name callback: the dialog is dismissed before the reference is reported under requestId.
     */
    private void updateProgress(String reference) {
        this.dialog.dismiss();
        undoHandler.reportProgress(requestId, reference);
    }

    private void abortRequest() {
        undoHandler.abort();
    }

    public BeneficiaryNameContract.NameView createDialog() {
        return factory.create(BeneficiaryNameContract.NameView.class);
    }

    @Override
    public Payment buildPayment(B beneficiary) throws UndoException, InterruptedException {
        // The dialog is reused across calls and only recreated after clear, or after an advancing
        // close of its own step, has set it to null.
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.showName(beneficiary.getNickname());
        dialog
                .withNameCallback(this::updateProgress)
                .setCallback(this::abortRequest);

        Payment payment = new Payment(beneficiary);
        // The value execute returns for requestId becomes the reference, and updateProgress
        // reports under that same id.
        payment.reference = undoHandler.<String>execute(this, dialog, requestId);
        return payment;
    }

    @Override
    public void clear() {
        super.clear();

        // The null check covers clear being called before any buildPayment.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onStepClosed(Step step, boolean advanced) {
        // Only an advancing close of the dialog's own step is handled here. A non-advancing close,
        // or a close of any other step, goes to the superclass.
        if (!advanced) {
            super.onStepClosed(step, false);
        } else if (step == dialog) {
            dialog = null;
        } else {
            super.onStepClosed(step, true);
        }

    }
}
