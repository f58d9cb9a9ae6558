/*
 * Asks the server for the details of one beneficiary. The constructor copies the beneficiary's id
 * into a BeneficiaryId. execute wraps it in a one-element list, serializes that with Gson and
 * posts the text as the form field params to Beneficiary/getBeneficiaryDetails, passing the
 * outcome to handleFailure or handleResponse.
 */
package com.bridenix.mfp.beneficiary;

import androidx.annotation.NonNull;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Beneficiary;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetBeneficiaryHistoryRequest extends ApiRequest<JsonObject> {
    public final GetBeneficiaryHistoryApi api;
    public final BeneficiaryId beneficiaryId;

    public GetBeneficiaryHistoryRequest(final Beneficiary beneficiary, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(GetBeneficiaryHistoryApi.class);
        beneficiaryId = new BeneficiaryId();
        // Dereferences beneficiary, so a null argument throws NullPointerException here, before
        // any network call. A null id is dropped by Gson, leaving [{}].
        beneficiaryId.setBeneficiaryId(beneficiary.getId());
    }

    @Override
    public void execute() {
        // The server receives an array even for one id; id 42 gives the params value
        // [{"beneficiaryID":"42"}], which Retrofit then URL-encodes into the form body.
        List<BeneficiaryId> beneficiaryIDs = new ArrayList<>();

        beneficiaryIDs.add(beneficiaryId);

        //Create Gson object.
        Gson gson = new Gson();
        //convert the beneficiaryIDs into json
        String params = gson.toJson(beneficiaryIDs);
        api.history(params).enqueue(new Callback<JsonObject>() {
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

    public interface GetBeneficiaryHistoryApi {
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @FormUrlEncoded
        @POST("Beneficiary/getBeneficiaryDetails")
        Call<JsonObject> history(@Field("params") String params);
    }
}
