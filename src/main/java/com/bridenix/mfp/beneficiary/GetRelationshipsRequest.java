/*
 * Loads relationship options with a GET to Beneficiary/getRelationships. The constructor creates
 * the Retrofit service, and execute enqueues the call and forwards the failure or response to the
 * inherited handlers.
 */
package com.bridenix.mfp.beneficiary;

import androidx.annotation.NonNull;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetRelationshipsRequest extends ApiRequest<JsonObject> {
    public GetRelationshipsApi api;

    public GetRelationshipsRequest(ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(GetRelationshipsApi.class);
    }

    @Override
    public void execute() {
        // No parameters and no per-call state are involved, so calling execute twice issues two
        // independent GET requests, each reported through handleFailure or handleResponse.
        api.getRelationships().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface GetRelationshipsApi {
        @Headers({"content-type: application/json", "accept: application/json"})
        @GET("Beneficiary/getRelationships")
        Call<JsonObject> getRelationships();
    }
}
