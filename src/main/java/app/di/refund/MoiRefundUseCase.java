/*
 * Sends the refund request for a Moi bill and turns its callback into a blocking result.
 * confirmTransfer removes its state from the flow manager, runs sendBillPayment through the use
 * case runner, and waits for a reply under REQUEST_ID. The request's listener posts either the
 * updated selection or an error under that same id.
 */
package app.di.refund;

import android.content.Context;

import app.banking.StatusCode;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.RefundBillRequest;
import com.bridenix.model.Moi;
import com.morkim.tectonic.usecase.UndoException;

import domain.AccountSelection;

import java.util.concurrent.ExecutionException;

import app.json.JsonOpt;

import lib.ibm.uc.PaymentsManagerException;

import app.mvp.ItemAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.BillPaymentUseCase;

public class MoiRefundUseCase extends BillPaymentUseCase<Moi> {
    public MoiRefundUseCase(Context context, ItemAdapter<StatusCode> statusAdapter) {
        super(context, statusAdapter);
    }

    @Override
    public AccountSelection<Moi> confirmTransfer(AccountSelection<Moi> selection) throws InterruptedException, PaymentsManagerException, UndoException {
        // The state is taken off the flow manager only while the request runs. The finally block
        // puts it back even when the request fails or the wait is interrupted.
        flowManager.removeItem(state);

        try {
            // Blocks until the refund request reports back under REQUEST_ID.
            return (AccountSelection<Moi>) useCaseRunner.runAndWait(this, REQUEST_ID, () -> sendBillPayment(selection));
        } catch (ExecutionException e) {
            // Failures from the run surface as ExecutionException. Only their cause is passed on,
            // inside PaymentsManagerException.
            throw new PaymentsManagerException(e.getCause());
        } finally {
            flowManager.addItem(state);
        }
    }

    private void sendBillPayment(AccountSelection<Moi> selection) {
        new RefundBillRequest((Moi) selection.getAccount(), selection.getBeneficiary(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // The RefundId field of the response becomes the selection's reference id
                    // before the selection is posted as the result.
                    selection.setReferenceId(JsonOpt.optValue(response, "RefundId", ""));
                    useCaseRunner.replyTo(REQUEST_ID, selection);
                } catch (JSONException e) {
                    // A response that cannot be read is posted as an error under the same id, so
                    // the waiting call gets an error reply rather than none.
                    useCaseRunner.replyTo(REQUEST_ID, e);
                }
            }

            @Override
            public void onError(Exception error) {
                useCaseRunner.replyTo(REQUEST_ID, error);
            }
        }).execute();
    }

    @Override
    public void validateTransfer(AccountSelection<Moi> selection) {
    }
}
