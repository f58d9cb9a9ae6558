/*
 * Sends a payment inquiry made of a duration, an email and a message to Help/serviceRequest. The
 * constructor stores these in a NotificationRequest and gets the Retrofit interface from
 * ServiceFactory. execute() serializes the request inside a one-element list with Gson and posts
 * it as the params form field. The HTTP result or failure is forwarded to the inherited handlers.
 */
package com.bridenix.mfp.help;

import app.model3.NotificationRequest;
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

public class PaymentPayInquiryRequest extends ApiRequest {

    public PaymentInquiryApi api;
    public NotificationRequest inquiry;

    /**
     * Parameter order is duration, email, message, unlike the setter order below, so callers must
     * pass the arguments in the declared order.
     */
    public PaymentPayInquiryRequest(String duration, String email, String message, ResponseListener responseListener) {
        super(responseListener);
        this.inquiry = new NotificationRequest();
        this.inquiry.setEmail(email);
        this.inquiry.setMessage(message);
        this.inquiry.setDuration(duration);
        this.api = ServiceFactory.createService(PaymentInquiryApi.class);
    }

    @Override
    public void execute() {
        // Like the other help inquiries, the single request is wrapped so the posted JSON is an
        // array, for example [{...}] with one element.
        List<NotificationRequest> requestBody = new ArrayList<>();
        requestBody.add(this.inquiry);
        String body = (new Gson()).toJson(requestBody);
        // onResponse receives both success and HTTP error replies, so handleResponse must tell
        // them apart. onFailure covers transport or parsing errors.
        api.makePaymentInquiry(body).enqueue(new Callback<JsonObject>() {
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

    public interface PaymentInquiryApi {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Help/serviceRequest")
        Call<JsonObject> makePaymentInquiry(@Field(value = "params") String body);
    }
}
