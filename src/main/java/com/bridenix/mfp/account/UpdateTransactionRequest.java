/*
 * Updates one detail of a transaction. The constructor stores the transaction ID, parameter name
 * and value in a PaymentParameter and creates the proxy through ServiceFactory. execute sends the
 * payload as a one-element JSON array in the form field "params" to updateTransactionDetails and
 * passes the reply, unchecked, to ApiRequest's handlers.
 */
package com.bridenix.mfp.account;

import app.dto.PaymentParameter;
import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateTransactionRequest extends ApiRequest {

    public UpdateTransactionApis api;
    public PaymentParameter payload;

    public UpdateTransactionRequest(String transactionId, String param, String value, ResponseListener responseListener) {
        super(responseListener);

        payload = new PaymentParameter();
        payload.setTransactionId(transactionId);
        payload.setParam(param);
        // All three values are stored as given, nulls included. Gson's default settings then leave
        // null fields out of the JSON.
        payload.setValue(value);

        api = ServiceFactory.createService(UpdateTransactionApis.class);
    }

    @Override
    public void execute() {

        // The list wrapper makes the serialized value a JSON array holding the single parameter
        // object.
        List<PaymentParameter> paymentParameters = new ArrayList<>();
        paymentParameters.add(payload);

        String params = new Gson().toJson(paymentParameters);

        Call<JsonObject> call = api.updateTransaction(params);

        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                handleFailure(throwable);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface UpdateTransactionApis {

        /**
         * Unlike the other requests in this package, this one also sends an accept header asking
         * for JSON.
         */
        @Headers({"accept: application/json", "content-type: application/x-www-form-urlencoded"})
        @POST("AccountsAndCards/updateTransactionDetails")
        @FormUrlEncoded
        Call<JsonObject> updateTransaction(@Field("params") String params);
    }

    /**
     * The constructor takes param as a plain String, not as one of these constants.
     */
    public enum Type {NONE, COMMENT, CHANGE_CATEGORY;}
}
