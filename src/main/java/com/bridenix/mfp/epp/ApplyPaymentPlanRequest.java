/*
 * Submits a chosen payment plan for one transaction by posting to submitEPP. The constructor
 * copies the account id, the transaction id and the plan's description into a reference object.
 * execute posts a one-element JSON list of that object as the form field params, and the
 * asynchronous result goes to the inherited handleResponse or handleFailure.
 */
package com.bridenix.mfp.epp;

import androidx.annotation.NonNull;

import app.payment.model.PaymentReference;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.model4.ServiceFactory;

public class ApplyPaymentPlanRequest extends ApiRequest {

    public final ApplyPaymentPlanApi applyApi = ServiceFactory.createService(ApplyPaymentPlanApi.class);
    public final PaymentReference applyData = new PaymentReference();

    public ApplyPaymentPlanRequest(Transaction transaction, PaymentPlan plan, ResponseListener responseListener) {
        super(responseListener);

        // transaction.getAccount() is dereferenced immediately. The transaction must therefore
        // carry an account, or the constructor throws a NullPointerException before any request is
        // sent.
        applyData.setAccountId(transaction.getAccount().getId());
        applyData.setTransactionId(transaction.getId());
        // The card payment policy id field is filled from the plan's description, not from an id,
        // so the value sent is exactly the plan's description text.
        applyData.setCardPaymentPolicyId(plan.getDescription());
    }

    @Override
    public void execute() {

        List<PaymentReference> listOfData = new ArrayList<>();
        listOfData.add(applyData);

        String myJson = new Gson().toJson(listOfData);

        Call<JsonObject> responseCall = applyApi.apply(myJson);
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

    public interface ApplyPaymentPlanApi {
        @POST("Payments/submitEPP")
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        Call<JsonObject> apply(@Field("params") String params);
    }

}
