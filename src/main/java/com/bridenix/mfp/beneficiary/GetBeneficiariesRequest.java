/*
 * Fetches the beneficiary list with a GET to Beneficiary/getBeneficiariesList. execute forwards
 * either callback to the inherited handleFailure or handleResponse. The reply is typed as a JSON
 * array, unlike the object-typed sibling requests.
 */
package com.bridenix.mfp.beneficiary;

import androidx.annotation.NonNull;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonArray;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetBeneficiariesRequest extends ApiRequest<JsonArray> {
    public GetBeneficiariesListApi api;

    public GetBeneficiariesRequest(ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(GetBeneficiariesListApi.class);
    }

    @Override
    public void execute() {
        // Each execute builds a fresh Call, so the request can be run again. enqueue returns at
        // once, and the result arrives later in one of the callbacks.
        api.getBeneficiaries().enqueue(new Callback<JsonArray>() {
            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                handleResponse(response);
            }
        });
    }

    public interface GetBeneficiariesListApi {
        @Headers({"content-type: application/json", "accept: application/json"})
        @GET("Beneficiary/getBeneficiariesList")
        Call<JsonArray> getBeneficiaries();
    }
}
