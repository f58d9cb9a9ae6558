/*
 * Fetches a beneficiary's transfer history through a remote request and attaches it to the
 * beneficiary as a sorted set of transactions. attach must run first to supply the executor and
 * the current request. saveBeneficiary then removes that request from the session adapter and runs
 * the remote call through the executor under HISTORY_USECASE_ID, re-adding the request in a
 * finally block. The response listener turns each JSON entry into a TransactionImpl and reports
 * complete or fail to the executor under that same id.
 */
package app.beneficiary8;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.beneficiary.GetBeneficiaryHistoryRequest;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import config.AppConfig;

import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Step;
import app.json.JsonOpt;
import app.mvp.BeneficiarySaveUseCase;
import app.mvp.ItemAdapter;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;
import lib.ibm.uc.ManagerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public class BeneficiaryHistoryUseCase implements BeneficiarySaveUseCase.BeneficiaryGateway<StatusCode> {

    /**
     * Id under which the executor tracks this use case, obtained from UuidStore with key 1 and
     * this class.
     */
    public static final UUID HISTORY_USECASE_ID = UuidStore.getOrCreateUuid(1, BeneficiaryHistoryUseCase.class);

    public AppConfig service;
    /**
     * Set only by attach; saveBeneficiary dereferences it, so attach must come first.
     */
    public UseCaseExecutor useCaseRunner;
    public ItemAdapter<StatusCode> sessionHandler;
    /**
     * The request given to attach; it is taken off the session adapter and put back around each
     * save.
     */
    public StatusCode request;

    @Inject
    public BeneficiaryHistoryUseCase(AppConfig service, ItemAdapter<StatusCode> sessionHandler) {
        this.service = service;
        this.sessionHandler = sessionHandler;
    }

    @Override
    public void saveBeneficiary(Beneficiary beneficiary) throws ManagerException, UndoException, InterruptedException {
        // The request stays off the adapter for the call's duration, and the finally block
        // restores it whether execution succeeds or throws.
        sessionHandler.removeItem(request);

        try {
            // The request's execute method is passed to the executor as a method reference, so the
            // executor decides when the network call actually starts.
            useCaseRunner
                    .execute(this, HISTORY_USECASE_ID,
                            (new GetBeneficiaryHistoryRequest(
                                    beneficiary,
                                    new ResponseListener() {
                                        @Override
                                        public void onSuccess(int statusCode, JSONObject response) {
                                            try {
                                                // A missing transferRequests array is treated as
                                                // empty, so zero transactions are added and the use
                                                // case still completes.
                                                JSONArray txRequests = JsonOpt.optValue(response, "transferRequests", new JSONArray());
                                                // Ordering comes from Transaction's own comparison;
                                                // entries that compare equal are kept only once.
                                                TreeSet<Transaction> txs = new TreeSet<>();
                                                for (int i = 0; i < txRequests.length(); i++) {
                                                    JSONObject request = (JSONObject) txRequests.get(i);
                                                    TransactionImpl tx = new TransactionImpl();
                                                    // Absent fields fall back to defaults: amount 0.0,
                                                    // the config's default currency, date 0, and an
                                                    // empty status, which maps to REJECTED.
                                                    tx.amount = JsonOpt.optValue(request, "amount", 0.0D).doubleValue();
                                                    tx.currency = JsonOpt.optCurrency(request, "currency", service.getDefaultCurrency());
                                                    tx.date = JsonOpt.optIsoDateTimeZone(request, "paymentDate", 0L);
                                                    // Without a transactionIdentifier, the id becomes
                                                    // the decimal string of tx.hashCode(), taken while
                                                    // the other fields are only partly set.
                                                    tx.id = JsonOpt.optValue(request, "transactionIdentifier", tx.hashCode() + "");
                                                    tx.status = toTransactionStatus(JsonOpt.optValue(request, "status", ""));
                                                    tx.beneficiary = beneficiary;
                                                    txs.add(tx);
                                                }
                                                // Transactions are attached before the executor is
                                                // told the use case completed.
                                                beneficiary.addTransactions(txs);
                                                useCaseRunner.complete(HISTORY_USECASE_ID);

                                            } catch (JSONException jex) {
                                                useCaseRunner.fail(HISTORY_USECASE_ID, jex);
                                            }
                                        }

                                        @Override
                                        public void onError(Exception exception) {
                                            // Request errors go to the executor under the same id
                                            // that success would have completed.
                                            useCaseRunner.fail(HISTORY_USECASE_ID, exception);
                                        }
                                    }))::execute);

        } catch (ExecutionException ex) {
            // An ExecutionException from the executor is wrapped as ManagerException, the checked
            // type that the gateway method declares.
            throw new ManagerException(ex);

        } finally {
            sessionHandler.addItem(request);
        }
    }

    @Override
    public void attach(StatusCode request, UseCaseExecutor useCase) {
        this.request = request;
        this.useCaseRunner = useCase;
    }

    @Override
    public void onDismissed(StatusCode request) {
        //do nothing
    }

    @Override
    public void onPaused(StatusCode request) {
        //do nothing
    }

    @Override
    public void onAction(Step action, boolean proceed) {
        //do nothing
    }

    /**
     * Only a case-insensitive match gives SETTLED. For example, "transfer_request_submitted"
     * becomes SETTLED, while "PENDING" or an empty status becomes REJECTED.
     */
    public final Transaction.Status toTransactionStatus(String rawStatus) {
        return rawStatus.equalsIgnoreCase("TRANSFER_REQUEST_SUBMITTED") ? Transaction.Status.SETTLED : Transaction.Status.REJECTED;
    }
}
