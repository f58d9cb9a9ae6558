/*
 * Loads refund transactions from the server and turns them into Transaction objects.
 * getRefundTransactions marks progress on the tracker, then has the use case context run
 * fetchRefunds. It blocks until the request's listener replies with either the parsed set or an
 * exception. attach must be called first, because it is the only place the owner and context used
 * there are set. Parsed results also replace the transactions held by the AccountRegistry.
 */
package app.refund.di;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;
import config.AppConfig;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import navigation.Step;
import app.usecase2.RefundUseCase;
import app.util2.DateUtil;

import com.bridenix.mfp.billers.GetRefundsRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.model.Moi;
import com.bridenix.model.MoiTransaction;
import com.bridenix.uc.RefundManagerException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.Date;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.model.Transaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundServiceImpl implements RefundUseCase.RefundService<StatusCode> {

    /**
     * The same id is passed to runAndWait and to every replyTo in this class.
     */
    public static final UUID USE_CASE_ID = UuidStore.getOrCreateUuid(1, RefundServiceImpl.class);

    public final AccountRegistry store;
    public final AppConfig settings;
    public ItemAdapter<StatusCode> tracker;

    public StatusCode owner;

    public UseCaseContext responder;

    @Inject
    public RefundServiceImpl(AccountRegistry store, AppConfig ai, ItemAdapter<StatusCode> tracker) {
        this.store = store;
        this.settings = ai;
        this.tracker = tracker;
    }

    @Override
    public void attach(StatusCode owner, UseCaseContext responder) {
        this.owner = owner;
        this.responder = responder;
    }

    @Override
    public void onPause(StatusCode owner) {
    }

    @Override
    public void onDestroy(StatusCode owner) {
    }

    @Override
    public void onNavigate(Step step, boolean isNext) {
    }

    // Reports the parsed refunds, or the failure, to the waiting executor.
    private void fetchRefunds() {
        // The request covers d1, which DateUtil derives from the start of today, up to the start
        // of today.
        Date d2 = DateUtil.getStartOfDay(new Date());
        Date d1 = DateUtil.endOfDayYearBefore(d2);
        new GetRefundsRequest(d1, d2, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                responder.replyTo(USE_CASE_ID, e);
            }

            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                try {
                    // The registry's transactions are emptied before parsing. If parsing throws,
                    // they stay empty and the JSONException is sent back instead of a result.
                    store.transactions.clear();
                    responder.replyTo(USE_CASE_ID, parseRefundsList(response));
                } catch (JSONException e) {
                    responder.replyTo(USE_CASE_ID, e);
                }
            }
        }).execute();
    }

    /**
     * A missing RefundsList or RefundInfo yields an empty set rather than an error. Each
     * RefundInfo entry becomes one MoiTransaction with a new Bill. Missing fields fall back to an
     * amount of 0.0, a date of 0L, a reference of "Unknown", and empty ids and names. Because the
     * result is a TreeSet, entries that the Transaction ordering treats as equal are kept only
     * once.
     */
    public final NavigableSet<Transaction> parseRefundsList(JSONObject response) throws JSONException {
        NavigableSet<Transaction> refunds = new TreeSet<>();

        JSONObject jo = JsonOpt.optValue(response, "RefundsList", new JSONObject());
        JSONArray jeans = JsonOpt.optValue(jo, "RefundInfo", new JSONArray());
        for (int i = 0; i < jeans.length(); i++) {
            JSONObject jean = jeans.getJSONObject(i);
            Bill bill = createBill();

            MoiTransaction refund = new MoiTransaction();
            refund.amount = JsonOpt.optValue(jean, "Amt", 0.0);
            refund.currency = settings.getCurrency();
            refund.date = JsonOpt.optDate(jean, "PrcDt", 0L);
            JSONObject status = JsonOpt.optValue(jean, "DisplayStatus", new JSONObject());
            refund.status = parseStatus(status);
            // reference keeps the raw status code while status holds the mapped value: for
            // {"StatusCode":"PROCESSING"} they are "PROCESSING" and PENDING.
            refund.reference = JsonOpt.optValue(status, "StatusCode", "Unknown");
            bill.getGroup().setId(JsonOpt.optValue(jean, "BillerId", ""));
            bill.getGroup().setCode(JsonOpt.optValue(jean, "billerName", ""));
            bill.getService().setDescription(JsonOpt.optValue(jean, "RefundId", ""));
            refund.id = JsonOpt.optValue(jean, "RefundId", "");
            refund.beneficiary = bill;
            refunds.add(refund);
        }

        store.transactions = refunds;

        return refunds;
    }

    /**
     * Maps PROCESSING to PENDING and REJECTED to REJECTED. COMPLETED, a missing code and any
     * unknown code such as "FAILED" all become SETTLED.
     */
    public final Transaction.Status parseStatus(JSONObject jean) throws JSONException {
        String value = JsonOpt.optValue(jean, "StatusCode", "");
        switch (value) {
            case "PROCESSING":
                return Transaction.Status.PENDING;
            case "REJECTED":
                return Transaction.Status.REJECTED;
            case "COMPLETED":
            default:
                return Transaction.Status.SETTLED;
        }
    }

    /**
     * Creates a Moi bill with a random id and new group, category and service objects, so the
     * parser can fill in group and service without null checks.
     */
    public final Bill createBill() {
        Moi bill = new Moi();
        bill.id = UUID.randomUUID().toString();
        Bill.BillGroup group = new Bill.BillGroup();
        Bill.BillCategory category = new Bill.BillCategory();
        Bill.Service service = new Bill.Service();
        category.id = "7";
        bill.group = group;
        bill.category = category;
        bill.service = service;
        return bill;
    }

    // Blocks until fetchRefunds() delivers a result through the executor.
    @Override
    public NavigableSet<Transaction> getRefundTransactions() throws RefundManagerException, UndoException, InterruptedException {
        // Shows progress before the fetch. The finally block hides it again whether the call ends
        // with a result, an exception or an interruption.
        tracker.removeItem(owner);
        try {
            return (NavigableSet<Transaction>) responder.runAndWait(this, USE_CASE_ID, () -> fetchRefunds());
        } catch (ExecutionException e) {
            // Execution failures reach the caller wrapped in RefundManagerException.
            throw new RefundManagerException(e);
        } finally {
            tracker.addItem(owner);
        }
    }
}
