/*
 * Requests the auto-fees inquiry from Biller/autoFeesInquiry with a bodiless GET through the
 * method named addViolation. The api field is final and set once in the constructor. execute()
 * enqueues the call and routes the JSON object reply or the failure to the inherited handlers for
 * the listener.
 */
package com.bridenix.mfp.home;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetViolationRequest extends ApiRequest {
    public final LoadBillDueApi api;

    public GetViolationRequest(ResponseListener responseListener) {
        super(responseListener);
        this.api = ServiceFactory.createService(LoadBillDueApi.class);
    }

    @Override
    public void execute() {
        // The call is asynchronous; execute() returns before either callback runs.
        api.addViolation().enqueue(new Callback<JsonObject>() {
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

    public interface LoadBillDueApi {

        /**
         * Both headers declare JSON. Since a GET has no body here, only the accept header affects
         * what the server is asked to return.
         */
        @Headers({"content-type: application/json", "accept: application/json"})
        @GET("Biller/autoFeesInquiry")
        Call<JsonObject> addViolation();
    }
}
