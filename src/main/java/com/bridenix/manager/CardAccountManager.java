/*
 * Connects card-related use cases to backend requests and to the local account registry. Payment
 * plans are loaded and applied through a blocking pattern: the calling thread removes syncKey from
 * the session, waits on useCaseRunner under a fixed request ID, and an anonymous listener answers
 * that wait through replyTo with a result or an exception. Statement lists and statement PDFs
 * instead report straight to the caller's success and error consumers without blocking.
 * buildDigitalCard, createCardForType and resolveCardStatus turn card JSON into a typed card, and
 * the getters read cards and accounts from accountData. attach must run before any blocking call,
 * because it supplies the key and runner those calls use.
 */
package com.bridenix.manager;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;

import app.data.FlagState;

import com.bridenix.R;
import com.bridenix.mfp.GetAvailableStatementsRequest;
import com.bridenix.mfp.GetStatementRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.ResultConsumer;
import com.bridenix.mfp.epp.ApplyPaymentPlanRequest;
import com.bridenix.mfp.epp.GetPaymentPlansRequest;
import com.bridenix.model.FabDigitalAccount;
import com.bridenix.model.FabDigitalCard;
import com.bridenix.model.FabDigitalCreditCard;
import com.bridenix.model.FabDigitalPrepaidCard;
import com.bridenix.model.FabDigitalUnknownCard;
import com.bridenix.uc.HasProcessingRequestException;
import com.bridenix.uc.NoRewardsBalanceException;
import com.bridenix.uc.NotEligibileForRedemptionException;
import com.bridenix.ui.PdfFiles;
import com.bridenix.ui.Statement;
import com.bridenix.ui.TransferRepository;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import config.AppConfig;

import navigation.Step;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Card;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.uc.CreatePaymentPlan;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.PaymentPlanFailureException;

import app.model.PaymentPlanModel;

import app.mvp.AccountListUseCase;
import app.mvp.ItemAdapter;
import app.mvp.RedeemRewardsUseCase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.json.JsonOpt.optDate;
import static app.json.JsonOpt.optValue;

