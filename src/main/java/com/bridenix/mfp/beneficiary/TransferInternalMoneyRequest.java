/*
 * Posts a transfer between two accounts given by number to
 * Beneficiary/executeTransferToOwnAccount. The constructor copies the accounts, amount, reason,
 * purpose, charges, tax and note into a FundTransfer and builds a reference string for the
 * x-otp-msg-for header. execute serializes the transfer in a one-element list with Gson and sends
 * it with that header. The constructor also writes to ServiceSession, so building the object has
 * effects even if execute is never called.
 */
package com.bridenix.mfp.beneficiary;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model4.ServiceFactory;
import androidx.annotation.NonNull;
import app.util2.ServiceSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class TransferInternalMoneyRequest extends ApiRequest<JsonObject> {
    public TransferMoneyApi api;
    public FundTransfer fundTransfer;
    public String transferReference;

    public TransferInternalMoneyRequest(String fromAccountNumber, String fromAccountCurrency, double amount,
                                        String toAccountCurrency, String toAccountNumber, String transferReasonID,
                                        String purposeOfTransfer, double chargeToCustomer, double totalTaxAmount,
                                        String note, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(TransferMoneyApi.class);

        fundTransfer = new FundTransfer();
        fundTransfer.setFromAccountNumber(fromAccountNumber);
        fundTransfer.setFromAccountCurrency(fromAccountCurrency);
        fundTransfer.setAmount(amount);
        fundTransfer.setToAccountCurrency(toAccountCurrency);
        fundTransfer.setToAccountNumber(toAccountNumber);
        fundTransfer.setTransferReasonID(transferReasonID);
        fundTransfer.setPurposeOfTransfer(purposeOfTransfer);
        fundTransfer.setChargeToCustomer(chargeToCustomer);
        fundTransfer.setTotalTaxAmount(totalTaxAmount);
        fundTransfer.setNote(note);

        // The reference is the literal prefix, the source currency and the text formatAmount
        // returns, joined with no separators. If formatAmount gave 100.00 for a USD account, the
        // header would be KSATransferMoneyUSD100.00, and a null currency would appear as the text
        // null.
        transferReference = "KSATransferMoney" + fromAccountCurrency + ServiceSession.getInstance().formatAmount(amount);

        // These session updates run at construction, so a later construction calls the same
        // setters again with its own values before an earlier request may have executed.
        ServiceSession.getInstance().setServiceType(5);
        ServiceSession.getInstance().setCustomServiceName(transferReference);
    }

    @Override
    public void execute() {
        List<FundTransfer> transfers = new ArrayList<>();
        transfers.add(fundTransfer);

        // Create Gson object.
        Gson gson = new Gson();

        // Convert the transfers into json
        final String params = gson.toJson(transfers);

        // The reference was fixed in the constructor, so each execute sends the same header value
        // alongside the transfer as serialized at that moment.
        api.transferMoney(transferReference, params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface TransferMoneyApi {
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @FormUrlEncoded
        @POST("Beneficiary/executeTransferToOwnAccount")
        Call<JsonObject> transferMoney(@Header("x-otp-msg-for") String otpReference, @Field("params") String addDealParams);
    }
}
