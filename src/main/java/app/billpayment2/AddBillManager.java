/*
 * Adds a bill as a beneficiary by sending an AddBillRequest and saving the bill in the shared
 * AccountRegistry once the server answers. onAttach must run before addBeneficiary, because the
 * request path uses the step and callback that onAttach saves. The step is removed from the
 * transactor before the request and put back in a finally block, so the two calls stay paired on
 * success, error or a thrown exception. Each reply to the waiting use case is keyed by REQUEST_ID.
 */
package app.billpayment2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;

import app.common.Ledger;

import navigation.Step;

import app.json.JsonOpt;

import app.mvp.ItemAdapter;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.AddBillRequest;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.model.Country;
import lib.ibm.uc.AddBeneficiary;
import lib.ibm.uc.ManagerException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBillManager implements AddBeneficiary.BeneficiaryDataSource<StatusCode, Bill> {

    /**
     * One id per class, so a reply sent from the response listener matches the id passed to
     * runAndWait.
     */
    public static final UUID REQUEST_ID = UuidStore.getOrCreateUuid(1, AddBillManager.class);

    /**
     * The anonymous listener uses these static accessors to reach the enclosing manager's fields
     * through AddBillManager.this.
     */
    public static AccountRegistry getBiller(AddBillManager billManager) {
        return billManager.biller;
    }

    public static UUID getRequestId() {
        return REQUEST_ID;
    }

    public static UseCaseContext getCallback(AddBillManager billManager) {
        return billManager.callback;
    }

    public final AccountRegistry biller;
    public ItemAdapter<StatusCode> transactor;

    public StatusCode step;
    public UseCaseContext callback;

    @Inject
    public AddBillManager(AccountRegistry biller, ItemAdapter<StatusCode> transactor) {
        this.biller = biller;
        this.transactor = transactor;
    }

    @Override
    public List<Bill> getBeneficiaries() {
        // Returns the registry's live list, the same list that onSuccess appends to, so a bill
        // added here appears in later calls.
        return biller.bills;
    }

    @Override
    public List<Ledger> getRelationships() {
        return new ArrayList<>();
    }

    @Override
    public List<Country> getCountries() {
        return new ArrayList<>();
    }

    @Override
    public void validateIban(String iban) {

    }

    @Override
    public void onAttach(StatusCode step, UseCaseContext callback) {
        this.step = step;
        this.callback = callback;
    }

    @Override
    public void onDetached(StatusCode step) {

    }

    @Override
    public void onDestroyed(StatusCode step) {

    }

    @Override
    public void release(final Step step, boolean isReInitiated) {

    }

    @Override
    public void addBeneficiary(final Bill bill) throws InterruptedException, ManagerException, UndoException {
        try {
            transactor.removeItem(step);
            AddBillRequest addBillRequest = new AddBillRequest(bill, new ResponseListener() {
                @Override
                public void onSuccess(int messageId, JSONObject jsonObject) {
                    try {
                        // A response without associationID leaves the bill with an empty
                        // association id instead of failing.
                        bill.setAssociationId(JsonOpt.optValue(jsonObject, "associationID", ""));
                        getBiller(AddBillManager.this).bills.add(bill);
                        // The bill is stored before the empty reply is sent.
                        callback.replyEmpty(getRequestId());
                    } catch (JSONException e) {
                        // A parse failure goes back to the caller as the reply instead of being
                        // thrown from the listener.
                        getCallback(AddBillManager.this).replyTo(getRequestId(), e);
                    }
                }

                @Override
                public void onError(Exception exception) {
                    getCallback(AddBillManager.this).replyTo(getRequestId(), exception);
                }
            });
            // A failure that comes out of this call as an ExecutionException is rethrown below as
            // a ManagerException.
            callback.runAndWait(this, REQUEST_ID, addBillRequest::execute);

        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            transactor.addItem(step);
        }
    }
}
