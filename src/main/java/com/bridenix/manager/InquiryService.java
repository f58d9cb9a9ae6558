/*
 * Sends three kinds of service inquiry (balance transfer, leave and payment) and reports each
 * outcome through two callbacks instead of a return value. Each method builds a ResponseListener,
 * passes it with its arguments to the matching request and executes it. On success the
 * serviceRequestID field goes to onResultFound; on failure an exception message goes to
 * onException. The three listeners are identical apart from the request they serve.
 */
package com.bridenix.manager;

import android.content.Context;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.ResultConsumer;
import com.bridenix.mfp.help.BalanceTransferInquiryRequest;
import com.bridenix.mfp.help.LeaveInquiryRequest;
import com.bridenix.mfp.help.PaymentPayInquiryRequest;

import lib.ibm.model.Customer;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonOpt;

public class InquiryService {
    public final Context context;
    public final Customer session;

    public InquiryService(Context context, Customer session) {
        this.context = context;
        this.session = session;
    }

    /**
     * Sends a balance transfer inquiry; a response without serviceRequestID gives an empty string
     * to onResultFound, not an error.
     */
    public void inquireBalanceTransfer(String fromAccount, String toAccount, String amount, String note, ResultConsumer<String> onResultFound, ResultConsumer<String> onException) {
        com.bridenix.mfp.ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    String serviceRequestId = JsonOpt.optValue(response, "serviceRequestID", "");

                    onResultFound.accept(serviceRequestId);
                } catch (JSONException e) {
                    e.getMessage();
                    // A parse failure goes to onException, carrying the exception message.
                    onException.accept(e.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                // Only the message is passed on, and it can be null for an exception created
                // without one.
                onException.accept(e.getMessage());
            }
        };

        new BalanceTransferInquiryRequest(fromAccount, toAccount, amount, note, listener).execute();

    }

    /**
     * Sends a leave inquiry with its dates and reason as given. No format check happens here, and
     * the listener reports the same way as the balance transfer one.
     */
    public void inquireLeave(String note, String leaveRequestType,
                             String startDate, String toDate,
                             String reason, ResultConsumer<String> onResultFound, ResultConsumer<String> onException) {
        com.bridenix.mfp.ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    String serviceRequestId = JsonOpt.optValue(response, "serviceRequestID", "");

                    onResultFound.accept(serviceRequestId);
                } catch (JSONException e) {
                    e.getMessage();
                    onException.accept(e.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                onException.accept(e.getMessage());
            }
        };

        new LeaveInquiryRequest(note, leaveRequestType, startDate, toDate, reason, listener).execute();


    }

    /**
     * Sends a payment inquiry built from business type, approval number and amount; the amount
     * stays a string and is passed on unparsed.
     */
    public void inquirePaymentPay(String buisnessType, String approvalNumber, String amount, ResultConsumer<String> onResultFound, ResultConsumer<String> onException) {
        com.bridenix.mfp.ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    String serviceRequestId = JsonOpt.optValue(response, "serviceRequestID", "");

                    onResultFound.accept(serviceRequestId);
                } catch (JSONException e) {
                    e.getMessage();
                    onException.accept(e.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                onException.accept(e.getMessage());
            }
        };

        new PaymentPayInquiryRequest(buisnessType, approvalNumber, amount, listener).execute();
    }
}
