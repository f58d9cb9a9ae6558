/*
 * Use case that deletes a bill, reusing the DeleteBeneficiaryUseCase flow. addBeneficiary takes
 * its step out of stepController, hands removeBill to the runner under USE_CASE_ID, and puts the
 * step back whatever the outcome. removeBill sends a ManageBillRequest whose listener answers the
 * runner under that same USE_CASE_ID: an empty reply after dropping the bill from the local store,
 * or the exception on error.
 */
package app.bill2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.usecase2.DeleteBeneficiaryUseCase;
import app.mvp.ItemAdapter;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.ManageBillRequest;
import com.morkim.tectonic.usecase.UndoException;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.uc.ManagerException;

import org.json.JSONObject;

public class BillRemover extends DeleteBeneficiaryUseCase<Bill> {

    @Inject
    public BillRemover(AccountRegistry registry, ItemAdapter<StatusCode> presenter) {
        super(registry, presenter);
    }

    // Sends the delete request; on success the bill is also dropped from the local registry.
    private void removeBill(final Bill bill) {
        new ManageBillRequest(bill, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                // The bill leaves the local store only after the server reports success, so a
                // failed request leaves it in place.
                beneficiaryStore.bills.remove(bill);
                runner.replyEmpty(USE_CASE_ID);
            }

            @Override
            public void onError(Exception exception) {
                runner.replyTo(USE_CASE_ID, exception);
            }
        }).execute();
    }

    @Override
    public void addBeneficiary(Bill payload) throws InterruptedException, ManagerException, UndoException {
        try {
            stepController.removeItem(step);
            runner.runAndWait(this, USE_CASE_ID, () -> BillRemover.this.removeBill(payload));
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            // Runs on every exit path, including exceptions, so the step removed above is always
            // restored.
            stepController.addItem(step);
        }
    }
}
