/*
 * Adds a bill through a remote request and records it in the shared account registry, blocking the
 * calling use-case thread until the request answers. onAttach must run first, because
 * addBeneficiary uses the state and use-case context it stores. Around the request, the item
 * adapter is told the state was removed and then re-added. The remaining data-source methods
 * return empty lists or do nothing, except getBeneficiaries, which hands out the registry's bill
 * list.
 */
package app.beneficiary;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.AddBillRequest;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import app.common.Ledger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.model.Country;
import lib.ibm.uc.AddBeneficiary;
import lib.ibm.uc.ManagerException;

import navigation.Step;

import org.json.JSONException;
import org.json.JSONObject;

public class BillAddUseCase implements AddBeneficiary.BeneficiaryDataSource<StatusCode, Bill> {

    public static final UUID BILL_ADD_STEP = UuidStore.getOrCreateUuid(1, BillAddUseCase.class);

    public final AccountRegistry accountRegistry;
    public UseCaseContext useCaseRunner;
    public StatusCode state;
    public ItemAdapter<StatusCode> presenter;


    @Inject
    public BillAddUseCase(AccountRegistry accountRegistry, ItemAdapter<StatusCode> presenter) {
        this.accountRegistry = accountRegistry;
        this.presenter = presenter;
    }

    @Override
    public void onAttach(StatusCode data, UseCaseContext actionOutputReceiver) {
        this.state = data;
        this.useCaseRunner = actionOutputReceiver;
    }

    @Override
    public void release(Step controller, boolean forceDestroy) {

    }

    @Override
    public List<Country> getCountries() {
        return new ArrayList<>();
    }

    @Override
    public void validateIban(String iban) {

    }

    @Override
    public void addBeneficiary(Bill account) throws InterruptedException, ManagerException, UndoException {
        try {
            // Removal before the request and re-adding in the finally block stay paired even when
            // the request fails or the thread is interrupted.
            presenter.removeItem(state);
            // runAndWait blocks until BILL_ADD_STEP receives a reply; both listener callbacks
            // reply to that step, so whichever one fires unblocks it.
            useCaseRunner.runAndWait(this, BILL_ADD_STEP, (new AddBillRequest(account, new ResponseListener() {
                @Override
                public void onSuccess(int id, JSONObject response) {
                    try {
                        // A missing associationID falls back to the empty default instead of
                        // failing, and the bill enters the registry only after its ID is set.
                        String associationID = JsonOpt.optValue(response, "associationID", "");
                        account.setAssociationId(associationID);
                        accountRegistry.bills.add(account);
                        useCaseRunner.replyEmpty(BILL_ADD_STEP);
                    } catch (JSONException e) {
                        useCaseRunner.replyTo(BILL_ADD_STEP, e);
                    }
                }

                @Override
                public void onError(Exception e) {
                    useCaseRunner.replyTo(BILL_ADD_STEP, e);
                }
            }))::execute);
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            presenter.addItem(state);
        }
    }

    @Override
    public void onDetached(StatusCode data) {

    }

    @Override
    public void onDestroyed(StatusCode data) {

    }

    @Override
    public List<Bill> getBeneficiaries() {
        // Returns the registry's list itself, so bills appended after a successful add show up
        // without another call.
        return accountRegistry.bills;
    }

    @Override
    public List<Ledger> getRelationships() {
        return new ArrayList<>();
    }
}
