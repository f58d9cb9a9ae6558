/*
 * Loads the transfer charge types with a GET to Beneficiary/getTransferChargeTypes. The service is
 * created once in the constructor, and each execute enqueues a new call whose failure or response
 * is handed to the inherited handleFailure or handleResponse.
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

public class GetChargeTypesRequest extends ApiRequest<JsonObject> {
    public GetChargeTypesApi api;

    public GetChargeTypesRequest(ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(GetChargeTypesApi.class);
    }

    @Override
    public void execute() {
        api.getChargeTypes().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Retrofit calls onResponse for any HTTP status, including error codes, so telling
                // success from failure is left to handleResponse. onFailure covers network or
                // conversion errors.
                handleResponse(response);
            }
        });
    }

    public interface GetChargeTypesApi {
        @Headers({"content-type: application/json", "accept: application/json"})
        @GET("Beneficiary/getTransferChargeTypes")
        Call<JsonObject> getChargeTypes();
    }
}
