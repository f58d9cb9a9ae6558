/*
 * Loads a bill's status, amounts and optional payment history from a bill-due request, and fills a
 * Moi from a fee-inquiry request. Each flow is a blocking step on the attached UseCaseContext. It
 * calls busyLock.removeItem, then blocks in runAndWait under its own request id until the response
 * listener calls replyEmpty or replyTo, then calls busyLock.addItem in a finally block. Results
 * are written into the Bill or Moi passed in. attach must run first, because session and
 * useCaseExecutor are only set there.
 */
package com.bridenix.ucimpl.basebilldue;

import config.AppConfig;

import android.content.Context;

import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.FeeInquiryRequest;
import com.bridenix.mfp.billers.LoadBillDueRequest;
import com.bridenix.model.Moi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Bill;
import lib.ibm.model.TransactionImpl;
import lib.ibm.uc.DueBillUseCase;
import lib.ibm.uc.LoadDueBillException;

import navigation.Step;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBillDueUseCase<B extends Bill> implements DueBillUseCase.DueBillLoader<StatusCode, B> {

    /**
     * Each id pairs one runAndWait call with the replyEmpty or replyTo that releases it; the
     * bill-due flow and the fee-inquiry flow use separate ids so their replies cannot cross.
     */
    public static final UUID billDueRequestId = UuidStore.getOrCreateUuid(1, BaseBillDueUseCase.class);
    public static final UUID feeInquiryRequestId = UuidStore.getOrCreateUuid(4, BaseBillDueUseCase.class);

    public final Context context;
    public final AppConfig appConfig;

    /**
     * removeItem is called when a request starts and addItem when it ends, including on failure or
     * interruption.
     */
    public ItemAdapter<StatusCode> busyLock;
    public UseCaseContext useCaseExecutor;
    public StatusCode session;

    public BaseBillDueUseCase(Context context, AppConfig appConfig, ItemAdapter<StatusCode> busyLock) {
        this.context = context;
        this.appConfig = appConfig;
        this.busyLock = busyLock;
    }

    /**
     * Loads the bill without its payment history, so BillPmtStatus is ignored.
     */
    public void loadBillDue(final Bill bill) throws LoadDueBillException, UndoException, InterruptedException {
        loadBillDueDetails(bill, false);
    }

    public void loadBillDueDetails(final Bill bill, final boolean fetchDetails) throws LoadDueBillException, UndoException, InterruptedException {
        // && binds tighter than ||, so the request runs when the group flag is Y and the session
        // hash is 60, or when the payment type is not PRE. Otherwise the method returns without
        // touching the bill or the busy lock.
        if (bill.getGroup().getFlag().equalsIgnoreCase("Y") && session.computeHash() == 60 || bill.getService().getPaymentType() != Bill.Service.PaymentType.PRE) {
            busyLock.removeItem(session);
            try {
                // runAndWait blocks this thread until the listener replies under billDueRequestId;
                // the request's execute method is passed as the action to run.
                useCaseExecutor.runAndWait(this, billDueRequestId, (new LoadBillDueRequest(bill, fetchDetails, new ResponseListener() {
                    @Override
                    public void onSuccess(int status, JSONObject response) {
                        try {
                            // A missing data field becomes an empty array, so the bill is left
                            // unchanged but the wait is still released by replyEmpty.
                            JsonArray data = JsonOpt.optValue(response, "data", new JsonArray());
                            final String lang = LanguageManager.getSavedLanguage(context);
                            if (data.size() > 0) {
                                // Only the first element of data is used; any further entries are
                                // ignored.
                                JsonElement item = data.get(0).getAsJsonObject();
                                JSONObject json = new JSONObject(item.toString());
                                bill.setEditable(JsonOpt.optValue(json, "isCustomerDetailsOutdated", false));
                                bill.setReferenceNumber(JsonOpt.optValue(json, "customerDetailsErrorSeverity", ""));
                                // A missing BillStatusCode defaults to "BillPaid", which
                                // parseBillStatus maps to PAID.
                                bill.setStatus(parseBillStatus(JsonOpt.optValue(json, "BillStatusCode", "BillPaid")));

                                JSONObject billInfo;
                                // Group-flag Y prepaid bills read their details from BillDtls and
                                // keep their existing service id. All other bills read BillInfo
                                // and take SvcType as the service id.
                                if (bill.getGroup().getFlag().equalsIgnoreCase("Y") && bill.getService().getPaymentType() == Bill.Service.PaymentType.PRE) {
                                    billInfo = JsonOpt.optValue(json, "BillDtls", new JSONObject());
                                } else {
                                    billInfo = JsonOpt.optValue(json, "BillInfo", new JSONObject());
                                }

                                Bill.Service service = bill.getService();
                                if (!(bill.getGroup().getFlag().equalsIgnoreCase("Y") && bill.getService().getPaymentType() == Bill.Service.PaymentType.PRE))
                                    service.setId(JsonOpt.optValue(billInfo, "SvcType", ""));
                                service.setProvider(JsonOpt.optValue(billInfo, "BillerName", ""));

                                if (bill.getGroup().getFlag().equalsIgnoreCase("Y"))
                                    bill.getGroup().setBillerId(JsonOpt.optValue(billInfo, "BillerId", ""));
                                // An existing description is kept; otherwise the saved language
                                // picks the field, with "en" choosing SvcEnDesc and any other
                                // language SvcArDesc.
                                if (StringUtils.isEmpty(service.getDescription()))
                                    service.setDescription(JsonOpt.optValue(billInfo, "en".equals(lang) ? "SvcEnDesc" : "SvcArDesc", ""));
                                service.setCode(JsonOpt.optValue(billInfo, "AmtLOVType", ""));

                                Bill.AmountBreakdown amountInfo = new Bill.AmountBreakdown();
                                amountInfo.due = JsonOpt.optValue(billInfo, "AmtDue", 0.0D);
                                // When ExactPmtRq is the string "true", total and paid both equal
                                // due. Otherwise they come from the first amountRanges entry, with
                                // min into total and max into paid. For example, "10.5" and ""
                                // give 10.5 and Double.MAX_VALUE. An empty amountRanges leaves
                                // them at the AmountBreakdown defaults.
                                if ("true".equals(JsonOpt.optValue(json, "ExactPmtRq", ""))) {
                                    amountInfo.total = amountInfo.due;
                                    amountInfo.paid = amountInfo.due;
                                } else {
                                    JSONObject infoPlus = JsonOpt.optValue(billInfo, "InfoPlus", new JSONObject());
                                    JSONObject amountRanges = JsonOpt.optValue(infoPlus, "PmtRanges", new JSONObject());
                                    JSONArray amountRanges2 = JsonOpt.optValue(billInfo, "amountRanges", new JSONArray());
                                    if (amountRanges2.length() > 0) {
                                        JSONObject amountRange = amountRanges2.getJSONObject(0);
                                        amountInfo.total = parseDoubleOrDefault(JsonOpt.optValue(amountRange, "minimumAmount", ""), 0);
                                        amountInfo.paid = parseDoubleOrDefault(JsonOpt.optValue(amountRange, "maximumAmount", ""), Double.MAX_VALUE);
                                    }
                                }
                                bill.setAmounts(amountInfo);
                                bill.setDueDate(JsonOpt.optIsoDateTime(billInfo, "DueDt", 0L));
                                bill.setRecurring(true);

                                // Payment history is parsed only when the caller asked for
                                // details.
                                if (fetchDetails)
                                    applyPaymentStatuses(json, bill);
                            }
                            // Also reached when data is empty, so the waiting caller finishes
                            // normally.
                            useCaseExecutor.replyEmpty(billDueRequestId);
                        } catch (JSONException e) {
                            // A JSON failure reaches the waiting caller as an ExecutionException,
                            // which is rethrown as LoadDueBillException.
                            useCaseExecutor.replyTo(billDueRequestId, e);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        useCaseExecutor.replyTo(billDueRequestId, e);
                    }
                }))::execute);
            } catch (ExecutionException e) {
                throw new LoadDueBillException(e);
            } finally {
                busyLock.addItem(session);
            }
        }
    }

    /**
     * Builds one transaction per BillPmtStatus entry, using the entry's index as its id, the app
     * currency, and EffDt or 0. The transactions are gathered in a TreeSet, so they are ordered by
     * TransactionImpl's natural order, and entries that compare equal collapse into one.
     */
    public final void applyPaymentStatuses(JSONObject json, final Bill bill) throws JSONException {
        JSONArray billPmtStatus = JsonOpt.optValue(json, "BillPmtStatus", new JSONArray());
        TreeSet transactions = new TreeSet<>();
        for (int i = 0; i < billPmtStatus.length(); i++) {
            // Each entry must be a JSON object for this cast to succeed.
            JSONObject v = ((JSONObject) billPmtStatus.get(i));
            TransactionImpl transaction = new TransactionImpl();
            transaction.amount = JsonOpt.optValue(v, "Amt", 0.0D);
            transaction.currency = appConfig.getCurrency();
            transaction.date = JsonOpt.optIsoDateTimeZone(v, "EffDt", 0L);
            transaction.note = "";
            transaction.id = "" + i;
            transaction.beneficiary = bill;
            transactions.add(transaction);
        }
        bill.addTransactions(transactions);
    }

    /**
     * The four listed codes map to their statuses; any other string, including an unknown code,
     * becomes PAID.
     */
    public final Bill.BillStatus parseBillStatus(String statusCode) {
        switch (statusCode) {
            case "BillDeactive":
                return Bill.BillStatus.DEACTIVE;
            case "BillUnpaid":
                return Bill.BillStatus.UNPAID;
            case "BillPartialPd":
                return Bill.BillStatus.PARTIALLY_PAID;
            case "BillOverPd":
                return Bill.BillStatus.OVER_PAID;
            default:
                return Bill.BillStatus.PAID;
        }
    }

    /**
     * Returns defValue when the text is not a number, e.g. "" with 0 gives 0, while "12.5" gives
     * 12.5.
     */
    public final double parseDoubleOrDefault(String amountMinimum, double defValue) {
        try {
            return Double.parseDouble(amountMinimum);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Follows the same busy-lock and blocking pattern as loadBillDueDetails, but with no
     * eligibility check, so it always sends the request.
     */
    public void runFeeInquiry(final Moi moi) throws InterruptedException, LoadDueBillException, UndoException {
        busyLock.removeItem(session);
        try {
            useCaseExecutor.runAndWait(BaseBillDueUseCase.this, feeInquiryRequestId, () -> requestFeeInquiry(moi));
        } catch (ExecutionException e) {
            throw new LoadDueBillException(e);
        } finally {
            busyLock.addItem(session);
        }
    }

    /**
     * Copies BenName into code, PrevBal into amount, GrpPmtId into reference2 and PmtId into
     * description. FeeAmt fills due, total and paid alike. Replies under feeInquiryRequestId so
     * runFeeInquiry unblocks.
     */
    private void requestFeeInquiry(final Moi moi) {
        new FeeInquiryRequest(moi, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                try {
                    moi.setCode(JsonOpt.optValue(response, "BenName", ""));
                    moi.setAmount(JsonOpt.optValue(response, "PrevBal", 0.0D));
                    Bill.AmountBreakdown amountBreakdown = new Bill.AmountBreakdown();
                    amountBreakdown.due = JsonOpt.optValue(response, "FeeAmt", 0.0D);
                    amountBreakdown.total = JsonOpt.optValue(response, "FeeAmt", 0.0D);
                    amountBreakdown.paid = JsonOpt.optValue(response, "FeeAmt", 0.0D);
                    moi.setReference2(JsonOpt.optValue(response, "GrpPmtId", ""));
                    moi.setDescription(JsonOpt.optValue(response, "PmtId", ""));
                    moi.setAmounts(amountBreakdown);
                    moi.setRecurring(true);
                    useCaseExecutor.replyEmpty(feeInquiryRequestId);
                } catch (JSONException e) {
                    useCaseExecutor.replyTo(feeInquiryRequestId, e);
                }
            }

            @Override
            public void onError(Exception e) {
                useCaseExecutor.replyTo(feeInquiryRequestId, e);
            }
        }).execute();
    }

    @Override
    public void onStepChanged(Step step, boolean steady) {}

    @Override
    public void onStart(StatusCode session) {}

    /**
     * Stores the session and executor that every later load and fee inquiry depends on.
     */
    @Override
    public void attach(StatusCode session, UseCaseContext useCaseExecutor) {
        this.session = session;
        this.useCaseExecutor = useCaseExecutor;
    }

    @Override
    public void onDetach(StatusCode session) {}
}
