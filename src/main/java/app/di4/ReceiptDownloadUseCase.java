/*
 * Gateway that downloads a payment receipt as a PDF and returns its share URI inside an
 * AccountResult. onStart must run first to store the request and the UseCaseContext.
 * downloadReceipt then takes the request out of the progress adapter and runs requestReceipt
 * through executor.runAndWait under requestId, blocking until a listener callback replies. The
 * success callback decodes the base64 transferPDF field, saves it under the name bill and replies
 * with its share URI; errors are sent as the reply instead.
 */
package app.di4;

import android.content.Context;
import android.util.Base64;

import domain.AccountResult;
import domain.AccountSelection;
import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import navigation.Step;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.payments.GetPaymentReceiptRequest;
import com.bridenix.ui.PdfFiles;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import lib.ibm.model.Customer;
import lib.ibm.uc.ReceiptDownloadException;
import lib.ibm.uc.ReceiptUseCase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class ReceiptDownloadUseCase implements ReceiptUseCase.ReceiptGateway<StatusCode> {

    /**
     * The same ID is passed to runAndWait and to every replyTo call, and it is taken from
     * UuidStore using key 1 and this class.
     */
    public static final UUID requestId = UuidStore.getOrCreateUuid(1, ReceiptDownloadUseCase.class);
    public final Context context;
    public final ItemAdapter<StatusCode> progress;
    public Customer ownAccounts;
    public UseCaseContext executor;
    public StatusCode request;

    public ReceiptDownloadUseCase(Context context, Customer ownAccounts, ItemAdapter<StatusCode> progress) {
        this.context = context;
        this.ownAccounts = ownAccounts;
        this.progress = progress;
    }

    public static UUID getRequestId() {
        return requestId;
    }

    private void requestReceipt(AccountSelection accountSelection, final String language) {
        new GetPaymentReceiptRequest(accountSelection, ownAccounts, context, language, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                executor.replyTo(requestId, e);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // A missing transferPDF gives an empty string, which decodes to an empty byte
                    // array that is still saved.
                    String transferPDF = JsonOpt.optValue(response, "transferPDF", "");

                    PdfFiles.savePdf(context, "bill", Base64.decode(transferPDF, Base64.DEFAULT));
                    executor.replyTo(requestId, new AccountResult(PdfFiles.getPdfShareUri(context, "bill").toString()));
                } catch (JSONException e) {
                    executor.replyTo(requestId, e);
                }
            }
        }).execute();
    }

    @Override
    public AccountResult downloadReceipt(AccountSelection accountSelection) throws ReceiptDownloadException, UndoException, InterruptedException {
        // The request is removed for the duration of the download and restored in finally, whether
        // the call succeeds, fails or is interrupted.
        progress.removeItem(request);
        try {
            // Read on the calling thread and captured by the lambda below.
            final String language = LanguageManager.getSavedLanguage(context);

            // The cast expects a success reply to carry an AccountResult; an ExecutionException
            // thrown by runAndWait is rethrown as ReceiptDownloadException.
            return (AccountResult)executor.runAndWait(this, requestId, () -> requestReceipt(accountSelection, language));
        } catch (ExecutionException e) {
            throw new ReceiptDownloadException(e);
        } finally {
            progress.addItem(request);
        }
    }

    @Override
    public void onUndo(Step step, boolean progress) {

    }

    @Override
    public void onComplete(StatusCode request) {

    }

    @Override
    public void onStart(StatusCode request, UseCaseContext executor) {
        // executor stays null until this runs, so downloadReceipt depends on onStart being called
        // first.
        this.request = request;
        this.executor = executor;
    }

    @Override
    public void onAbort(StatusCode request) {

    }
}
