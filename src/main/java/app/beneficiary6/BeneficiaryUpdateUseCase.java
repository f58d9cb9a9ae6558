/*
 * Sends an edit request for a beneficiary and makes processPayment wait on it through the
 * UseCaseContext. setup must run first to store the session and the executor. processPayment
 * removes the session from lockManager, runs updateBeneficiary through runAndWait under requestId,
 * and adds the session back in a finally block. The response listener replies on that same
 * requestId: with the exception on error, or with an empty reply on success.
 */
package app.beneficiary6;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.beneficiary.ManageBeneficiaryRequest;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import domain.Payment;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;

import navigation.Step;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.PayBeneficiary;

import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public class BeneficiaryUpdateUseCase<B extends Beneficiary>
        implements PayBeneficiary.PaymentProcessor<StatusCode, B> {

    /**
     * Shared by runAndWait and by both listener replies, so the replies match this call.
     */
    public static final UUID requestId = UuidStore.getOrCreateUuid(1, BeneficiaryUpdateUseCase.class);

    public ItemAdapter<StatusCode> lockManager;
    public UseCaseContext useCaseExecutor;

    /**
     * Null until setup runs; used by processPayment for the lockManager removal and re-adding.
     */
    public StatusCode session;

    @Inject
    public BeneficiaryUpdateUseCase(ItemAdapter<StatusCode> lockManager) {
        this.lockManager = lockManager;
    }

    private void updateBeneficiary(final Beneficiary beneficiary, final Payment payment) {
        // The id, name and reference come from the beneficiary, while the payment supplies the new
        // reference value.
        ManageBeneficiaryRequest request = new ManageBeneficiaryRequest(
                beneficiary.getId(),
                "EDT",
                beneficiary.getName(),
                beneficiary.getReference(),
                payment.getReference(),
                beneficiary.isPending(),
                new ResponseListener() {
                    @Override
                    public void onError(Exception exception) {
                        useCaseExecutor.replyTo(requestId, exception);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The account name takes the payment reference before the empty reply is
                        // sent, so the beneficiary returned by processPayment is already updated.
                        beneficiary.setAccountName(payment.getReference());
                        useCaseExecutor.replyEmpty(requestId);
                    }
                });

        request.execute();
    }

    @Override
    public B processPayment(B beneficiary, Payment payment) throws InterruptedException, ManagerException, UndoException {
        // The session is out of lockManager for the duration of the request, and the finally block
        // puts it back even when runAndWait throws.
        lockManager.removeItem(session);
        try {
            useCaseExecutor.runAndWait(this, requestId,
                    () -> updateBeneficiary(beneficiary, payment));
        } catch (ExecutionException e) {
            // ExecutionException is wrapped as ManagerException, while InterruptedException and
            // UndoException pass through unchanged.
            throw new ManagerException(e);
        } finally {
            lockManager.addItem(session);
        }

        return beneficiary;
    }

    @Override
    public void setup(StatusCode session, UseCaseContext useCaseExecutor) {
        this.session = session;
        this.useCaseExecutor = useCaseExecutor;
    }

    /**
     * No work is done on start, on stop or on step close.
     */
    @Override
    public void onStart(StatusCode session) {

    }

    @Override
    public void onStop(StatusCode session) {

    }

    @Override
    public void onStepClosed(Step step, boolean advanced) {

    }

}
