/*
 * Sends a request that sets a bill's enabled flag to the payment's value, waits on the use-case
 * runner under EDIT_USE_CASE_ID, and returns the same bill object. The listener's success or error
 * reply is what ends that wait. The session is kept out of the lifecycle tracker while the wait
 * lasts.
 */
package app.billing.usecase;

import app.banking.StatusCode;

import app.beneficiary.usecase.BeneficiaryEditUseCase;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.ManageBillRequest;
import com.morkim.tectonic.usecase.UndoException;

import domain.Payment;

import java.util.concurrent.ExecutionException;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.uc.ManagerException;

import app.mvp.ItemAdapter;

import org.json.JSONObject;

public class BillPaymentUseCase extends BeneficiaryEditUseCase<Bill> {

    public BillPaymentUseCase(ItemAdapter<StatusCode> presenter) {
        super(presenter);
    }

    @Override
    public Beneficiary processPayment(final Bill bill, final Payment payment) throws InterruptedException, ManagerException, UndoException {
        try {
            // Removed before the wait and re-added in the finally block, so the session is
            // restored even when the request fails or the wait is interrupted.
            lifecycleTracker.removeItem(session);
            useCaseRunner.runAndWait(this, EDIT_USE_CASE_ID, new ManageBillRequest(bill, payment.isEnabled(), new ResponseListener() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // The local bill changes only after the server succeeds, so on error the
                    // caller's bill keeps its old flag.
                    bill.setEnabled(payment.isEnabled());
                    useCaseRunner.replyEmpty(EDIT_USE_CASE_ID);
                }

                @Override
                public void onError(Exception e) {
                    // Passing the exception back ends the wait with a failure, which reaches the
                    // catch below as an ExecutionException.
                    useCaseRunner.replyTo(EDIT_USE_CASE_ID, e);
                }
            })::execute);
        } catch (ExecutionException ex) {
            throw new ManagerException(ex);
        } finally {
            lifecycleTracker.addItem(session);
        }
        return bill;
    }

}
