/*
 * Requests the payment plans for one transaction from the getEPP endpoint. Only the transaction id
 * is copied at construction. execute wraps the body in a one-element list, serializes it with Gson
 * and sends it as the form field params. The answer or error arrives later through the inherited
 * handleResponse or handleFailure.
 */
package com.bridenix.mfp.epp;

import androidx.annotation.NonNull;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.payment.model.TransactionRequest;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Transaction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.model4.ServiceFactory;

public class GetPaymentPlansRequest extends ApiRequest {

    public final GetPaymentPlansApi plansApi = ServiceFactory.createService(GetPaymentPlansApi.class);
    public final TransactionRequest plansData = new TransactionRequest();

    public GetPaymentPlansRequest(Transaction transaction, ResponseListener responseListener) {
        super(responseListener);
        // The transaction must be non-null, because its id is read here at construction rather
        // than in execute.
        plansData.setTransactionId(transaction.getId());
    }

    @Override
    public void execute() {

        List<TransactionRequest> listOfData = new ArrayList<>();
        listOfData.add(plansData);

        String myJson = new Gson().toJson(listOfData);

        // Each call to execute builds a new Call, so one request object can be executed again with
        // the same body.
        Call<JsonObject> responseCall = plansApi.getPlans(myJson);
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                handleFailure(throwable);
            }
        });
    }

    public interface GetPaymentPlansApi {
        @POST("Payments/getEPP")
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        Call<JsonObject> getPlans(@Field("params") String params);
    }

}
