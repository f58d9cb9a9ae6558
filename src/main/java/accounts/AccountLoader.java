/*
 * Loads the own accounts, their cards and their transactions from one accounts request and stores
 * them in the shared AccountRegistry. loadAccounts decides whether to fetch or only refresh. It
 * then runs the use case under REQUEST_ID with onAccountsLoaded as the callback, and that callback
 * calls fetchAccounts. Each fetch adds a LoadState, which the request's success or error callback
 * updates; notifyIfComplete or notifyFinished then replies to REQUEST_ID with an empty list or an
 * exception. Parsing goes account by account through createBankAccount, createCard and
 * parseTransactions, and several public non-final methods act as hooks that a subclass may
 * override.
 */
package accounts;

import androidx.annotation.NonNull;

import config.AppConfig;
import app.core.Cashback;

import android.content.Context;
import android.os.SystemClock;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Step;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import app.model.PaymentPlanModel;
import app.util2.DateUtil;

import com.bridenix.R;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.account.GetAccountsRequest;
import com.bridenix.model.FabDigitalAccount;
import com.bridenix.model.FabDigitalCard;
import com.bridenix.model.FabDigitalCreditAccount;
import com.bridenix.model.FabDigitalCreditCard;
import com.bridenix.model.FabDigitalPrepaidAccount;
import com.bridenix.model.FabDigitalPrepaidCard;
import com.bridenix.model.FabDigitalUnknownCard;
import com.bridenix.model.FabGlobalDigitalAccount;
import com.bridenix.model.GlobalAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Address;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Card;
import lib.ibm.model.City;
import lib.ibm.model.Country;
import lib.ibm.model.Merchant;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;
import lib.ibm.uc.AccountsManagerException;
import lib.ibm.uc.LoadAccounts;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.NoAccounts;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoader implements LoadAccounts.AccountsLoader<StatusCode, OwnAccount> {

    /**
     * Fixed id shared by runAndWait and by both replyTo calls, so that replies reach the wait
     * started in loadAccounts.
     */
    public static final UUID REQUEST_ID = UuidStore.getOrCreateUuid(1, AccountLoader.class);

    public Context context;
    public AccountRegistry session;
    public AppConfig profile;
    public ItemAdapter<StatusCode> itemAdapter;
    public StatusCode request;
    /**
     * One entry per fetchAccounts call. The completion checks look at all entries, so the list
     * grows if fetchAccounts runs again.
     */
    public List<LoadState> states = new ArrayList<>();
    /**
     * Set once the first fetch has run, after which shouldFetch returns false. Nothing in this
     * class clears it.
     */
    public boolean fetchStarted;
    public UseCaseContext useCase;

    public AccountLoader(AccountRegistry session, Context context, AppConfig profile, ItemAdapter<StatusCode> itemAdapter) {
        this.session = session;
        this.context = context;
        this.profile = profile;
        this.itemAdapter = itemAdapter;
    }

    @Override
    public void onEnter(StatusCode request) {}

    @Override
    public void onStep(Step step, boolean isReloading) {}

    @Override
    public void onExit(StatusCode request) {}

    @Override
    public void setup(StatusCode request, UseCaseContext useCase) {
        this.request = request;
        this.useCase = useCase;
    }

    @Override
    public void loadAccounts() throws InterruptedException, AccountsManagerException, UndoException, NoAccounts, LoadDataException {
        // With AccountsListener as the adapter, removing the request shows the loading indicator.
        // The addItem in the finally block hides it again, even when loading throws.
        itemAdapter.removeItem(request);

        try {
            // A fetch takes priority: when shouldFetch and shouldRefresh are both true, only the
            // fetch runs.
            if (shouldFetch()) {
                useCase.runAndWait(this, REQUEST_ID, this::onAccountsLoaded);
                // Set after runAndWait returns, so this flag and the session flags below change
                // only when the wait completes without throwing.
                fetchStarted = true;

                // Once dirty is true, later shouldFetch calls depend only on the request code.
                // Clearing refreshing lets a later refresh happen.
                session.dirty = true;
                session.refreshing = false;
            } else if (shouldRefresh()) {
                preFetch();
                // refreshing stays true until the next fetch, so shouldRefresh blocks repeated
                // refreshes.
                session.refreshing = true;
            }
        } catch (ExecutionException e) {
            // A NoAccounts cause is rethrown unchanged so that callers can treat an empty result
            // separately. Any other cause is wrapped in AccountsManagerException.
            if (e.getCause() instanceof NoAccounts) {
                throw (NoAccounts)e.getCause();
            } else {
                throw new AccountsManagerException(e.getCause());
            }
        } finally {
            itemAdapter.addItem(request);
        }
    }

    /**
     * Hook run before a refresh; it is empty here.
     */
    public void preFetch() throws UndoException, InterruptedException, LoadDataException {
    }

    public boolean shouldFetch() {
        // Example: a session with dirty false and fetchStarted false fetches for any code. Once
        // dirty is true, only codes 6 and 5 fetch, and no code fetches after fetchStarted is set.
        return (!session.dirty || request.getCode() == 6 || request.getCode() == 5) && !fetchStarted;
    }

    public boolean shouldRefresh() {
        // Example: code 6 on a session that is not refreshing gives true. That code can also
        // satisfy shouldFetch, which loadAccounts checks first.
        return !session.refreshing && (request.getCode() == 3 || request.getCode() == 6);
    }

    public void onAccountsLoaded() {
        // Only starts the request. Completion is reported later from the request's listener
        // through the notify methods.
        fetchAccounts();
    }

    public final boolean hasPartialErrors() {
        int error = 0;
        int success = 0;
        for (LoadState state : states) {
            if (state.error != null) {
                error++;
            } else if (state.loaded) {
                success++;
            }
        }

        // A state with an error counts as failed even if it is also loaded. Example: states
        // [loaded, error] give success 1 and error 1 with size 2, so the result is true. A lone
        // [error] gives false because success is 0.
        return success > 0 && states.size() == success + error;
    }

    /**
     * Returns true for an empty list, in which case notifyFinished replies with a NoAccounts.
     */
    public final boolean allHaveErrors() {
        for (LoadState state : states) {
            if (state.error == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Also returns true for an empty list. A state that got an error after setLoading(true) still
     * counts as loaded.
     */
    public final boolean allDone() {
        for (LoadState state : states) {
            if (!state.loaded) {
                return false;
            }
        }
        return true;
    }

    public synchronized void notifyIfComplete() {
        if (allDone() || hasPartialErrors()) {
            // Replies with an empty list. The parsed data is read afterwards from the session
            // through getAccounts.
            useCase.replyTo(REQUEST_ID, new ArrayList<>());
        }
    }

    public synchronized void notifyFinished() {
        // Replies with the first error that is not NoAccounts. Example: errors [NoAccounts,
        // IOException] reply with the IOException. If every error is NoAccounts, a new NoAccounts
        // is sent.
        if (allHaveErrors()) {
            Exception exception = new NoAccounts();
            for (LoadState state : states) {
                if (!(state.error instanceof NoAccounts)) {
                    exception = state.error;
                    break;
                }
            }
            useCase.replyTo(REQUEST_ID, exception);
        } else {
            notifyIfComplete();
        }
    }

    public final void fetchAccounts() {
        // endDate is derived from the start of today by DateUtil.endOfDayYearBefore. The request
        // takes endDate as its first date and the start of today as its second.
        Date startDate = DateUtil.getStartOfDay(new Date());
        Date endDate = DateUtil.endOfDayYearBefore(startDate);

        long start = SystemClock.elapsedRealtimeNanos();

        // The state is added before the request starts, so the completion checks wait for this
        // fetch. The final copy lets the listener capture it.
        LoadState s = new LoadState();
        states.add(s);
        final LoadState state = s;
        new GetAccountsRequest(endDate, startDate, new ResponseListener() {

            @Override
            public void onSuccess(int code, JSONObject response) {
                long end = SystemClock.elapsedRealtimeNanos();
                long getDiff = end - start;
                long getMillis = getDiff / 1000000;

                // Clearing first means each successful response replaces the accounts and cards
                // held by the session, rather than adding to them.
                session.ownAccounts.clear();
                session.ownCardsById.clear();
                // Marks the state loaded and clears any earlier error before parsing. A
                // JSONException below then sets an error while loaded stays true.
                state.setLoading(true);

                try {
                    long mapStart = SystemClock.elapsedRealtimeNanos();

                    // A missing data array behaves as an empty one, which leaves the session with
                    // no own accounts.
                    JsonArray accounts = JsonOpt.optValue(response, "data", new JsonArray());

                    for (int i = 0; i < accounts.size(); i++) {
                        JsonElement json = accounts.get(i).getAsJsonObject();
                        // Converts the Gson element into an org.json object, because the parsing
                        // helpers below take JSONObject.
                        JSONObject accountJson = new JSONObject(json.toString());

                        // A missing accountInfo or realTimeBalance becomes an empty object, so
                        // every field read from it falls back to its default.
                        JSONObject accountInfo = JsonOpt.optValue(accountJson, "accountInfo", new JSONObject());
                        JSONObject realTimeBalance = JsonOpt.optValue(accountJson, "realTimeBalance", new JSONObject());
                        FabDigitalAccount ownAccount = createBankAccount(accountInfo, realTimeBalance);
                        session.ownAccounts.add(ownAccount);

                        JSONArray cardInfoArray = JsonOpt.optValue(accountInfo, "cardInfo", new JSONArray());

                        for (int j = 0; j < cardInfoArray.length(); j++) {

                            JSONObject cardInfo = (JSONObject)cardInfoArray.get(j);

                            FabDigitalCard card = createCard(ownAccount, accountInfo, realTimeBalance, cardInfo);
                            // A card that is filtered out is neither indexed by id nor attached to
                            // the account.
                            if (shouldKeepCard(card)) {
                                session.ownCardsById.put(card.getId(), card);
                                ownAccount.addCard(card);
                            }
                        }

                        parseTransactions(accountJson, ownAccount);
                    }

                    // Runs after the loop because the aggregate reads every own account already
                    // added.
                    if (hasGlobalAccount()) {
                        session.ownAccounts.add(createGlobalAccount());
                    }

                    end = SystemClock.elapsedRealtimeNanos();
                    long mapDiff = end - mapStart;
                    long mapMillis = mapDiff / 1000000;

                    notifyIfComplete();
                } catch (JSONException e) {
                    // Any JSON error fails this whole response, and the accounts added before it
                    // stay in the session.
                    state.setError(e);

                    notifyFinished();
                }

            }

            @Override
            public void onError(Exception exception) {
                // Unwraps a NoAccounts cause so that notifyFinished can tell an empty result from
                // other failures.
                state.setError((exception.getCause() instanceof NoAccounts) ? (NoAccounts) exception.getCause() : exception);

                notifyFinished();
            }
        }).execute();
    }

    public boolean isSoleHolder(String holderType) {
        // Example: both "S" and "s" return true. createCard stores the result as the card's
        // virtual flag.
        return "s".equalsIgnoreCase(holderType);
    }

    public boolean shouldKeepCard(FabDigitalCard card) {
        // Hook that keeps every card here; a subclass can filter.
        return true;
    }

    public final FabDigitalAccount createBankAccount(JSONObject accountInfo, JSONObject realTimeBalance) throws JSONException {
        // A missing accountType defaults to "unknown", which parses to UNKNOWN.
        BankAccount.Type accountType = parseAccountType(JsonOpt.optValue(accountInfo, "accountType", "unknown"));
        FabDigitalAccount ownAccount = null;
        // Only CREDIT gets the credit subclass and its credit details. PREPAID and UNKNOWN both
        // get a prepaid account object, while setAccountType below still records the parsed type.
        switch (accountType) {
            case CREDIT:
                ownAccount = new FabDigitalCreditAccount();
                ownAccount = applyCreditDetails((FabDigitalCreditAccount)ownAccount, accountInfo, realTimeBalance);
                break;
            case PREPAID:
            default:
                ownAccount = new FabDigitalPrepaidAccount();
                break;
        }
        ownAccount.setBank(profile);
        // Fields follow the JSON keys as read: accountNumber goes to the sort code, accountLogo to
        // the owner name and IBAN to the branch.
        ownAccount.setReference(JsonOpt.optValue(accountInfo, "accountID", ""));
        ownAccount.setSortCode(JsonOpt.optValue(accountInfo, "accountNumber", ""));

        ownAccount.setAccountType(accountType);
        ownAccount.setStatus(resolveStatus(accountInfo));
        ownAccount.setOwnerName(JsonOpt.optValue(accountInfo, "accountLogo", ""));
        ownAccount.setBranch(JsonOpt.optValue(accountInfo, "IBAN", ""));
        ownAccount.setBalance(JsonOpt.optValue(realTimeBalance, "currentBalance", 0D));
        // The currency falls back to the profile's default when accountCurrency is absent.
        ownAccount.setCurrency(JsonOpt.optCurrency(accountInfo, "accountCurrency", profile.getDefaultCurrency()));
        ownAccount.setCountry(profile.getCountry());
        // The name is resolved after setAccountType because resolveAccountName reads the type.
        ownAccount.setAccountName(resolveAccountName(ownAccount, accountInfo));
        ownAccount.setCashback(buildCashback(ownAccount, accountInfo));

        return ownAccount;
    }

    public String resolveAccountName(FabDigitalAccount ownAccount, JSONObject accountInfo) throws JSONException {
        String accountName = JsonOpt.optValue(accountInfo, "accountName", "");

        // An empty name gets a localized default only for PREPAID and CREDIT. An UNKNOWN account
        // keeps the empty string.
        if (StringUtils.isEmpty(accountName)) {
            switch (ownAccount.getAccountType()) {
                case PREPAID:
                    accountName = context.getString(R.string.prepaid_account_name);
                    break;
                case CREDIT:
                    accountName = context.getString(R.string.credit_account_name);
                    break;
            }
        }
        return accountName;
    }

    public final BankAccount.Status resolveStatus(JSONObject accountInfo) throws JSONException {
        String blockCode = JsonOpt.optValue(accountInfo, "blockCodeOps", "");

        BankAccount.Status status;

        // Example: "-" or a single space gives ACTIVE. A missing key, read as "", or any other
        // code gives DORMANT.
        if ("-".equals(blockCode) || " ".equals(blockCode)) {
            status = BankAccount.Status.ACTIVE;
        } else {
            status = BankAccount.Status.DORMANT;
        }
        return status;
    }

    @NonNull
    public final BankAccount.Type parseAccountType(String type) {
        BankAccount.Type accountType;
        // The match ignores case, so "Credit" and "CREDIT" both give CREDIT.
        switch (type.toLowerCase()) {
            case "prepaid":
                accountType = BankAccount.Type.PREPAID;
                break;
            case "credit":
                accountType = BankAccount.Type.CREDIT;
                break;
            default:
                accountType = BankAccount.Type.UNKNOWN;
                break;
        }
        return accountType;
    }

    public FabDigitalCard createCard(FabDigitalAccount ownAccount, JSONObject accountInfo, JSONObject realTimeBalance, JSONObject cardInfo) throws JSONException {
        // The card class follows the account's type, not any card field.
        FabDigitalCard card = createCardForType(ownAccount.getAccountType());

        card.setAccountType(ownAccount.getAccountType());
        card.setReference(JsonOpt.optValue(cardInfo, "cardID", ""));
        card.setSortCode(JsonOpt.optValue(cardInfo, "cardNumber", ""));
        card.setExpiryDate(JsonOpt.optDate(cardInfo, "expiryDate", 0L));
        String activationStatus = JsonOpt.optValue(cardInfo, "activationStatus", "ACTIVE");
        String blockCode = JsonOpt.optValue(cardInfo, "blockCode", "");
        // activationStatus defaults to ACTIVE and blockCode to empty, so a card with neither field
        // resolves to ACTIVE.
        card.setStatus2(resolveCardStatus(activationStatus, blockCode));
        // Every card of an account gets the same balance, since it is read from the account's
        // realTimeBalance.
        card.setBalance(JsonOpt.optValue(realTimeBalance, "currentBalance", 0D));
        card.setCurrency(ownAccount.getCurrency());
        card.setCardNumber(JsonOpt.optValue(cardInfo, "embName1", ""));

        String holderType = JsonOpt.optValue(cardInfo, "holderType", "");
        card.setVirtual(isSoleHolder(holderType));

        card.setLinkedAccount(ownAccount);

        return card;
    }

    @NonNull
    public final FabDigitalCard createCardForType(BankAccount.Type accountType) {
        switch (accountType) {
            case PREPAID:
                return new FabDigitalPrepaidCard();
            case CREDIT:
                return new FabDigitalCreditCard();
            default:
                return new FabDigitalUnknownCard();
        }
    }

    @NonNull
    public final Card.Status resolveCardStatus(String activationStatus, String blockCode) {
        Card.Status status;

        // An inactive activation wins over any block code. The comparison is case-sensitive, so
        // "inactive" falls through. Example: activation ACTIVE with blockCode "X" gives BLOCKED,
        // and with "O" gives LOCKED.
        if ("INACTIVE".equals(activationStatus)) {
            status = Card.Status.INACTIVE;
        } else if (StringUtils.isNotEmpty(blockCode)) {
            if ("O".equals(blockCode)) {
                status = Card.Status.LOCKED;
            } else if ("-".equals(blockCode)) {
                status = Card.Status.ACTIVE;
            } else {
                status = Card.Status.BLOCKED;
            }
        } else {
            status = Card.Status.ACTIVE;
        }
        return status;
    }

    public FabDigitalCreditAccount applyCreditDetails(FabDigitalCreditAccount ownAccount, JSONObject accountInfo, JSONObject realTimeBalance) throws JSONException {
        ownAccount.setOpenDate(JsonOpt.optDate(accountInfo, "paymentDueDate", 0L));
        ownAccount.setOutstanding(JsonOpt.optValue(accountInfo, "totalPaymentDue", 0D));
        // A missing minimum payment becomes positive infinity, while the other amounts default to
        // 0.
        ownAccount.setMinimumPayment(JsonOpt.optValue(accountInfo, "minimumPaymentDue", Double.POSITIVE_INFINITY));
        ownAccount.setCreditLimit(JsonOpt.optValue(accountInfo, "creditLimit", 0D));
        ownAccount.setBalance(JsonOpt.optValue(realTimeBalance, "currentBalance", 0D));
        // Credit limit 5000 with balance 1200 gives available credit 3800.
        ownAccount.setAvailableCredit(JsonOpt.optValue(accountInfo, "creditLimit", 0D) - ownAccount.getBalance());

        return ownAccount;
    }

    public Cashback buildCashback(FabDigitalAccount ownAccount, JSONObject accountInfo) throws JSONException {
        Cashback cashback = new Cashback();
        // Reads the same cashbackClosingBalance key twice, once as an int and once as a double,
        // each defaulting to 0.
        cashback.closingBalanceInt = JsonOpt.optValue(accountInfo, "cashbackClosingBalance", 0);
        cashback.closingBalance = JsonOpt.optValue(accountInfo, "cashbackClosingBalance", 0D);
        return cashback;
    }

    public Set<Transaction> parseTransactions(JSONObject accountJson, OwnAccount ownAccount) throws JSONException {
        JSONArray transactions = JsonOpt.optValue(accountJson, "accountTransaction", new JSONArray());
        // The TreeSet orders transactions newest first through compareByDate and treats
        // transactions with equal dates as one, so at most one duplicate per date is kept.
        Set<Transaction> duplicateTransactions = new TreeSet<>((o1, o2) -> compareByDate(o1, o2));

        for (int j = 0; j < transactions.length(); j++) {
            try {
                JSONObject transactionJson = (JSONObject) transactions.get(j);

                TransactionImpl t = new TransactionImpl();
                // The position in the JSON array keeps the server's order available.
                t.sortOrder = j;
                t.id = JsonOpt.optValue(transactionJson, "transactionID", "");
                t.category = JsonOpt.optValue(transactionJson, "narrative", "");
                t.note = JsonOpt.optValue(transactionJson, "note", "");
                t.amount = JsonOpt.optValue(transactionJson, "amount", 0D);
                t.type = parseTransactionType(JsonOpt.optValue(transactionJson, "type", Transaction.Type.UNKNOWN.name().toLowerCase()));
                t.status = parseTransactionStatus(JsonOpt.optValue(transactionJson, "status", Transaction.Status.UNKNOWN.name().toLowerCase()));
                t.date = JsonOpt.optIsoDateTimeZone(transactionJson, "paymentDate", 0L);
                // A date before 1970-01-02 drops the transaction before any beneficiary or plan is
                // touched.
                if (isInvalidDate(t.date)) {
                    continue;
                }
                t.fee = JsonOpt.optValue(transactionJson, "accountBalance", Double.NEGATIVE_INFINITY);
                t.currency = JsonOpt.optCurrency(transactionJson, "currency", ownAccount.getCurrency());

                Address address = new Address();
                // A missing zipCode gives the default 0, so the postal code becomes "0".
                address.postalCode = JsonOpt.optValue(transactionJson, "zipCode", 0).toString();
                address.city = new City(JsonOpt.optValue(transactionJson, "city", ""));
                address.country = new Country();
                address.country.name = JsonOpt.optValue(transactionJson, "country", "");
                // Missing coordinates are marked with positive infinity.
                address.latitude = JsonOpt.optValue(transactionJson, "latitude", Double.POSITIVE_INFINITY);
                address.longitude = JsonOpt.optValue(transactionJson, "longitude", Double.POSITIVE_INFINITY);
                t.address = address;

                t.note = JsonOpt.optValue(transactionJson, "category", "");

                String beneficiaryName = JsonOpt.optValue(transactionJson, "narrative", "");
                // Beneficiaries are keyed by narrative text and kept in the session, which this
                // class does not clear. Transactions with the same narrative therefore attach to
                // one Merchant across accounts and across fetches.
                Beneficiary beneficiary = session.beneficiariesById.get(beneficiaryName);
                if (beneficiary == null) {
                    Merchant merchant = new Merchant();
                    beneficiary = merchant;
                    merchant.name = beneficiaryName;
                    session.beneficiariesById.put(beneficiaryName, beneficiary);
                }

                // Checked before the account and beneficiary are set on t.
                if (ownAccount.hasTransaction(t)) {
                    duplicateTransactions.add(t);
                }

                t.account = ownAccount;
                beneficiary.addTransaction(t);
                t.beneficiary = beneficiary;

                String creditPlanStatus = JsonOpt.optValue(transactionJson, "creditPlanStatus", "");
                PaymentPlanModel paymentPlan = new PaymentPlanModel();
                paymentPlan.status = resolvePaymentPlanStatus(creditPlanStatus);
                t.paymentPlan = paymentPlan;

                // Hook called last, after every standard field is set.
                parseExtras(t, transactionJson);
            } catch (JSONException e) {
                e.getMessage();
            }
        }

        return duplicateTransactions;
    }

    public static int compareByDate(Transaction o1, Transaction o2) {
        // Reversed arguments sort later dates first. Example: compare(March, January) returns
        // January.compareTo(March), which is negative, so March comes first.
        return o2.getDate().compareTo(o1.getDate());
    }

    public void parseExtras(TransactionImpl transaction, JSONObject transactionJson) {
    }

    public final boolean isInvalidDate(Date date) {
        // The cutoff is parsed in the default time zone. If parsing fails, the date is treated as
        // valid.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date _1stJan1970 = null;
        try {
            _1stJan1970 = dateFormat.parse("1970-01-02");
        } catch (ParseException e) {
            return false;
        }
        return date.compareTo(_1stJan1970) < 0;
    }

    public final PaymentPlan.Status resolvePaymentPlanStatus(String status) {
        PaymentPlan.Status planStatus;
        // Both checks ignore case. Example: "eligible" gives NOT_APPLIED, "ACTIVE" gives APPLIED,
        // and an empty or other value gives NOT_APPLICABLE.
        if ("Eligible".equalsIgnoreCase(status)) {
            planStatus = PaymentPlan.Status.NOT_APPLIED;
        } else if ("Active".equalsIgnoreCase(status)) {
            planStatus = PaymentPlan.Status.APPLIED;
        } else {
            planStatus = PaymentPlan.Status.NOT_APPLICABLE;
        }
        return planStatus;
    }

    @NonNull
    public final Transaction.Type parseTransactionType(String type) {
        Transaction.Type transactionType;
        // Matches exact uppercase values only. The caller's default, "unknown", lands in the
        // default branch, as would "credit".
        switch (type) {
            case "CREDIT":
                transactionType = Transaction.Type.CREDIT;
                break;
            case "DEBIT":
                transactionType = Transaction.Type.DEBIT;
                break;
            default:
                transactionType = Transaction.Type.UNKNOWN;
                break;
        }
        return transactionType;
    }

    @NonNull
    public final Transaction.Status parseTransactionStatus(String status) {
        Transaction.Status cts;
        // Also case-sensitive, so "settled" yields UNKNOWN.
        switch (status) {
            case "PENDING":
                cts = Transaction.Status.PENDING;
                break;
            case "SETTLED":
                cts = Transaction.Status.SETTLED;
                break;
            default:
                cts = Transaction.Status.UNKNOWN;
                break;
        }
        return cts;
    }

    @Override
    public List<OwnAccount> getAccounts() {
        // Returns a new list, so callers can change it without touching the session's list; the
        // account objects inside are shared.
        return new ArrayList<>(session.ownAccounts);
    }

    public FabDigitalAccount createGlobalAccount() {
        FabGlobalDigitalAccount globalAccount = new FabGlobalDigitalAccount();
        globalAccount.accountType = BankAccount.Type.ACCOUNT;
        globalAccount.id = GlobalAccount.instanceId;
        globalAccount.number = GlobalAccount.instanceId;

        globalAccount.country = profile.getCountry();

        // Must run after the own accounts are in the session. Transactions from every account are
        // merged. The balance and currency come from the prepaid accounts, and when there are
        // several, the last one wins.
        for (OwnAccount ownAccount : session.ownAccounts) {
            globalAccount.addTransactions(ownAccount.getTransactions());

            if (ownAccount.getAccountType() == BankAccount.Type.PREPAID) {
                globalAccount.balance = ownAccount.getBalance();
                globalAccount.setCurrency(ownAccount.getCurrency());
            }
        }

        return globalAccount;
    }

    public boolean hasGlobalAccount() {
        // Returns false here, so fetchAccounts adds no aggregate account unless a subclass
        // overrides this.
        return false;
    }

    /**
     * Outcome of one fetch. The completion checks treat any non-null error as a failure, whatever
     * loaded holds.
     */
    public static class LoadState {
        public boolean loaded;
        public Exception error;

        public void reset() {
            loaded = false;
            error = null;
        }

        public void setError(Exception error) {
            this.error = error;
        }

        /**
         * Setting loaded also clears the error, so only an error set afterwards counts.
         */
        public void setLoading(boolean loading) {
            this.loaded = loading;
            this.error = null;
        }
    }

}
