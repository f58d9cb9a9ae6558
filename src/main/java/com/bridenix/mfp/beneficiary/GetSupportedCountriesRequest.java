/*
 * Loads per-country beneficiary details with a GET to Beneficiary/getBeneficiaryCountryDetails.
 * The service is created in the constructor, and execute enqueues the call and forwards its
 * callbacks to handleFailure and handleResponse.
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

public class GetSupportedCountriesRequest extends ApiRequest<JsonObject> {
    public GetBeneficiariesListApi api;

    public GetSupportedCountriesRequest(ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(GetBeneficiariesListApi.class);
    }

    @Override
    public void execute() {
        api.getBeneficiaries().enqueue(new Callback<JsonObject>() {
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

    /**
     * This nested interface shares its simple name with the one in GetBeneficiariesRequest, but it
     * is a separate type with a different path and an object reply. Code outside must qualify it
     * with the enclosing class to tell the two apart.
     */
    public interface GetBeneficiariesListApi {
        @Headers({"content-type: application/json", "accept: application/json"})
        @GET("Beneficiary/getBeneficiaryCountryDetails")
        Call<JsonObject> getBeneficiaries();
    }
}
