/*
 * Starts a reset-mobile-number flow by sending a session id and a phone number as query parameters
 * of a GET to the authsvc endpoint under a fixed PolicyId. The constructor stores both values in a
 * ResetMobilePayload, and execute reads them back out, so the payload holds them between
 * construction and the call.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import payloads.ResetMobilePayload;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * A simple Java wrapper for handling the initiate request.
 */
public class InitiateResetMobileRequest extends ApiRequest<JsonObject> {

    public InitiateResetMobileApi api;

    public ResetMobilePayload resetMobileRequest;

    public InitiateResetMobileRequest(String phoneNumber,String sessionId, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(InitiateResetMobileApi.class);
        resetMobileRequest = new ResetMobilePayload();
        resetMobileRequest.setSessionId(sessionId);
        resetMobileRequest.setPhoneNumber(phoneNumber);
    }

    @Override
    public void execute() {
        // Retrofit leaves out any query parameter whose value is null, so a missing session id or
        // phone number is absent from the URL rather than sent empty.
        api.initiateResetMobileNumber("urn:ibm:security:authentication:asf:ResetMobileNumber_initiate",
                resetMobileRequest.getSessionId(), resetMobileRequest.getPhoneNumber())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        handleFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call,
                                           @NonNull Response<JsonObject> response) {
                        handleResponse(response);
                    }
                });
    }

    public interface InitiateResetMobileApi {
        /**
         * The leading dot segments are resolved against the base URL from ServiceFactory, stepping
         * up out of its path to reach mga/sps/authsvc.
         */
        @Headers("content-type: application/json")
        @GET("../../../../mga/sps/authsvc")
        Call<JsonObject> initiateResetMobileNumber(@Query("PolicyId") String policy,
                                                   @Query("sessionID") String sessionId, @Query("phoneNumber") String phoneNumber);
    }
}
