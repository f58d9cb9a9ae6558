/*
 * Sends a GET to the authsvc endpoint carrying only a fixed PolicyId, and passes the outcome to
 * the inherited handlers. The constructor creates the Retrofit service, execute enqueues a new
 * call each time it runs, and the reply is typed as an org.json JSONObject.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A simple Java wrapper for handling the RBA registration.
 */
public class RbaRegistrationRequest extends ApiRequest<JSONObject> {
    public final RegisterRbaDevice api;

    public RbaRegistrationRequest(ResponseListener listener) {
        super(listener);
        this.api = ServiceFactory.createService(RegisterRbaDevice.class);
    }

    @Override
    public void execute() {
        // The policy string is the only input, so no caller data reaches this request.
        api.verifyCardCredentials("urn:ibm:security:authentication:asf:RBA_PER")
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JSONObject> call,
                                           @NonNull Response<JSONObject> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
                        handleFailure(t);
                    }
                });
    }

    public interface RegisterRbaDevice {
        /**
         * The eight dot segments climb from the base URL's path, and under URL resolution rules
         * any segments beyond the root are dropped.
         */
        @GET("../../../../../../../../mga/sps/authsvc")
        Call<JSONObject> verifyCardCredentials(@Query("PolicyId") String policyId);
    }
}
