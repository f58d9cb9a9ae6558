/*
 * Validates a bill payment selection and sends it, turning the callback-based request into a
 * blocking call. confirmTransfer takes its state out of the flow manager and has the runner run
 * sendBillPayment. It then waits for a reply under REQUEST_ID and puts the state back whatever the
 * outcome. Rate, fee, charge type and reason lookups return fixed values.
 */
package app.payment;

import android.content.Context;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import app.payment.usecase.TransferLimitChecker;
import domain.AccountSelection;
import domain.ChargeType;
import domain.TransferReason;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.BillPaymentRequest;
import com.morkim.tectonic.usecase.UndoException;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.uc.PaymentsManagerException;
import lib.ibm.uc.ValidationException;

import org.json.JSONException;
import org.json.JSONObject;

public class BillPaymentUseCase<B extends Bill> extends TransferLimitChecker<B> {
    /**
     * This key links the runAndWait call in confirmTransfer to every replyTo in the request
     * listener, so both sides must use it.
     */
    public static final UUID REQUEST_ID = UuidStore.getOrCreateUuid(1, BillPaymentUseCase.class);
    public final Context context;
    public final ItemAdapter<StatusCode> flowManager;

    public BillPaymentUseCase(Context context, ItemAdapter<StatusCode> flowManager) {
        this.context = context;
        this.flowManager = flowManager;
    }

    private void sendBillPayment(final AccountSelection selection) {
        final BillPaymentRequest<B> request = new BillPaymentRequest<>(selection, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                useCaseRunner.replyTo(REQUEST_ID, e);
            }

            @Override
            public void onSuccess(int mstatusCode, JSONObject response) {
                try {
                    AccountSelection transfer = new AccountSelection<>((Bill) selection.getBeneficiary(), selection.getAccount(), selection.getAmount());
                    transfer.reference = JsonOpt.optValue(response, "bankReferenceNumber", "");
                    ((Bill) transfer.beneficiary).setBillNumber(JsonOpt.optValue(response, "sadadReferenceNumber", ""));
                    ((Bill) transfer.beneficiary).setRecurring(false);

                    useCaseRunner.replyTo(REQUEST_ID, transfer);
                } catch (JSONException e) {
                    // A JSONException raised while reading the response is sent back like a
                    // request error, so the waiter under REQUEST_ID gets a reply in this case too.
                    useCaseRunner.replyTo(REQUEST_ID, e);
                }
            }
        });

        request.execute();
    }

    @Override
    public AccountSelection.BillActionListener calculateFees(BankAccount beneficiary, Beneficiary recipient) {
        return new AccountSelection.BillActionListener();
    }

    @Override
    public AccountSelection.ExchangeRate getExchangeRate(Currency source, Currency target) {
        // A fixed rate built from the given currencies, with 1.0 in both rate slots; calculateRate
        // returns the same shape and does not use the amount.
        return new AccountSelection.ExchangeRate("", source, target, 1.0, 1.0, 0L, "");
    }

    @Override
    public AccountSelection confirmTransfer(final AccountSelection<B> selection) throws InterruptedException, PaymentsManagerException, UndoException {
        // The state stays removed while the request runs and is restored in finally, even when the
        // call throws.
        flowManager.removeItem(state);

        try {
            final BillPaymentUseCase self = BillPaymentUseCase.this;
            return (AccountSelection) useCaseRunner.runAndWait(this, REQUEST_ID, new Runnable() {
                @Override
                public void run() {
                    self.sendBillPayment(selection);
                }
            });
        } catch (ExecutionException e) {
            // Only the cause is kept, rewrapped for the caller.
            throw new PaymentsManagerException(e.getCause());
        } finally {
            flowManager.addItem(state);
        }
    }

    @Override
    public void validateTransfer(AccountSelection<B> selection) throws ValidationException {
        // Validation errors are combined as bit flags
        int errorCode = 0;
        // The flags are 2 for no beneficiary, 4 for no account, 8 for a zero amount, 32 for over
        // the limit, and 64 or 128 for below or above the bill's range. Each is added at most
        // once, so the sum acts as a bitwise OR.
        errorCode += (selection.getBeneficiary() == null) ? 2 : 0;
        errorCode += (selection.getAccount() == null) ? 4 : 0;
        errorCode += (selection.getAmount() == 0) ? 8 : 0;

        if (exceedsLimit(selection)) {
            errorCode += 32;
        }
        else if (selection.getBeneficiary() != null) {
            // The range is checked only for POST services and only when the limit is not exceeded,
            // so 32 never combines with 64 or 128. Example: with a range of 10 to 500, an amount
            // of 600 gives 128, and an amount of 0 gives 8 + 64 = 72.
            errorCode += (selection.getBeneficiary().getService().getPaymentType() == Bill.Service.PaymentType.POST) ? (selection.getBeneficiary().getAmountRange().getMaximum() < selection.getAmount() ? 128 : 0) + (selection.getBeneficiary().getAmountRange().getMinimum() > selection.getAmount() ? 64 : 0) : 0;
        }

        if(errorCode!=0) {
            throw new ValidationException(errorCode);
        }
    }

    @Override
    public AccountSelection.ExchangeRate calculateRate(Currency source, Currency target, double amount) {
        return new AccountSelection.ExchangeRate("", source, target, 1.0, 1.0, 0L, "");
    }

    @Override
    public List<ChargeType> getChargeTypes(Beneficiary recipient) {
        return new ArrayList<>();
    }

    @Override
    public List<TransferReason> getReasons(Beneficiary recipient) {
        return new ArrayList<>();
    }
}
