/*
 * Asks the server for app update information. The constructor fills an AppVersionBody with the
 * fixed app type "G" and the given version. execute posts that object as the request body of
 * Login/v1/appUpdateInfo and passes the reply or failure to ApiRequest's handleResponse or
 * handleFailure.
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

public class GetAppUpdatePriority extends ApiRequest<JsonObject> {

    public CreateLeadApis createLeadApis;
    public AppVersionBody appUpdateRequest;

    public GetAppUpdatePriority(String appUpdateVersion, ResponseListener listener) {
        super(listener);
        createLeadApis = ServiceFactory.createService(CreateLeadApis.class);
        appUpdateRequest = new AppVersionBody();
        appUpdateRequest.setAppType("G");
        appUpdateRequest.setAppUpdateVersion(appUpdateVersion);
    }

    @Override
    public void execute() {
        // Unlike the form-encoded requests, the body object itself is given to Retrofit, which
        // serializes it with the service's configured converter.
        createLeadApis.createLead(appUpdateRequest).enqueue(new Callback<JsonObject>() {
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

    public interface CreateLeadApis {

        @POST("Login/v1/appUpdateInfo")
        Call<JsonObject> createLead(@Body AppVersionBody params);
    }
}
