/*
 * Loads the fee details of a Moi bill by sending a FeeInquiryRequest and blocking until its
 * listener replies. loadDueBill removes the session from busyLock, runs fetchFee through
 * useCaseExecutor.runAndWait under feeInquiryRequestId, and restores the session afterwards. The
 * listener answers that same request id with either an empty reply or an exception. A failure
 * surfacing as ExecutionException is rethrown as LoadDueBillException.
 */
package app.di19;

import android.content.Context;

import app.banking.StatusCode;
import config.AppConfig;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.FeeInquiryRequest;
import com.bridenix.model.Moi;
import com.bridenix.ucimpl.basebilldue.BaseBillDueUseCase;
import com.morkim.tectonic.usecase.UndoException;

import java.util.concurrent.ExecutionException;

import lib.ibm.model.Bill;
import lib.ibm.uc.LoadDueBillException;

import org.json.JSONException;
import org.json.JSONObject;

public class FeeInquiryUseCase extends BaseBillDueUseCase<Moi> {

  public FeeInquiryUseCase(Context context, AppConfig service, ItemAdapter<StatusCode> presenter) {
    super(context, service, presenter);
  }

  private void fetchFee(final Moi bill) {
    new FeeInquiryRequest(bill, new ResponseListener() {
      @Override public void onSuccess(int status, JSONObject body) {
        try {
          // Each field is read with a default, "" for the code and 0 for the amounts.
          bill.setCode(JsonOpt.optValue(body, "BenName", ""));
          bill.setAmount(JsonOpt.optValue(body, "PrevBal", 0).intValue());
          Bill.AmountBreakdown breakdown = new Bill.AmountBreakdown();
          // due, total and paid all take the same FeeAmt value, while the bill amount comes from
          // PrevBal. For example, FeeAmt 25 and PrevBal 40 give a breakdown of 25/25/25 and an
          // amount of 40.
          breakdown.due = JsonOpt.optValue(body, "FeeAmt", 0).intValue();
          breakdown.total = JsonOpt.optValue(body, "FeeAmt", 0).intValue();
          breakdown.paid = JsonOpt.optValue(body, "FeeAmt", 0).intValue();
          bill.setBreakdown(breakdown);
          bill.setRecurring(true);

          // The reply is keyed by feeInquiryRequestId, the same id that loadDueBill waits on.
          useCaseExecutor.replyEmpty(BaseBillDueUseCase.feeInquiryRequestId);
        } catch (JSONException e) {
          useCaseExecutor.replyTo(BaseBillDueUseCase.feeInquiryRequestId, e);
        }
      }

      @Override public void onError(Exception error) {
        useCaseExecutor.replyTo(BaseBillDueUseCase.feeInquiryRequestId, error);
      }
    }).execute();
  }

  @Override public void loadDueBill(final Moi bill)
          throws InterruptedException, LoadDueBillException, UndoException {
    // The finally block re-adds the session whether the request succeeds, fails or is interrupted.
    busyLock.removeItem(session);
    try {
      useCaseExecutor.runAndWait(this, BaseBillDueUseCase.feeInquiryRequestId, () -> fetchFee(bill));
    } catch (ExecutionException e) {
      throw new LoadDueBillException(e);
    } finally {
      busyLock.addItem(session);
    }
  }
}
