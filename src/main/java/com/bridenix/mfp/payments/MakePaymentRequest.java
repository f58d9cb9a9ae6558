/*
 * Collects top-up fields into one SolroTixRequest through its setters. execute turns it into a
 * one-element JSON array with Gson, posts it to the makePayment endpoint and forwards the
 * asynchronous outcome to the inherited handlers. Unlike CcPaymentRequest, this class writes no
 * session state and sends no extra header.
 */
package com.bridenix.mfp.payments;

import androidx.annotation.NonNull;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model4.ServiceFactory;

import app.payment.request.SolroTixRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Sends a card top-up as a form post. Its "params" field holds a JSON array with one
 * SolroTixRequest.
 */
public class MakePaymentRequest extends ApiRequest<JsonObject>{
    public MakePaymentApis paymentApis;
    public SolroTixRequest paymentRequest;

    public MakePaymentRequest(ResponseListener listener) {
        super(listener);
        paymentApis = ServiceFactory.createService(MakePaymentApis.class);
        paymentRequest = new SolroTixRequest();
    }

    public static void handleResponse(MakePaymentRequest request, Response response) {
        request.handleResponse(response);
    }

    public static void handleFailure(MakePaymentRequest request, Throwable throwable) {
        request.handleFailure(throwable);
    }

    @Override
    public void execute(){
        List<SolroTixRequest> requestList = new ArrayList<>();
        requestList.add(paymentRequest);
        // toJson on the one-element list yields a JSON array string, e.g. [{...}], which is sent
        // as the "params" form field.
        String request = new Gson().toJson(requestList);

        // enqueue returns at once; the response or failure reaches the callback later.
        paymentApis.makePayment(request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                MakePaymentRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                MakePaymentRequest.this.handleFailure(t);
            }
        });
    }

    public void setAmount(double amount) {
        paymentRequest.setAmount(amount);
    }

    public void setOtpMessage(String otpMessage) {
        // The value passed here is stored as the card id of the top-up request.
        paymentRequest.setCardId(otpMessage);
    }

    public void setDescription(String description) {
        // The value passed here is stored as the currency of the top-up request.
        paymentRequest.setCurrency(description);
    }

    public interface MakePaymentApis {

        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Payments/makePayment")
        Call<JsonObject> makePayment(@Field("params") String params);
    }
}
