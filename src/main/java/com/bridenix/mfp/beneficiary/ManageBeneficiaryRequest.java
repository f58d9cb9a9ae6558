/*
 * Sends a change to an existing beneficiary. The constructor stores the id, operation type, alias
 * and favourite flag in a Beneficiary2. execute wraps it in a one-element list, serializes it with
 * Gson and posts it as the form field params to Beneficiary/manageBeneficiary, forwarding the
 * outcome to handleFailure or handleResponse.
 */
package com.bridenix.mfp.beneficiary;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ManageBeneficiaryRequest extends ApiRequest {
    public ManageBeneficiaryApi api;
    public Beneficiary2 beneficiary2;

    public ManageBeneficiaryRequest(String beneficiaryId, String operationType, String country, String currency,
                                    String alias, boolean isFavourite, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(ManageBeneficiaryApi.class);
        // beneficiary2 is public and not final, so a caller can replace or edit it any time before
        // execute runs.
        beneficiary2 = new Beneficiary2();
        beneficiary2.setBeneficiaryID(beneficiaryId);
        beneficiary2.setOperationType(operationType);
        beneficiary2.setAlias(alias);
        beneficiary2.setFavourite(isFavourite);
    }


    @Override
    public void execute() {
        List<Beneficiary2> beneficiaryDetails = new ArrayList<>();
        beneficiaryDetails.add(beneficiary2);

        // Create Gson object.
        Gson gson = new Gson();

        // Convert the beneficiaryDetails into json
        final String addDealParams = gson.toJson(beneficiaryDetails);

        api.manageBeneficiary(addDealParams).enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface ManageBeneficiaryApi {
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Beneficiary/manageBeneficiary")
        Call<JsonObject> manageBeneficiary(@Field("params") String addDealParams);
    }
}
