/*
 * Carries out the server calls behind a transfer: reasons, fees, exchange rates and the transfer
 * itself. Each private fetch or execute method sends an asynchronous request whose listener
 * replies to the executor under a fixed request UUID. The matching public method blocks in
 * executor.runAndWait on that same UUID and turns an ExecutionException into a domain exception.
 * Around each blocking call, the progress item for the attached contract is removed and re-added
 * in a finally block. attach() must run before any of this, because it supplies both the executor
 * and the contract. Reasons, fees and the deal rate are cached on the instance.
 */
package beneficiary;

import domain.AccountSelection;
import config.AppConfig;
import domain.ChargeType;
import domain.TransferReason;

import android.content.Context;

import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import navigation.Step;

import com.bridenix.mfp.GetTransferFeesRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.beneficiary.GetTransferPurposesRequest;
import com.bridenix.mfp.beneficiary.GetTransferRateRequest;
import com.bridenix.mfp.beneficiary.TransferInternalMoneyRequest;
import com.bridenix.mfp.beneficiary.TransferMoneyRequest;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.TransferUseCase.TransferProcessor;
import lib.ibm.uc.PaymentsManagerException;
import lib.ibm.uc.TransferFeesException;
import lib.ibm.uc.TransferRateException;
import lib.ibm.uc.TransferReasonsException;
import lib.ibm.uc.ValidationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferUseCase<B extends Beneficiary> implements TransferProcessor<StatusCode, B> {

    /**
     * Each UUID keys one kind of reply. A fetch must reply under the same ID that its caller waits
     * on, or runAndWait never receives the result.
     */
    public static final UUID TRANSFER_REQUEST_ID = UuidStore.getOrCreateUuid(1, TransferUseCase.class);
    public static final UUID FEES_REQUEST_ID = UuidStore.getOrCreateUuid(3, TransferUseCase.class);
    public static final UUID DEAL_RATE_REQUEST_ID = UuidStore.getOrCreateUuid(4, TransferUseCase.class);
    public static final UUID ACCOUNTS_REQUEST_ID = UuidStore.getOrCreateUuid(5, TransferUseCase.class);
    public static final UUID REASONS_REQUEST_ID = UuidStore.getOrCreateUuid(6, TransferUseCase.class);
    public static final UUID CONVERSION_REQUEST_ID = UuidStore.getOrCreateUuid(7, TransferUseCase.class);

    public final Context context;
    public StatusCode contract;
    public final ItemAdapter<StatusCode> progress;
    public UseCaseContext executor;
    public AppConfig session;
    public Customer customer;

    /**
     * Shared with fetchTransferReasons, which clears and refills this same list and then replies
     * with it. getReasons returns it directly once it is non-empty.
     */
    public List<TransferReason> reasons = new ArrayList<>();
    /**
     * lastAccount and lastBeneficiary form the cache key for lastFees and are compared by
     * reference, not equals.
     */
    public BankAccount lastAccount;
    public Beneficiary lastBeneficiary;
    public AccountSelection.BillActionListener lastFees;
    /**
     * The cached deal rate is valid only for the cachedSource/cachedDestination pair recorded with
     * it.
     */
    public AccountSelection.ExchangeRate cachedRate;
    private Currency cachedSource;
    private Currency cachedDestination;

    public TransferUseCase(Context context, AppConfig app, Customer customer, ItemAdapter<StatusCode> progress) {
        this.context = context;
        this.session = app;
        this.customer = customer;
        this.progress = progress;
    }

    private void executeInternalTransferRequest(final AccountSelection selection) {
        // An internal transfer addresses the recipient by account number, while the external
        // request uses the recipient id. The source currency code fills both currency arguments.
        TransferInternalMoneyRequest internalTransferRequest =
                new TransferInternalMoneyRequest(selection.getSourceAccount().getNumber(),
                        selection.getSourceAccount().getCurrency().getCurrencyCode(), selection.getAmount(),
                        selection.getSourceAccount().getCurrency().getCurrencyCode(),
                        selection.getRecipient().getNumber(),
                        selection.getReason().getCode(), selection.getReason().getDescription(),
                        selection.getFees().getCharge(), selection.getFees().getTax(), selection.getNotes(),
                        new ResponseListener() {
                            @Override
                            public void onError(Exception e) {
                                executor.replyTo(TRANSFER_REQUEST_ID, e);
                            }

                            @Override
                            public void onSuccess(int code, JSONObject response) {
                                try {
                                    // A missing transactionIdentifier yields an empty reference.
                                    // The same selection object, now carrying the reference, is
                                    // the reply.
                                    String ref = JsonOpt.optValue(response, "transactionIdentifier", "");
                                    selection.setReference(ref);
                                    executor.replyTo(TRANSFER_REQUEST_ID, selection);
                                } catch (JSONException e) {
                                    executor.replyTo(TRANSFER_REQUEST_ID, e);
                                }
                            }
                        });
        internalTransferRequest.execute();
    }

    /**
     * Executes {@link GetTransferPurposesRequest} and parses the result.
     */
    private void fetchTransferReasons() {
        GetTransferPurposesRequest getTransferPurposesRequest =
                new GetTransferPurposesRequest(new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        executor.replyTo(REASONS_REQUEST_ID, e);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject successObject) {
                        final String lang = LanguageManager.getSavedLanguage(context);
                        reasons.clear();

                        try {
                            // A missing array parses as empty, so the list stays empty and the
                            // next getReasons call fetches again.
                            JSONArray array = JsonOpt.optValue(successObject, "array", new JSONArray());
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject each = array.getJSONObject(i);

                                TransferReason reason = new TransferReason();
                                reason.id = JsonOpt.optValue(each, "transferReasonID", "");
                                // The English label is used only when the saved language is
                                // exactly "en"; any other language gets the Arabic field.
                                reason.label = ("en".equals(lang)) ?
                                        JsonOpt.optValue(each, "transferReasonEN", "") :
                                        JsonOpt.optValue(each, "transferReasonAR", "");
                                reason.generic = JsonOpt.optValue(each, "isGeneric", false);

                                reasons.add(reason);
                            }

                            executor.replyTo(REASONS_REQUEST_ID, reasons);
                        } catch (JSONException e) {
                            executor.replyTo(REASONS_REQUEST_ID, e);
                        }
                    }
                });
        getTransferPurposesRequest.execute();
    }

    /**
     * Executes {@link GetTransferFeesRequest} and parses the result.
     */
    private void fetchTransferFees(BankAccount source, Beneficiary destination) {
        GetTransferFeesRequest getTransferFeesRequest =
                new GetTransferFeesRequest(getTransferType(source, destination),
                        source.getNumber(),
                        destination.getCurrency().getCurrencyCode(),
                        new ResponseListener() {
                            @Override
                            public void onError(Exception e) {
                                executor.replyTo(FEES_REQUEST_ID, e);
                            }

                            @Override
                            public void onSuccess(int code, JSONObject successObject) {
                                try {
                                    JSONArray array = JsonOpt.optValue(successObject, "array", new JSONArray());
                                    // Only the first fee entry is used. An empty array makes
                                    // getJSONObject(0) throw a JSONException, which is replied as
                                    // an error and surfaces as TransferFeesException.
                                    JSONObject each = array.getJSONObject(0);

                                    AccountSelection.BillActionListener fees = new AccountSelection.BillActionListener(
                                            JsonOpt.optValue(each, "chargeToCustomer", 0.0),
                                            JsonOpt.optValue(each, "totalTaxAmount", 0.0),
                                            JsonOpt.optCurrency(each, "chargeCurrency", session.getCurrency()));

                                    executor.replyTo(FEES_REQUEST_ID, fees);
                                } catch (JSONException e) {
                                    executor.replyTo(FEES_REQUEST_ID, e);
                                }
                            }
                        });
        getTransferFeesRequest.execute();
    }

    private void executeTransferRequest(final AccountSelection selection) {
        TransferMoneyRequest transferRequest =
                new TransferMoneyRequest(selection.getSourceAccount().getNumber(),
                        selection.getSourceAccount().getCurrency().getCurrencyCode(), selection.getAmount(),
                        selection.getSourceAccount().getCurrency().getCurrencyCode(),
                        selection.getRecipient().getId(),
                        selection.getReason().getCode(), selection.getReason().getDescription(),
                        selection.getFees().getCharge(), selection.getFees().getTax(), selection.getNotes(),
                        selection.getDetails().getCode(), selection.getDetails().getName(),
                        new ResponseListener() {
                            @Override
                            public void onError(Exception e) {
                                executor.replyTo(TRANSFER_REQUEST_ID, e);
                            }

                            @Override
                            public void onSuccess(int code, JSONObject response) {
                                try {
                                    String ref = JsonOpt.optValue(response, "transactionIdentifier", "");
                                    selection.setReference(ref);
                                    executor.replyTo(TRANSFER_REQUEST_ID, selection);
                                } catch (JSONException e) {
                                    executor.replyTo(TRANSFER_REQUEST_ID, e);
                                }
                            }
                        });
        transferRequest.execute();
    }

    /**
     * Executes {@link GetTransferRateRequest} and parses the result.
     */
    private void fetchTransferRate(Currency source, Currency destination, double targetAmount, final UUID request) {
        GetTransferRateRequest rateRequest =
                new GetTransferRateRequest(source.getCurrencyCode(), destination.getCurrencyCode(),
                        (targetAmount == 0) ? 1 : targetAmount, new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        executor.replyTo(request, e);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject successObject) {
                        try {
                            // The server rate is inverted. For example, a rate of 4.0 is stored as
                            // 0.25, and a missing rate defaults to 1.0, giving 1. The raw rate
                            // string is kept separately in rateValue.
                            double rate = 1 / JsonOpt.optValue(successObject, "rate", 1.0d);
                            double equivalentAmount = JsonOpt.optValue(successObject, "contraAmount", 0.0d);
                            String rateValue = JsonOpt.optValue(successObject, "rate", "");
                            // No expiry time is read from the response, so remainingTime is always
                            // 0.
                            long remainingTime = 0;

                            AccountSelection.ExchangeRate exchangeRate = new AccountSelection.ExchangeRate(
                                    JsonOpt.optValue(successObject, "dealReferenceNumber", ""),
                                    JsonOpt.optCurrency(successObject, "fromCurrency", session.getCurrency()),
                                    JsonOpt.optCurrency(successObject, "toCurrency", session.getCurrency()),
                                    rate, equivalentAmount, remainingTime, rateValue);

                            executor.replyTo(request, exchangeRate);
                        } catch (JSONException e) {
                            executor.replyTo(request, e);
                        }
                    }
                });
        rateRequest.execute();
    }

    public final AccountSelection.ExchangeRate loadExchangeRate(Currency source, Currency destination, double targetAmount, UUID request)
            throws InterruptedException, UndoException, TransferRateException {
        // The same currency, or a source with no currency, gets a 1.0 identity rate with no
        // request. No progress item is shown and no reply is awaited.
        if (source.equals(destination) || source.equals(BankAccount.NO_CURRENCY)) {
            return new AccountSelection.ExchangeRate("", source, destination, 1.0, 0.0, 0, "");
        }

        try {
            return (AccountSelection.ExchangeRate) executor.runAndWait(this, request, () -> fetchTransferRate(source, destination, targetAmount, request));
        } catch (ExecutionException e) {
            // Only the cause is wrapped, so the listener's original exception reaches the caller.
            throw new TransferRateException(e.getCause());
        }
    }

    public AccountSelection performInternalTransfer(final AccountSelection<B> selection) throws InterruptedException, PaymentsManagerException, UndoException {
        // Removed while the request is in flight and restored in the finally block, whether the
        // call succeeds, fails or is interrupted.
        progress.removeItem(contract);

        try {
            return (AccountSelection) executor.runAndWait(this, TRANSFER_REQUEST_ID, () -> executeInternalTransferRequest(selection));
        } catch (ExecutionException e) {
            throw new PaymentsManagerException(e.getCause());
        } finally {
            progress.addItem(contract);
        }
    }

    public boolean exceedsLimit(AccountSelection selection) {
        // When there is no source or no fees yet, the limit check passes.
        if (selection.getSourceAccount() == null || selection.getFees() == null) return false;

        // Amount, charge and tax are summed without currency conversion. For example, 100 + 5 +
        // 0.25 = 105.25, which exceeds an available balance of 105.
        double total = selection.getAmount();
        total += selection.getFees().getCharge();
        total += selection.getFees().getTax();

        return total > selection.getSourceAccount().getAvailableBalance();
    }

    public final String getTransferType(BankAccount source, Beneficiary destination) {
        // The first type is chosen when the destination's bank configuration equals the session.
        // Otherwise the destination is domestic if linked to the source, else international.
        if (destination.getBankConfig().equals(session)) {
            return "WITHIN_FAB"; // types: WITHIN_FAB, DOMESTIC, INTERNATIONAL
        }

        if (source.isLinkedTo(destination)) {
            return "DOMESTIC";
        }

        return "INTERNATIONAL";
    }


    @Override
    public AccountSelection.ExchangeRate getExchangeRate(Currency source, Currency destination) throws InterruptedException, UndoException, TransferRateException {
        // Once cached, the rate is returned for later calls with the same currency pair on this instance.
        if (cachedRate == null || !source.equals(cachedSource) || !destination.equals(cachedDestination)) {
            // The cache fields are updated only after a successful load, so a failure leaves the
            // previous pair and rate in place.
            try {
                progress.removeItem(contract);
                cachedRate = loadExchangeRate(source, destination, 0, DEAL_RATE_REQUEST_ID);
                cachedSource = source;
                cachedDestination = destination;
            } finally {
                progress.addItem(contract);
            }
        }

        return cachedRate;
    }

    @Override
    public List<ChargeType> getChargeTypes(Beneficiary destination) {
        // Always a new, empty list, so callers get no charge-type choices.
        return new ArrayList<>();
    }

    @Override
    public List<TransferReason> getReasons(Beneficiary destination) throws TransferReasonsException, UndoException, InterruptedException {
        if (reasons.isEmpty() == false) {
            return reasons;
        }

        List<TransferReason> reasons;

        progress.removeItem(contract);

        try {
            // The list returned here is the shared field instance filled by fetchTransferReasons.
            // Unlike the other calls, the whole ExecutionException is wrapped, not its cause.
            reasons = (List<TransferReason>) executor.runAndWait(this, REASONS_REQUEST_ID, () -> fetchTransferReasons());
        } catch (ExecutionException e) {
            throw new TransferReasonsException(e);
        } finally {
            progress.addItem(contract);
        }

        return reasons;
    }

    @Override
    public AccountSelection.BillActionListener calculateFees(BankAccount source, Beneficiary destination) throws TransferFeesException, UndoException, InterruptedException {
        // A repeated call with the same source and destination objects returns the cached fees
        // without a request.
        if (lastAccount == source && lastBeneficiary == destination) {
            return lastFees;
        }

        // The pair is recorded once the fetch succeeds.
        progress.removeItem(contract);

        try {
            lastFees = (AccountSelection.BillActionListener) executor.runAndWait(this, FEES_REQUEST_ID, () -> fetchTransferFees(source, destination));
            lastAccount = source;
            lastBeneficiary = destination;
            return lastFees;
        } catch (ExecutionException e) {
            throw new TransferFeesException(e);
        } finally {
            progress.addItem(contract);
        }
    }

    @Override
    public AccountSelection confirmTransfer(final AccountSelection<B> selection) throws InterruptedException, PaymentsManagerException, UndoException {
        // Own-account recipients take the internal path, which manages the progress item itself,
        // so the method returns before touching it here.
        if (selection.getRecipient() instanceof OwnAccount) {
            return performInternalTransfer(selection);
        }

        progress.removeItem(contract);

        try {
            return (AccountSelection) executor.runAndWait(this, TRANSFER_REQUEST_ID, () -> executeTransferRequest(selection));
        } catch (ExecutionException e) {
            throw new PaymentsManagerException(e.getCause());
        } finally {
            progress.addItem(contract);
        }
    }

    @Override
    public void validateTransfer(AccountSelection<B> selection) throws ValidationException {
        // each failed check sets its own bit in the error code
        int error = 0;

        // For example, a missing recipient and a zero amount give 2 | 8 = 10. The reason check
        // (16) needs a recipient, so it is skipped when bit 2 is set.
        if (selection.getRecipient() == null) error |= 2;
        if (selection.getSourceAccount() == null) error |= 4;
        if (selection.getAmount() == 0) error |= 8;
        if (exceedsLimit(selection)) error |= 32;
        // A reason is required only when the recipient bank's country code differs from the
        // session's country code.
        if (selection.getReason() == TransferReason.NONE && selection.getRecipient() != null &&
                !selection.getRecipient().getBankConfig().getCountryCode().equals(session.getCountryCode())) {
            error |= 16;
        }

        if (error != 0) {
            throw new ValidationException(error);
        }
    }

    @Override
    public void onStart(StatusCode contract) {

    }

    @Override
    public void onStop(StatusCode contract) {

    }

    @Override
    public void attach(StatusCode contract, UseCaseContext executor) {
        // Both values must be set before any request method runs. The executor receives replies,
        // and the contract is the progress item that is toggled.
        this.contract = contract;
        this.executor = executor;
    }

    @Override
    public void onStepFinished(Step step, boolean success) {

    }

    @Override
    public AccountSelection.ExchangeRate calculateRate(Currency source, Currency destination, double targetAmount) throws InterruptedException, UndoException, TransferRateException {
        try {
            progress.removeItem(contract);
            return loadExchangeRate(source, destination, targetAmount, CONVERSION_REQUEST_ID);
        } finally {
            progress.addItem(contract);
        }
    }

}
