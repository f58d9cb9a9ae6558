/*
 * Pays a bill by sending a ManageBillRequest for the payment's account through the inherited use
 * case executor and blocking until the request's callbacks reply. On success the bill is stamped
 * with the paying account and returned. Failures surfacing as ExecutionException are rethrown as
 * ManagerException.
 */
package app.billing3;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.ManageBillRequest;
import com.morkim.tectonic.usecase.UndoException;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryUpdateUseCase;
import app.mvp.ItemAdapter;
import domain.Payment;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.uc.ManagerException;

import org.json.JSONObject;

public class PayBillUseCase extends BeneficiaryUpdateUseCase<Bill> {

    @Inject
    public PayBillUseCase(ItemAdapter<StatusCode> source) {
        super(source);
    }

    @Override
    public Bill processPayment(final Bill bill,
                               final Payment payment) throws InterruptedException, ManagerException, UndoException {
        try {
            // The session is taken out of the lock manager for the duration of the request; the
            // finally block puts it back on success, error or interrupt alike.
            lockManager.removeItem(session);
            // The request is constructed once and its execute method is handed to runAndWait; both
            // callbacks answer under the same requestId that runAndWait was started with.
            useCaseExecutor.runAndWait(this, requestId, (new ManageBillRequest(bill, payment.getAccount(), new ResponseListener() {
                @Override
                public void onError(Exception e) {
                    useCaseExecutor.replyTo(requestId, e);
                }

                @Override
                public void onSuccess(int i, JSONObject jsonObject) {
                    // The bill is updated only in onSuccess, so on failure the returned or thrown
                    // path leaves its account name untouched.
                    bill.setAccountName(payment.getAccount());

                    useCaseExecutor.replyEmpty(requestId);
                }
            }))::execute);
        } catch (ExecutionException e) {
            // Wraps the executor's ExecutionException so callers see only the declared
            // ManagerException.
            throw new ManagerException(e);
        } finally {
            lockManager.addItem(session);
        }
        // Returns the same Bill object that was passed in, now possibly mutated by onSuccess.
        return bill;
    }
}
