/*
 * Loads the list of transfer reasons with a GET to Beneficiary/getTransferReasons. The constructor
 * creates the Retrofit service, and execute enqueues the call, passing a failure to handleFailure
 * and any HTTP reply to handleResponse.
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

public class GetTransferPurposesRequest extends ApiRequest<JsonObject> {
    public GetPurposesListApi api;

    public GetTransferPurposesRequest(ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(GetPurposesListApi.class);
    }

    @Override
    public void execute() {
        api.getPurposes().enqueue(new Callback<JsonObject>() {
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

    public interface GetPurposesListApi {
        /**
         * The headers are fixed on the interface, so every call carries them. The request has no
         * parameters, so repeated calls send identical requests.
         */
        @Headers({"content-type: application/json", "accept: application/json"})
        @GET("Beneficiary/getTransferReasons")
        Call<JsonObject> getPurposes();
    }
}