public abstract class CardAccountManager
    implements AccountListUseCase.AccountsSource<StatusCode>,
        CreatePaymentPlan.PaymentPlanService<StatusCode>,
        RedeemRewardsUseCase.RedeemRewardsGateway<StatusCode>,
        TransferRepository {

    /**
     * Each ID pairs one runAndWait call with the replyTo calls of its listener; loading and
     * applying plans use separate IDs so their replies are not mixed.
     */
    public static final UUID PAYMENT_PLANS_REQUEST_ID = UuidStore.getOrCreateUuid(1, CardAccountManager.class);
    public static final UUID APPLY_PLAN_REQUEST_ID = UuidStore.getOrCreateUuid(2, CardAccountManager.class);

    /**
     * syncKey is taken out of session while a blocking request runs and put back afterwards; both
     * stay null until attach sets the key.
     */
    public ItemAdapter<StatusCode> session;
    public StatusCode syncKey;
    public Context context;
    /**
     * Set only by attach; the blocking payment-plan methods and their listeners dereference it, so
     * attach must be called first.
     */
    public UseCaseContext useCaseRunner;
    /**
     * Supplies the currency stamped on every parsed payment plan.
     */
    public AppConfig settings;
    public FlagState storage;
    /**
     * Backing store for the getters, which only read its collections.
     */
    public AccountRegistry accountData;

    /**
     * syncKey and useCaseRunner are left unset here; they arrive through attach.
     */
    public CardAccountManager(AccountRegistry accountData, Context context, AppConfig settings, ItemAdapter<StatusCode> session, FlagState storage) {

        this.accountData = accountData;
        this.context = context;
        this.settings = settings;
        this.session = session;
        this.storage = storage;
    }

    @Override
    public void attach(StatusCode key, UseCaseContext useCaseRunner) {

        this.syncKey = key;
        this.useCaseRunner = useCaseRunner;
    }


    // =========================================
    // Payment Plans
    // =========================================

    @Override
    public List<PaymentPlan> fetchPaymentPlans(Transaction transaction)
            throws InterruptedException, ManagerException, UndoException {

        // The key is removed before the wait and restored in finally, so it is put back whether
        // the wait returns, fails or is interrupted.
        session.removeItem(syncKey);

        try {

            // The request ID ties this wait to the replyTo calls in loadPaymentPlans, whose list
            // reply is the value cast and returned here.
            return (List<PaymentPlan>) useCaseRunner
                    .runAndWait(this, PAYMENT_PLANS_REQUEST_ID, () -> loadPaymentPlans(transaction));
        } catch (ExecutionException ex) {

            // An ExecutionException from the wait is wrapped in ManagerException with the original
            // exception as its cause.
            throw new ManagerException(ex);
        }
        finally {
            session.addItem(syncKey);
        }
    }

    /**
     * Fires the request and returns at once; the listener later answers the waiting caller through
     * replyTo with either the sorted plan list or the failure.
     */
    private void loadPaymentPlans(Transaction transaction) {

        ResponseListener l = new ResponseListener() {

            @Override
            public void onError(Exception ex) {
                useCaseRunner.replyTo(PAYMENT_PLANS_REQUEST_ID, ex);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                List<PaymentPlan> plans = new ArrayList<>();

                try {
                    // A missing array falls back to an empty JSONArray, so the reply is an empty
                    // list rather than an error.
                    JSONArray jsonArr = optValue(response, "array", new JSONArray());

                    for (int i = 0; i < jsonArr.length(); i++) {

                        JSONObject jsonPlan = jsonArr.getJSONObject(i);

                        // Every parsed plan starts as NOT_APPLIED; only a successful
                        // applyPaymentPlan marks one APPLIED.
                        PaymentPlanModel plan = new PaymentPlanModel(PaymentPlan.Status.NOT_APPLIED);

                        plan.reference = optValue(jsonPlan, "cardPaymentPolicyID", "");
                        plan.totalAmount = optValue(jsonPlan, "monthlyInstallment", 0d).doubleValue();
                        plan.currency = settings.getCurrency();
                        plan.remainingBalance = optValue(jsonPlan, "VATAmount", 0d).doubleValue();
                        plan.downPayment = optValue(jsonPlan, "fees", 0d).doubleValue();
                        plan.installmentAmount = optValue(jsonPlan, "interestRate", 0d).doubleValue();
                        // Absent numeric fields fall back to zero, e.g. an entry without
                        // numberOfMonths gets an installmentCount of 0.
                        plan.installmentCount = optValue(jsonPlan, "numberOfMonths", 0).intValue();
                        plan.frequency = PaymentPlan.Frequency.MONTHLY;

                        plans.add(plan);
                    }

                    // Orders plans by ascending getTermMonths, e.g. terms 12, 3, 6 become 3, 6,
                    // 12; Collections.sort is stable, so equal terms keep their response order.
                    Collections.sort(plans, (p1, p2) -> p1.getTermMonths() - p2.getTermMonths());

                    useCaseRunner.replyTo(PAYMENT_PLANS_REQUEST_ID, plans);

                } catch (JSONException ex) {

                    // One malformed element aborts the whole parse and the exception itself
                    // becomes the reply; no partial list is sent.
                    useCaseRunner.replyTo(PAYMENT_PLANS_REQUEST_ID, ex);
                }
            }
        };

        new GetPaymentPlansRequest(transaction, l).execute();
    }

    @Override
    public PaymentPlan selectPaymentPlan(Transaction transaction, PaymentPlan paymentPlan)
            throws InterruptedException, PaymentPlanFailureException, UndoException {

        // Same remove-and-restore bracket as fetchPaymentPlans, but failures surface as
        // PaymentPlanFailureException.
        session.removeItem(syncKey);

        try {

            return (PaymentPlan) useCaseRunner
                    .runAndWait(this, APPLY_PLAN_REQUEST_ID, () -> applyPaymentPlan(transaction, paymentPlan));

        } catch (ExecutionException ex) {

            throw new PaymentPlanFailureException(ex);
        }
        finally {
            session.addItem(syncKey);
        }
    }

    /**
     * On success the passed plan object itself is marked APPLIED and attached to the transaction
     * before being returned, so callers holding either object see the change; the response body is
     * not read.
     */
    private void applyPaymentPlan(Transaction transaction, PaymentPlan plan) {

        ResponseListener l = new ResponseListener() {

            @Override
            public void onError(Exception ex) {
                useCaseRunner.replyTo(APPLY_PLAN_REQUEST_ID, ex);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                plan.setStatus(PaymentPlan.Status.APPLIED);
                transaction.setPaymentPlan(plan);

                useCaseRunner.replyTo(APPLY_PLAN_REQUEST_ID, plan);
            }
        };

        new ApplyPaymentPlanRequest(transaction, plan, l).execute();
    }


    @NonNull
    public final FabDigitalCard createCardForType(BankAccount.Type type) {
        // Any type other than PREPAID or CREDIT falls through to FabDigitalUnknownCard, so every
        // non-null type yields a card.
        switch (type){
            case PREPAID:
                return new FabDigitalPrepaidCard();
            case CREDIT:
                return new FabDigitalCreditCard();
            default:
                return new FabDigitalUnknownCard();
        }
    }


    @NonNull
    public final Card.Status resolveCardStatus(String accountStatus, String operationCode) {

        // Checks run in priority order: INACTIVE wins over any block code, then an operation code
        // of "O" means LOCKED, any other non-empty code except "-" means BLOCKED, and null, empty
        // or "-" leave ACTIVE; e.g. ("ACTIVE","O") gives LOCKED, ("INACTIVE","O") gives INACTIVE,
        // ("ACTIVE","X") gives BLOCKED.
        if ("INACTIVE".equals(accountStatus))
            return Card.Status.INACTIVE;

        if (org.apache.commons.lang3.StringUtils.isNotEmpty(operationCode)) {

            if ("O".equals(operationCode))
                return Card.Status.LOCKED;

            if (!"-".equals(operationCode))
                return Card.Status.BLOCKED;
        }

        return Card.Status.ACTIVE;
    }


    public FabDigitalCard buildDigitalCard(FabDigitalAccount holder, JSONObject primaryAccount, JSONObject balanceObj, JSONObject cardObj)
            throws JSONException {

        // The card subclass and its account type both come from the holder, not from cardObj.
        FabDigitalCard card = createCardForType(holder.getAccountType());
        card.setAccountType(holder.getAccountType());

        card.setReference(optValue(cardObj, "cardID", ""));
        card.setSortCode(optValue(cardObj, "cardNumber", ""));
        card.setExpiryDate(optDate(cardObj, "expiryDate", 0L));
        // A missing activationStatus defaults to ACTIVE and a missing blockCode to an empty
        // string, which resolveCardStatus turns into ACTIVE.
        card.setStatus2(resolveCardStatus(
                optValue(cardObj, "activationStatus","ACTIVE"),
                optValue(cardObj, "blockCode", "")));

        card.setBalance(optValue(balanceObj, "currentBalance", 0d).doubleValue());
        // Currency comes from the linked account rather than from the card JSON.
        card.setCurrency(holder.getCurrency());

        card.setCardNumber(optValue(cardObj, "embName1", ""));

        // The card counts as virtual only when holderType equals "s" in either case.
        card.setVirtual(isYesFlag(optValue(cardObj, "holderType","")));

        card.setLinkedAccount(holder);

        return card;
    }

    /**
     * Fetches available statement cycles for the given account.
     *
     * Returns a list of Statement objects containing month names, year and dates.
     *
     * @param account The account to fetch statements for
     * @param onSuccess Success callback with list of Statement objects
     * @param onError Error callback with error message
     */
    @Override
    public void fetchTransactions(OwnAccount account,
                                  ResultConsumer<List<Statement>> onSuccess,
                                  ResultConsumer<String> onError) {

        ResponseListener l = new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                try {
                    List<Statement> statements = new ArrayList<>();

                    // A missing statementCycles array yields an empty list passed to onSuccess.
                    JSONArray cyclesArray = optValue(response, "statementCycles", new JSONArray());

                    for (int i = 0; i < cyclesArray.length(); i++) {

                        try {
                            JSONObject cycle = cyclesArray.getJSONObject(i);
                            String statementDate = optValue(cycle, "statementCycleDate", "");

                            // Parse date and extract month and year
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            // Each date must be in yyyy-MM-dd form; an empty or unparseable one
                            // throws ParseException, and that cycle is skipped while the loop goes
                            // on.
                            Date date = dateFormat.parse(statementDate);

                            // The month name follows the device's default locale while the year is
                            // formatted in English, so the title is a localized month name, a
                            // space, then a four-digit year.
                            SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
                            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

                            String monthName = monthFormat.format(date);
                            String year = yearFormat.format(date);

                            String title = monthName + " " + year;

                            // Credit statements take the account id as their first argument, other
                            // account types the raw statementCycleDate string.
                            if (account.getAccountType() == BankAccount.Type.CREDIT)
                                statements.add(new Statement(account.getId(), title, date));
                            else
                                statements.add(new Statement(statementDate, title, date));
                        }
                        catch (ParseException ex) {

                            ex.getMessage();
                        }
                    }

                    // onSuccess fires once with every cycle that parsed, which may be an empty
                    // list.
                    onSuccess.accept(statements);
                }
                catch (JSONException ex) {

                    ex.getMessage();
                    onError.accept(ex.getMessage());
                }
            }

            @Override
            public void onError(Exception ex) {
                onError.accept(ex.getMessage());
            }
        };

        new GetAvailableStatementsRequest(account, l).execute();
    }

    /**
     * Downloads the given statement and saves it as a PDF.
     *
     * @param statement The statement to download
     * @param account The account the statement belongs to
     * @param onSuccess Success callback with the statement reference
     * @param onError Error callback with error message
     */
    @Override
    public void submitTransfer(Statement statement,
                               OwnAccount account,
                               ResultConsumer<String> onSuccess,
                               ResultConsumer<String> onError) {

        ResponseListener l = new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                // Base64.decode throws IllegalArgumentException on bad input, which the catch
                // below reports with the same statement_error message as a missing field.
                try {
                    // Extract binary statement from response
                    String binaryStatement = optValue(response, "binaryStatement", "");

                    // An absent or empty binaryStatement counts as a failed download, and nothing
                    // is saved.
                    if (binaryStatement == null || binaryStatement.isEmpty()) {
                        onError.accept(context.getString(R.string.statement_error));
                        return;
                    }

                    // Save PDF to local storage
                    PdfFiles.savePdf(context,
                            statement.getTitle().replace(" ", ""),
                            Base64.decode(binaryStatement, Base64.DEFAULT));

                    // The PDF is saved under the statement title with its spaces removed before
                    // the reference is reported.
                    onSuccess.accept(statement.getReference());
                }
                catch (JSONException | IllegalArgumentException ex) {

                    // Error with document
                    onError.accept(context.getString(R.string.statement_error));
                }
            }

            // Every failure path, whether request or document, reports the same localized
            // statement_error string instead of the exception message.
            @Override
            public void onError(Exception ex) {

                // Error request
                onError.accept(context.getString(R.string.statement_error));
            }
        };

        new GetStatementRequest(statement, account, l).execute();
    }

    // =========================================
    // Rewards
    // =========================================

    @Override
    public boolean isEligible(OwnAccount account) throws InterruptedException, NoRewardsBalanceException, NotEligibileForRedemptionException, HasProcessingRequestException, ManagerException, UndoException {

        // Always reports eligible; none of the declared exceptions is thrown here.
        return true;
    }

    @Override
    public void redeem(OwnAccount account, double amount) throws InterruptedException, ManagerException, UndoException {


    }


    // =========================================
    // Getters
    // =========================================

    @Override
    public List<OwnCard> getCards() {

        // Returns a new list, so callers may change it without touching the registry map; the card
        // objects themselves are shared.
        return new ArrayList<>(accountData.ownCardsById.values());
    }

    @Override
    public List<OwnAccount> getAccounts() {

        return new ArrayList<>(accountData.ownAccounts);
    }

    @Override
    public OwnAccount getSelectedAccount() {

        // Returns the first PREPAID account in the registry's iteration order, or null when none
        // exists; e.g. [CREDIT, PREPAID] yields the second entry.
        Iterator<OwnAccount> it = accountData.ownAccounts.iterator();

        while (it.hasNext()) {

            OwnAccount acc = it.next();

            if (acc.getAccountType() == BankAccount.Type.PREPAID) {
                return acc;
            }
        }

        return null;
    }

    @Override
    public OwnCard getCardByNumber(String number) {

        return accountData.ownCardsById.get(number);
    }


    // =========================================
    // Helpers
    // =========================================

    public boolean isYesFlag(String value) {

        // Case-insensitive: "s" and "S" return true, while null and any other string return false.
        return "s".equalsIgnoreCase(value);
    }

    /**
     * The use-case lifecycle hooks do nothing here.
     */
    @Override
    public void onStepChanged(Step step, boolean started) {

    }

    @Override
    public void onUseCaseEvent(StatusCode key) {

    }

    @Override
    public void onUseCaseEnd(StatusCode key) {

    }
}
