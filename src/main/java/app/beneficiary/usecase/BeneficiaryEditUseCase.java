/*
 * Edits a beneficiary on the server as one step of a payment flow. attach must run first, because
 * it supplies both the session and the runner that processPayment uses. processPayment takes the
 * session out of the lifecycle tracker, runs editBeneficiary through the runner under
 * EDIT_USE_CASE_ID and waits, then puts the session back whatever the outcome. editBeneficiary
 * sends an "EDT" manage request whose listener sets the favourite flag from the payment and
 * replies empty on success, or replies with the error on failure.
 */
package app.beneficiary.usecase;

import app.banking.StatusCode;
import app.banking.UuidStore;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.beneficiary.ManageBeneficiaryRequest;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import domain.Payment;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.PayBeneficiary;

import app.mvp.ItemAdapter;

import navigation.Step;

import org.json.JSONObject;

public class BeneficiaryEditUseCase<B extends Beneficiary>
        implements PayBeneficiary.PaymentProcessor<StatusCode, B> {

    public static final UUID EDIT_USE_CASE_ID
            = UuidStore.getOrCreateUuid(1, BeneficiaryEditUseCase.class);

    /**
     * session and useCaseRunner stay null until attach is called.
     */
    public StatusCode session;
    public UseCaseContext useCaseRunner;
    public ItemAdapter<StatusCode> lifecycleTracker;

    @Inject
    public BeneficiaryEditUseCase(ItemAdapter<StatusCode> lifecycleTracker) {
        this.lifecycleTracker = lifecycleTracker;
    }

    @Override
    public Beneficiary processPayment(B beneficiary, Payment payment)
            throws InterruptedException, ManagerException, UndoException {

        // The session is taken out of the tracker while the edit request runs
        lifecycleTracker.removeItem(session);

        // Blocks until the request listener replies on EDIT_USE_CASE_ID; an ExecutionException
        // from the run is rethrown wrapped in ManagerException.
        try {
            useCaseRunner.runAndWait(this, EDIT_USE_CASE_ID, () -> {
                editBeneficiary(beneficiary, payment);
            });
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            // Runs on success, failure and interruption alike, so the session removed above is
            // always handed back to the tracker.
            lifecycleTracker.addItem(session);
        }

        // Returns the same object it was given; after a successful request its favourite flag has
        // already been updated by the listener.
        return beneficiary;
    }

    private void editBeneficiary(Beneficiary beneficiary, Payment payment) {

        new ManageBeneficiaryRequest(
                beneficiary.getId(),
                "EDT",
                beneficiary.getName(),
                beneficiary.getReference(),
                beneficiary.getNickname(),
                payment.isNotPending(),
                new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The favourite flag takes the same value that was sent in the request,
                        // and it is set only after the request succeeds.
                        beneficiary.setFavorite(payment.isNotPending());
                        useCaseRunner.replyEmpty(EDIT_USE_CASE_ID);
                    }

                    @Override
                    public void onError(Exception error) {
                        useCaseRunner.replyTo(EDIT_USE_CASE_ID, error);
                    }
                }
        ).execute();
    }

    @Override
    public void onStepChanged(Step step, boolean animate) {

    }

    @Override
    public void attach(StatusCode session, UseCaseContext runner) {
        this.session = session;
        this.useCaseRunner = runner;
    }

    @Override
    public void onStart(StatusCode uiComponent) {

    }

    @Override
    public void onStop(StatusCode uiComponent) {

    }
}
