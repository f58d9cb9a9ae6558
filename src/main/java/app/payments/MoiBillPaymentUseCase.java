/*
 * Sends a Moi bill payment and returns its outcome to the caller: confirmTransfer runs
 * sendBillPayment through useCaseRunner.runAndWait under REQUEST_ID, and the request's listener
 * answers through useCaseRunner.replyTo under the same id with either a new AccountSelection
 * holding the bank reference and bill number, or the exception raised. The flow manager's state
 * item is removed for the length of the call.
 */
package app.payments;

import android.content.Context;

import domain.AccountSelection;

import app.banking.StatusCode;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import app.payment.BillPaymentUseCase;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.MoiBillPaymentRequest;
import com.bridenix.model.Moi;
import com.morkim.tectonic.usecase.UndoException;

import java.util.concurrent.ExecutionException;

import lib.ibm.uc.PaymentsManagerException;

import org.json.JSONException;
import org.json.JSONObject;

public class MoiBillPaymentUseCase extends BillPaymentUseCase<Moi> {

    public MoiBillPaymentUseCase(Context appContext, ItemAdapter<StatusCode> flowManager) {
        super(appContext, flowManager);
    }

    @Override
    public AccountSelection confirmTransfer(AccountSelection<Moi> selection) throws InterruptedException, PaymentsManagerException, UndoException {
        flowManager.removeItem(state);
        try {
            return (AccountSelection) useCaseRunner.runAndWait(this, REQUEST_ID, () -> sendBillPayment(selection));
        } catch (ExecutionException e) {
            // The cause, not the ExecutionException itself, becomes the cause of the
            // PaymentsManagerException.
            throw new PaymentsManagerException(e.getCause());
        } finally {
            // Runs on success and failure alike, so state is added back after every removeItem
            // above.
            flowManager.addItem(state);
        }
    }

    private void sendBillPayment(final AccountSelection<Moi> selection) {
        MoiBillPaymentRequest request = new MoiBillPaymentRequest(selection.getAccount(), selection.getItem(), selection.getAmount(), new ResponseListener() {
            @Override
            public void onSuccess(int what, JSONObject response) {
                try {
                    AccountSelection<Moi> paymentResponse = new AccountSelection<>(selection.getItem(), selection.getAccount(), selection.getAmount());
                    // A missing key yields an empty string rather than an error.
                    paymentResponse.reference = JsonOpt.optValue(response, "bankReferenceNumber", "");
                    paymentResponse.beneficiary.setBillNumber(JsonOpt.optValue(response, "sadadReferenceNumber", ""));
                    useCaseRunner.replyTo(REQUEST_ID, paymentResponse);
                } catch (JSONException e) {
                    useCaseRunner.replyTo(REQUEST_ID, e);
                }
            }

            @Override
            public void onError(Exception exception) {
                useCaseRunner.replyTo(REQUEST_ID, exception);
            }
        });
        request.execute();
    }
}
