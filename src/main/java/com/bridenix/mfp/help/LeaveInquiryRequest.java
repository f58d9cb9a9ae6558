/*
 * Submits a general service request (topic, description, email, card ID and account number) to
 * Help/serviceRequest, the endpoint the other help inquiries also use. The constructor fills a
 * ServiceRequest and gets the Retrofit interface. execute() wraps that object in a one-element
 * list, turns it into a JSON string and posts it as the form field params. The asynchronous result
 * is passed to handleResponse or handleFailure.
 */
package com.bridenix.mfp.help;

import app.model3.ServiceRequest;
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

public class LeaveInquiryRequest extends ApiRequest {

    public LeaveInquiryApis api;
    public ServiceRequest inquiry;

    /**
     * If cardID is not sent, it is sent as an empty string not null
     */
    public LeaveInquiryRequest(String serviceRequestTopic, String serviceRequestDescription, String emailId, String cardID, String accountNum, ResponseListener responseListener) {
        super(responseListener);
        this.inquiry = new ServiceRequest();
        this.inquiry.setServiceRequestTopic(serviceRequestTopic);
        this.inquiry.setServiceRequestDescription(serviceRequestDescription);
        this.inquiry.setEmailID(emailId);
        this.inquiry.setCardID(cardID == null ? "" : cardID);
        // The account number gets the same null-to-empty treatment as the card ID. A default Gson
        // instance omits null fields, so an empty string keeps the key present in the serialized
        // inquiry.
        this.inquiry.setAccountNumber(accountNum == null ? "" : accountNum);
        this.api = ServiceFactory.createService(LeaveInquiryApis.class);
    }

    @Override
    public void execute() {
        // A list of one request serializes to a JSON array like [{...}], which is the shape this
        // endpoint receives from each help inquiry in this package.
        List<ServiceRequest> requestBody = new ArrayList<>();
        requestBody.add(this.inquiry);
        String body = (new Gson()).toJson(requestBody);
        // Each execute() builds and enqueues a new Call, and the callback runs later on Retrofit's
        // callback thread.
        api.postServiceRequest(body).enqueue(new Callback<JsonObject>() {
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

    public interface LeaveInquiryApis {
        /**
         * The JSON string is not sent as the request body. It is URL-encoded into the single form
         * field params, matching the Content-Type header.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Help/serviceRequest")
        Call<JsonObject> postServiceRequest(@Field(value = "params") String body);
    }
}
