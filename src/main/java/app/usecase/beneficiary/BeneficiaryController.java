/*
 * Abstract base controller for a beneficiary flow that acts as payment view, payment recorder and
 * item adapter at once. It resolves its read view lazily through the Navigator and forwards
 * results and errors to it. It also pushes updates to a separately resolved update view. When a
 * step is dismissed, cleared or successfully closed, it drops the read view so that the next
 * request resolves it again.
 */
package app.usecase.beneficiary;

import domain.Payment;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.payment.contract.BeneficiaryBaseContract;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;
import navigation.Navigator;
import navigation.Step;
import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public abstract class BeneficiaryController<B extends Beneficiary, RV extends BeneficiaryBaseContract.BeneficiaryReadView<B>> implements PayBeneficiary.PaymentView<StatusCode, B>, PayBeneficiary.PaymentRecorder<StatusCode>, ItemAdapter<StatusCode> {

    public final Navigator factory;
    public RV view;
    public UseCaseContext undoHandler;

    public BeneficiaryController(Navigator factory) {
        this.factory = factory;
    }

    @Override
    public void addItem(StatusCode item) {
        // addItem signals cancel and removeItem signals success on the current view, which must
        // already be resolved; neither method creates it.
        view.onCancel();
    }

    @Override
    public void insertItem(StatusCode item, int position) {

    }

    @Override
    public void removeItem(StatusCode item) {
        view.onSuccess();
    }

    @Override
    public B getBeneficiary() {
        // The view is resolved through the Navigator only when absent, so repeated calls reuse it
        // until clear or onStepClosed resets it.
        if (view == null)
            view = (RV) factory.create(BeneficiaryBaseContract.BeneficiaryReadView.class);
        return view.getBeneficiary();
    }

    @Override
    public void showError(Exception exception) {
        view.onError(exception);
    }

    @Override
    public void showResult(B beneficiary) throws UndoException, InterruptedException {
        view.updateBeneficiary(beneficiary);
        // listener is fetched once and then kept; unlike view, clear never resets it.
        if (listener == null)
            listener = (BeneficiaryBaseContract.BeneficiaryUpdateView<B>) factory.create(BeneficiaryBaseContract.BeneficiaryUpdateView.class);
        // The update step is told separately only when it is not the current view
        if (listener != null && view != listener) {
            listener.updateBeneficiary(beneficiary);
        }
    }

    public BeneficiaryBaseContract.BeneficiaryUpdateView<B> listener;

    @Override
    public void setUndoHandler(StatusCode params, UseCaseContext undoHandler) {
        // params is ignored, and only the most recent context is kept.
        this.undoHandler = undoHandler;
    }

    @Override
    public void savePayment(Payment payment) {

    }

    @Override
    public void onDismissed(StatusCode item) {
        clear();
    }

    @Override
    public void onCleared(StatusCode item) {
        clear();
    }

    public void clear() {
        view = null;
    }

    @Override
    public void onStepClosed(Step step, boolean success) {
        if (success) {
            // Only a step that is the current view, compared by reference, is dropped; a failed
            // close keeps the view.
            if (step == view)
                view = null;
        }
    }
}
