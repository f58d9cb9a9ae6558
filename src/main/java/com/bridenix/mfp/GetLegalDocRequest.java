/*
 * Requests a legal text from Login/v1/TnCsAndAboutUs. The constructor puts the given content
 * string into a ContentBody. execute posts it as the JSON request body and hands the reply or
 * failure to ApiRequest's handlers.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GetLegalDocRequest extends ApiRequest<JsonObject> {

    public CreateLeadApis createLeadApis;
    public ContentBody legalDocRequest;

    public GetLegalDocRequest(String content, ResponseListener listener) {
        super(listener);
        createLeadApis = ServiceFactory.createService(CreateLeadApis.class);
        legalDocRequest = new ContentBody();
        legalDocRequest.setContent(content);
    }

    @Override
    public void execute() {

        createLeadApis.createLead(legalDocRequest).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                handleFailure(throwable);
            }
        });
    }

    /**
     * Nested, so it does not clash with the same-named CreateLeadApis inside GetAppUpdatePriority;
     * each class gets its own service from ServiceFactory.
     */
    public interface CreateLeadApis {
        @POST("Login/v1/TnCsAndAboutUs")
        Call<JsonObject> createLead(@Body ContentBody params);
    }
}
