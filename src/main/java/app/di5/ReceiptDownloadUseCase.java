/*
 * Requests a transfer receipt PDF for a chosen account and beneficiary, then returns a share URI
 * for the saved file. downloadReceipt passes requestReceipt to the UseCaseExecutor stored by
 * attach. The request's listener publishes either an AccountResult or the error under RECEIPT_ID.
 * While the request runs, the attached StatusCode step is taken out of the shared ItemAdapter and
 * put back afterwards. attach must come before downloadReceipt, because callback and receipt start
 * out null.
 */
package app.di5;

import ae.selmelor.digitalksa.R;

import domain.AccountResult;
import domain.AccountSelection;
import config.AppConfig;

import android.content.Context;
import android.util.Base64;

import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import app.util2.BeneficiaryImages;
import app.util2.CurrencyFormatter;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.payments.GetTransferReceiptRequest;
import com.bridenix.ui.PdfFiles;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import navigation.Step;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.ReceiptDownloadException;
import lib.ibm.uc.ReceiptUseCase;

import org.json.JSONException;
import org.json.JSONObject;

import text.numeric.NumberFormats;

public class ReceiptDownloadUseCase implements ReceiptUseCase.ReceiptGateway<StatusCode> {
    /**
     * Looked up once, when the class is initialised, from UuidStore under key 1 and this class.
     * The same id is passed to execute and to every publish call.
     */
    public static final UUID RECEIPT_ID = UuidStore.getOrCreateUuid(
            1,
            ReceiptDownloadUseCase.class);

    public static UUID getId() {
        return RECEIPT_ID;
    }

    public StatusCode receipt;
    public UseCaseExecutor callback;
    public AppConfig ownerId;
    public Customer userProfile;
    public final ItemAdapter<StatusCode> session;
    public final Context context;

    public ReceiptDownloadUseCase(Context context, AppConfig ownerId, Customer userProfile, ItemAdapter<StatusCode> session) {
        this.context = context;
        this.ownerId = ownerId;
        this.userProfile = userProfile;
        this.session = session;
    }

    @Override
    public AccountResult downloadReceipt(final AccountSelection details) throws ReceiptDownloadException, UndoException, InterruptedException {
        // The step is removed before the request and re-added in finally, so it returns to the
        // adapter even when execute throws.
        session.removeItem(receipt);
        try {
            final String language = LanguageManager.getSavedLanguage(context);
            // The language is read before the lambda is built, so the lambda captures a final
            // local value rather than reading settings later.
            return (AccountResult) callback.execute(this, RECEIPT_ID, () -> requestReceipt(details, language));
        } catch (ExecutionException e) {
            // Only ExecutionException is wrapped in ReceiptDownloadException. UndoException and
            // InterruptedException propagate unchanged.
            throw new ReceiptDownloadException(e);
        } finally {
            session.addItem(receipt);
        }
    }

    private void requestReceipt(AccountSelection details, String language) {
        Beneficiary beneficiary = details.getBeneficiary();
        // For an OwnAccount beneficiary, the type is "ownAccount", the beneficiary name is the
        // customer's full name and the bank name comes from a string resource. Any other
        // beneficiary gets getTransferType, its own name and the operator name looked up from its
        // reference.
        boolean ownAccount = beneficiary instanceof OwnAccount;
        GetTransferReceiptRequest request = new GetTransferReceiptRequest(
                language,
                ownAccount ? "ownAccount"
                        : getTransferType(details.getBankAccount(), beneficiary),
                userProfile.getFullName(),
                details.getBankAccount().getNumber(),
                ownAccount ? userProfile.getFullName() : beneficiary.getName(),
                beneficiary.getNumber(),
                beneficiary.getOwner().getTaxNumber(),
                beneficiary instanceof OwnAccount ? context.getString(
                        R.string.bank_name_fab) : BeneficiaryImages.getOperatorName(
                        context,
                        beneficiary.getReference()),
                NumberFormats.formatAmount(details.getAmountDetails().getValue()),
                NumberFormats.formatAmount(details.getAmount()) +
                        " " + CurrencyFormatter.format(context, details.getBankAccount()
                        .getCurrency()),
                details.getNote(), new ResponseListener() {
            @Override
            public void onError(Exception error) {
                // Failures are published rather than thrown, so the executor receives them under
                // the same id.
                callback.publish(RECEIPT_ID, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                try {
                    // The PDF arrives Base64-encoded under transferPDF and is decoded with flag 0,
                    // Base64.DEFAULT. It is saved under the name "transfer", and the URI for that
                    // same name is published.
                    String pdf = JsonOpt.optValue(result, "transferPDF", "");
                    PdfFiles.savePdf(context, "transfer", Base64.decode(pdf, 0));
                    callback.publish(RECEIPT_ID, new AccountResult(PdfFiles.getPdfShareUri(context, "transfer").toString()));
                } catch (JSONException e) {
                    // A JSON failure is published like a request error, so downloadReceipt sees it
                    // through the executor.
                    callback.publish(RECEIPT_ID, e);
                }
            }
        });
        // The request starts only here; the listener above runs when the response arrives.
        request.execute();
    }

    public final String getTransferType(BankAccount bankAccount, Beneficiary beneficiary) {
        // The checks run in order and the first match wins. An owner equal to ownerId gives
        // "WITHIN_FAB", otherwise a linked account gives "DOMESTIC", and anything else gives
        // "INTERNATIONAL".
        if (beneficiary.getOwner().equals(ownerId)) {
            return "WITHIN_FAB";
        }

        if (bankAccount.isLinkedTo(beneficiary)) {
            return "DOMESTIC";
        }

        return "INTERNATIONAL";
    }

    /**
     * These lifecycle callbacks are deliberately empty; only attach keeps state.
     */
    @Override
    public void onRelease(StatusCode step) {
    }

    @Override
    public void onProgress(Step step, boolean finished) {
    }

    @Override
    public void onFinish(StatusCode step) {
    }

    @Override
    public void attach(StatusCode step, UseCaseExecutor executor) {
        // Keeps the step and executor for the next downloadReceipt call. A later attach replaces
        // both.
        receipt = step;
        callback = executor;
    }

}
