/*
 * Asks the server to calculate transfer fees by sending a single charge description as a JSON
 * array inside a form field. The two constructors differ only in which currency values they place
 * on the TransactionChargeBody, and both create the Retrofit service up front. execute wraps the
 * body in a one-element list, serializes it with Gson and posts it, so the server receives an
 * array even for one charge.
 */
package com.bridenix.mfp;

import app.model4.ServiceFactory;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * A simple Java wrapper for handling the retrieve fees requests.
 */
public class GetTransferFeesRequest extends ApiRequest<JsonObject> {
    public GetTransferFeesApis api;

    public TransactionChargeBody feesRequest;

    public GetTransferFeesRequest(String transactionType, String amount, String fromCurrency,
                                  String toCurrency, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(GetTransferFeesApis.class);
        feesRequest = new TransactionChargeBody();
        feesRequest.setTransactionType(transactionType);
        feesRequest.setAccountNumber(amount);
        feesRequest.setChargeType(fromCurrency);
        feesRequest.setToCurrency(toCurrency);
    }

    public GetTransferFeesRequest(String transactionType, String amount,
                                  String fromCurrency, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(GetTransferFeesApis.class);
        feesRequest = new TransactionChargeBody();
        feesRequest.setTransactionType(transactionType);
        feesRequest.setAccountNumber(amount);
        feesRequest.setToCurrency(fromCurrency);
    }

    @Override
    public void execute() {
        List<TransactionChargeBody> transactionChargeBodies = new ArrayList<>();
        transactionChargeBodies.add(feesRequest);
        // Gson turns the list into a JSON array of one object, as in [{...}], and form encoding
        // then percent-escapes that text as the value of params.
        String params = new Gson().toJson(transactionChargeBodies);
        api.getFees(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call,
                                   @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface GetTransferFeesApis {
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Beneficiary/calculateTransferFees")
        @FormUrlEncoded
        Call<JsonObject> getFees(@Field("params") String params);
    }
}
