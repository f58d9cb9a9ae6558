/*
 * Submits a mobile number as a query parameter of a GET to the authsvc endpoint under a fixed
 * PolicyId. The constructor stores the number in a MobileNumberPayload, and execute reads it back
 * when building the call, passing the outcome to the inherited handlers.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A simple Java wrapper for handling the send Mobile number request.
 */
public class SendMobileNumberRequest extends ApiRequest {

    public SendMobileNumberApi api;

    public MobileNumberPayload mobileNumberRequest;

    public SendMobileNumberRequest(String mobileNumber, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(SendMobileNumberApi.class);
        mobileNumberRequest = new MobileNumberPayload();
        mobileNumberRequest.setMobileNumber(mobileNumber);
    }

    @Override
    public void execute() {
        // A null mobile number makes Retrofit omit the mobileNumber parameter entirely, because
        // null query values are skipped.
        api.sendMobileNUmber("urn:ibm:security:authentication:asf:MFPcreateLead",
                mobileNumberRequest.getMobileNumber())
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

    public interface SendMobileNumberApi {
        /**
         * The dot segments are resolved against ServiceFactory's base URL, climbing out of its
         * path toward mga/sps/authsvc.
         */
        @GET("../../../../../../../../mga/sps/authsvc")
        Call<JsonObject> sendMobileNUmber(@Query("PolicyId") String policy,
                                          @Query("mobileNumber") String mobileNumber);
    }
}
