/*
 * Looks up a lead by id. The constructor stores the id in a LeadBody. execute sends it as a
 * one-element JSON array in the params form field of LeadGeneration/getLead. A 409 reply becomes a
 * RegistrationException passed to handleFailure, and every other reply, whatever its status code,
 * goes to handleResponse.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import com.bridenix.uc.RegistrationException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetLeadRequest extends ApiRequest<JsonObject> {

    public final GetLeadApi getLeadApi;
    /**
     * Built once in the constructor; each execute reuses the same lead id.
     */
    public final LeadBody leadRequest;

    public GetLeadRequest(String leadId, ResponseListener listener) {
        super(listener);
        getLeadApi = ServiceFactory.createService(GetLeadApi.class);
        leadRequest = new LeadBody();
        leadRequest.setLeadId(leadId);
    }

    @Override
    public void execute() {
        ArrayList<LeadBody> arrList = new ArrayList<>();
        arrList.add(leadRequest);
        Gson gson = new Gson();
        String param = gson.toJson(arrList);
        getLeadApi.getLead(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                handleFailure(throwable);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Only status 409 is singled out, so a 404 or 500, for example, still reaches
                // handleResponse.
                if (response.code() == 409) {
                    // Conflict is reported as a registration error
                    handleFailure(new RegistrationException(true, false));
                } else {
                    handleResponse(response);
                }
            }
        });
    }

    public interface GetLeadApi {
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/getLead")
        Call<JsonObject> getLead(@Field("params") String customerId);
    }
}
