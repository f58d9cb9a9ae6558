/*
 * Sends a balance-transfer inquiry (message, email, card number and bank name) to
 * Help/serviceRequest. The constructor copies the four values into a CardPaymentRequest and gets
 * the Retrofit interface from ServiceFactory. Calling execute() then serializes that object and
 * posts it asynchronously. The reply or error goes to the inherited handleResponse or
 * handleFailure.
 */
package com.bridenix.mfp.help;

import app.model3.CardPaymentRequest;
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

public class BalanceTransferInquiryRequest extends ApiRequest {

    public BalanceTransferInquiryApi api;
    public CardPaymentRequest inquiry;

    public BalanceTransferInquiryRequest(String message, String email, String cardNumber, String bankName, ResponseListener responseListener) {
        super(responseListener);
        this.inquiry = new CardPaymentRequest();
        this.inquiry.setMessage(message);
        this.inquiry.setEmail(email);
        this.inquiry.setCardNumber(cardNumber);
        this.inquiry.setBankName(bankName);
        this.api = ServiceFactory.createService(BalanceTransferInquiryApi.class);
    }

    @Override
    public void execute() {
        // Wrapping the single inquiry in a list makes Gson produce a one-element JSON array such
        // as [{...}]. That string is sent as the value of the form field params.
        List<CardPaymentRequest> requestBody = new ArrayList<>();
        requestBody.add(this.inquiry);
        String body = (new Gson()).toJson(requestBody);
        // enqueue returns at once; Retrofit calls onResponse for any HTTP reply, including error
        // status codes, and onFailure for network or conversion errors.
        api.makeBalanceTransferInquiry(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface BalanceTransferInquiryApi {
        /**
         * FormUrlEncoded with a single Field means the whole JSON string travels URL-encoded under
         * one key, params, not as a JSON body.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Help/serviceRequest")
        Call<JsonObject> makeBalanceTransferInquiry(@Field(value = "params") String body);
    }
}
