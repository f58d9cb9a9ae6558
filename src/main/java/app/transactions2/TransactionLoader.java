/*
 * Loads an account's transactions either from the account itself or, for older dates, from a
 * server request whose JSON is turned into Transaction objects. getTransactions waits on the
 * executor set by attach while fetchAccountTransactions sends the request. The response listener
 * fills the shared result set and then completes or fails the wait under TAG. parseTransactions
 * builds each transaction with its address, payment plan and beneficiary, and it reuses or adds
 * beneficiaries in the store's map.
 */
package app.transactions2;

import androidx.annotation.NonNull;

import app.model.PaymentPlanModel;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.account.GetAccountsRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import navigation.Step;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.mvp.TransactionHistoryUseCase;

import lib.ibm.model.Address;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.City;
import lib.ibm.model.Country;
import lib.ibm.model.Merchant;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;
import lib.ibm.uc.AccountsManagerException;

import app.util2.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonOpt;

public class TransactionLoader implements TransactionHistoryUseCase.TransactionGateway<StatusCode> {

    /**
     * Static, so every instance waits, completes and fails under the same tag.
     */
    public final static UUID TAG = UuidStore.getOrCreateUuid(1, TransactionLoader.class);

    /**
     * Assigned only in attach, so the server path of getTransactions needs attach to have run
     * first.
     */
    public UseCaseExecutor executor;
    public AccountRegistry store;

    public TransactionLoader(AccountRegistry store) {
        this.store = store;
    }

    /**
     * Example: a date two days back goes to the server, while a date one hour back returns
     * account.getTransactions() as is. The new set is handed to fetchAccountTransactions, whose
     * listener fills it, and it is returned after waitFor. An ExecutionException is unwrapped so
     * callers see its cause inside AccountsManagerException.
     */
    @Override
    public NavigableSet<Transaction> getTransactions(final OwnAccount account, final Date date, long period) throws InterruptedException, AccountsManagerException, UndoException {
        NavigableSet<Transaction> transactions = new TreeSet<>();

        // dates more than one day (86400000 ms) back are loaded from the server
        if (System.currentTimeMillis() - 86400000L > date.getTime()) {
            try {
                executor.waitFor(this, TAG, () -> fetchAccountTransactions(date, period, transactions, account));
                return transactions;
            } catch (ExecutionException e) {
                throw new AccountsManagerException(e.getCause());
            }
        } else {
            return account.getTransactions();
        }
    }

    /**
     * Copies the store's cards into a new list, so callers can change the list without touching
     * ownCardsById.
     */
    @Override
    public List<OwnCard> getCards() {
        return new ArrayList<>(store.ownCardsById.values());
    }


    /**
     * toDate shifts date by one day minus period. For example, a period of 604800000 ms (seven
     * days) gives an offset of -518400000 ms, six days back. fromDate is built from the
     * millisecond just before date. The listener must end in either complete or fail with TAG to
     * release the wait.
     */
    private void fetchAccountTransactions(Date date, long period, final NavigableSet<Transaction> transactions, final OwnAccount account) {
        Date toDate = DateUtil.getStartOfDayPlus(date, -period + 86400000L);
        Date fromDate = DateUtil.endOfDay(new Date(date.getTime() - 1));

        GetAccountsRequest request = new GetAccountsRequest(fromDate, toDate, new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    // A missing "data" array yields an empty one, so the wait completes with no
                    // transactions. Each element is a Gson object, converted for parseTransactions
                    // by reparsing its text with org.json.
                    JsonArray jsonArray = JsonOpt.optValue(jsonObject, "data", new JsonArray());

                    for (int j = 0; j < jsonArray.size(); j++) {
                        JsonElement jsonElement = jsonArray.get(j);
                        JSONObject transactionsObject = new JSONObject(jsonElement.getAsJsonObject().toString());

                        Set<Transaction> set = parseTransactions(transactionsObject, account);
                        transactions.addAll(set);
                    }
                } catch (JSONException e) {
                    executor.fail(TAG, e);
                    return;
                }

                executor.complete(TAG);
            }

