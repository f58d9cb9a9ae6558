/*
 * Posts a transfer to a beneficiary id at Beneficiary/executeTransfer. The constructor fills a
 * ForeignTransfer with the source account, amount, currency, beneficiary id, reason, purpose,
 * charges, tax and note. It nests a DealDetails holding the deal reference and rate, and builds a
 * reference for the x-otp-msg-for header. execute then serializes the transfer in a one-element
 * list with Gson and posts it as the form field params. The constructor also updates
 * ServiceSession, so building the object has effects even if execute never runs.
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

public class TransferMoneyRequest extends ApiRequest<JsonObject> {
    public TransferMoneyApi api;
    public ForeignTransfer foreignTransfer;
    public String transferReference;

    public TransferMoneyRequest(String fromAccountNumber, String fromAccountCurrency, double amount, String currency,
                                String beneficiaryID, String transferReasonID, String purposeOfTransfer,
                                double chargeToCustomer, double totalTaxAmount, String note, String dealReferenceNumber,
                                String rate, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(TransferMoneyApi.class);

        foreignTransfer = new ForeignTransfer();
        foreignTransfer.setFromAccountNumber(fromAccountNumber);
        foreignTransfer.setFromAccountCurrency(fromAccountCurrency);
        foreignTransfer.setAmount(amount);
        foreignTransfer.setCurrency(currency);
        foreignTransfer.setBeneficiaryID(beneficiaryID);
        foreignTransfer.setTransferReasonID(transferReasonID);
        foreignTransfer.setPurposeOfTransfer(purposeOfTransfer);
        foreignTransfer.setChargeToCustomer(chargeToCustomer);
        foreignTransfer.setTotalTaxAmount(totalTaxAmount);
        foreignTransfer.setNote(note);

        // Only the deal reference and rate are set, so the nested deal carries those two strings
        // plus dealtAmount 0.0, the primitive that Gson always writes. Its currency fields stay
        // null and are omitted.
        DealDetails dealDetails = new DealDetails();
        dealDetails.setDealReferenceNumber(dealReferenceNumber);
        dealDetails.setRate(rate);
        foreignTransfer.setExchangeRate(dealDetails);

        // Here the reference uses the transfer currency, not the source account currency as in
        // TransferInternalMoneyRequest, followed by the formatted amount with no separator.
        transferReference = "KSATransferMoney" + currency + ServiceSession.getInstance().formatAmount(amount);
        // Run during construction, so the session already holds this service type and name before
        // execute is called, and keeps them even if it never is.
        ServiceSession.getInstance().setServiceType(5);
        ServiceSession.getInstance().setCustomServiceName(transferReference);
    }

    @Override
    public void execute() {
        List<ForeignTransfer> transfers = new ArrayList<>();
        transfers.add(foreignTransfer);

        // Create Gson object.
        Gson gson = new Gson();

        // Convert the transfers into json
        final String params = gson.toJson(transfers);

        // Each execute creates a new Call carrying the reference built in the constructor, so
        // repeated calls send the same header and the transfer as serialized at that moment.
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
        @POST("Beneficiary/executeTransfer")
        Call<JsonObject> transferMoney(@Header("x-otp-msg-for") String otpReference, @Field("params") String addDealParams);
    }
}
