/*
 * Loads due-bill data for a Bill. loadDueBill routes Moi bills to a fee inquiry. Other bills load
 * the due amount unless recurring, then load allowed values for dropdown amounts.
 * loadAllowedValues blocks in useCaseExecutor.runAndWait under REQUEST_ID while
 * requestAllowedValues sends a GetAllowedValuesRequest. That request's listener ends the wait with
 * replyEmpty on success or replyTo with the error. The session is removed from busyLock during the
 * wait and added back in finally, even on failure.
 */
package app.billdue;

import android.content.Context;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;

import config.AppConfig;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.GetAllowedValuesRequest;
import com.bridenix.model.Moi;
import com.bridenix.ucimpl.basebilldue.BaseBillDueUseCase;
import com.google.gson.JsonArray;
import com.morkim.tectonic.usecase.UndoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Bill;
import lib.ibm.uc.LoadDueBillException;

import org.json.JSONException;
import org.json.JSONObject;

public class DueBillUseCase extends BaseBillDueUseCase<Bill> {
    /**
     * Key shared by runAndWait and both replies; a reply under another key would not end this
     * wait.
     */
    public static final UUID REQUEST_ID = UuidStore.getOrCreateUuid(1, DueBillUseCase.class);

    public DueBillUseCase(Context context, AppConfig config, ItemAdapter<StatusCode> presenter) {
        super(context, config, presenter);
    }

    private void requestAllowedValues(Bill bill) {
        GetAllowedValuesRequest allowedValues = new GetAllowedValuesRequest(bill.getService().getId(), new ResponseListener() {
            @Override
            public void onError(Exception error) {
                useCaseExecutor.replyTo(REQUEST_ID, error);
            }

            @Override
            public void onSuccess(int requestCode, JSONObject response) {
                ArrayList<Double> allowedValues = new ArrayList<>();

                try {
                    // A missing "data" field gives an empty array, so the bill gets an empty
                    // amount list and the wait still ends normally.
                    JsonArray values = JsonOpt.optValue(response, "data", new JsonArray());
                    Double value;
                    for (int i = 0; i < values.size(); i++) {
                        // Each Gson element is re-serialized into an org.json object, so JsonOpt
                        // can read it.
                        JSONObject valueI = new JSONObject(values.get(i).getAsJsonObject().toString());
                        // An entry without "RecDesc" contributes 0.0.
                        value = JsonOpt.optValue(valueI, "RecDesc", 0.0);
                        allowedValues.add(value);
                    }

                    // Sorted ascending before storing, e.g. [50.0, 10.0, 0.0] becomes [0.0, 10.0,
                    // 50.0].
                    Collections.sort(allowedValues);
                    bill.setAmounts(allowedValues);
                    useCaseExecutor.replyEmpty(REQUEST_ID);

                } catch (JSONException e) {
                    useCaseExecutor.replyTo(REQUEST_ID, e);
                }
            }
        });
        // Sends the request; the listener above, not this call, ends the runAndWait.
        allowedValues.execute();
    }

    public final void loadAllowedValues(final Bill bill) throws InterruptedException, LoadDueBillException, UndoException {
        this.busyLock.removeItem(session);
        try {
            this.useCaseExecutor.runAndWait(this, REQUEST_ID, () -> requestAllowedValues(bill));
        } catch (ExecutionException e) {
            // Failures surface as ExecutionException from the wait, and are rethrown as
            // LoadDueBillException.
            throw new LoadDueBillException(e);
        } finally {
            this.busyLock.addItem(session);
        }
    }

    @Override
    public void loadDueBill(Bill bill) throws LoadDueBillException, InterruptedException, UndoException {
        if (bill instanceof Moi) {
            runFeeInquiry((Moi) bill);
        } else {
            // These checks are independent. A non-recurring dropdown bill runs both loads in
            // sequence, while a recurring non-dropdown bill runs neither.
            if (!bill.isRecurring()) {
                loadBillDue(bill);
            }

            if (bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN) {
                loadAllowedValues(bill);
            }
        }
    }
}