            @Override
            public void onError(Exception e) {
                executor.fail(TAG, e);
            }
        });

        request.execute();
    }

    public Set<Transaction> parseTransactions(JSONObject responseObject, OwnAccount account) throws JSONException {
        JSONArray jsonArray = JsonOpt.optValue(responseObject, "accountTransaction", new JSONArray());
        // Orders newest first by date. Two transactions with equal dates compare as equal, so the
        // set keeps only the first one it sees.
        TreeSet<Transaction> transactions = new TreeSet<>((o1, o2) -> -1 * o1.getDate().compareTo(o2.getDate()));

        for (int j = 0; j < jsonArray.length(); j++) {
            try {
                JSONObject transactionData = (JSONObject) jsonArray.get(j);

                TransactionImpl transaction = new TransactionImpl();
                // Records the entry's index in the server array.
                transaction.sortOrder = j;
                transaction.id = JsonOpt.optValue(transactionData, "transactionID", "");
                transaction.category = JsonOpt.optValue(transactionData, "narrative", "");
                transaction.note = JsonOpt.optValue(transactionData, "note", "");
                transaction.amount = JsonOpt.optValue(transactionData, "amount", 0d);
                transaction.type = parseType(JsonOpt.optValue(transactionData, "type", "unknown"));
                transaction.status = parseStatus(JsonOpt.optValue(transactionData, "status", "unknown"));
                transaction.date = JsonOpt.optIsoDateTimeZone(transactionData, "paymentDate", 0L);

                // Entries dated before 1970-01-02 in the default time zone are skipped before any
                // address, beneficiary or plan is built.
                if (isBeforeEpoch(transaction.date)) continue;

                // A missing balance becomes negative infinity.
                transaction.fee = JsonOpt.optValue(transactionData, "accountBalance", Double.NEGATIVE_INFINITY);
                transaction.currency = JsonOpt.optCurrency(transactionData, "currency", account.getCurrency());

                Address address = new Address();
                // A missing zipCode becomes the text "0".
                address.postalCode = JsonOpt.optValue(transactionData, "zipCode", 0).toString();
                address.city = new City(JsonOpt.optValue(transactionData, "city", ""));
                Country country = new Country();
                country.name = JsonOpt.optValue(transactionData, "country", "");
                address.country = country;
                // Missing coordinates become positive infinity.
                address.latitude = JsonOpt.optValue(transactionData, "latitude", Double.POSITIVE_INFINITY);
                address.longitude = JsonOpt.optValue(transactionData, "longitude", Double.POSITIVE_INFINITY);
                transaction.address = address;

                transaction.note = JsonOpt.optValue(transactionData, "category", "");

                // Beneficiaries are keyed by the narrative text. The first entry with a new
                // narrative adds a Merchant to store.beneficiariesById, and later entries, in this
                // response or in later ones, reuse it.
                String name = JsonOpt.optValue(transactionData, "narrative", "");
                Beneficiary beneficiary = store.beneficiariesById.get(name);
                if (beneficiary == null) {
                    Merchant merchant = new Merchant();
                    merchant.name = name;
                    beneficiary = merchant;
                    store.beneficiariesById.put(name, merchant);
                }

                // Only transactions the account accepts through hasTransaction go into the
                // returned set, but every parsed entry is still linked to the account and to its
                // beneficiary. hasTransaction is called before transaction.account is assigned.
                if (account.hasTransaction(transaction)) {
                    transactions.add(transaction);
                }

                transaction.account = account;
                beneficiary.addTransaction(transaction);
                transaction.beneficiary = beneficiary;

                String status = JsonOpt.optValue(transactionData, "creditPlanStatus", "");

                PaymentPlanModel paymentPlan = new PaymentPlanModel();
                paymentPlan.status = parsePlanStatus(status);
                transaction.paymentPlan = paymentPlan;

                applyExtras(transaction, transactionData);
            } catch (JSONException e) {
                e.getMessage();
            }
        }

        return transactions;
    }

    /**
     * Called last for each entry that passes the date check, with that entry's raw JSON, so a
     * subclass can read more fields. It does nothing here.
     */
    public void applyExtras(TransactionImpl transaction, JSONObject transactionData) {

    }

    /**
     * Builds a new formatter on every call and parses the cutoff in the default time zone. If
     * parsing fails, the result stays false.
     */
    public final boolean isBeforeEpoch(Date date) {
        boolean isBefore = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date epoch = formatter.parse("1970-01-02");
            isBefore = date.compareTo(epoch) < 0;
        } catch (ParseException e) {
            // never
        }

        return isBefore;
    }

    /**
     * Matching ignores case: "eligible" gives NOT_APPLIED and "ACTIVE" gives APPLIED. Any other
     * text, including a missing status, gives NOT_APPLICABLE.
     */
    public final PaymentPlan.Status parsePlanStatus(String s) {
        if ("Eligible".equalsIgnoreCase(s)) {
            return PaymentPlan.Status.NOT_APPLIED;
        } else if ("Active".equalsIgnoreCase(s)) {
            return PaymentPlan.Status.APPLIED;
        } else {
            return PaymentPlan.Status.NOT_APPLICABLE;
        }
    }

    /**
     * Matching is case-sensitive, so "credit" maps to UNKNOWN; parseStatus follows the same rule.
     */
    @NonNull
    public final Transaction.Type parseType(String type) {
        switch (type) {
            case "CREDIT": return Transaction.Type.CREDIT;
            case "DEBIT": return Transaction.Type.DEBIT;
            default: return Transaction.Type.UNKNOWN;
        }
    }

    @NonNull
    public Transaction.Status parseStatus(String status) {
        switch (status) {
            case "PENDING": return Transaction.Status.PENDING;
            case "SETTLED": return Transaction.Status.SETTLED;
            default: return Transaction.Status.UNKNOWN;
        }
    }

    /**
     * Keeps only the executor and ignores the tag.
     */
    @Override
    public void attach(StatusCode tag, UseCaseExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onStart(StatusCode s) {}

    @Override
    public void onStop(StatusCode e) {}

    @Override
    public void onStateChanged(Step step, boolean isCurrent) {}
}
