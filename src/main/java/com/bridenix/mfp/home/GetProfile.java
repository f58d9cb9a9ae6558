/*
 * Loads the current user's profile by posting an empty request to HomePage/getProfile. Unlike the
 * other requests here, it declares ApiRequest with JsonObject as its type argument. execute()
 * enqueues the call and hands the reply to handleResponse and any thrown error to handleFailure.
 */
package com.bridenix.mfp.home;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

public class GetProfile extends ApiRequest<JsonObject> {

    public GetProfileApi api;

    public GetProfile(ResponseListener responseListener) {
        super(responseListener);
        this.api = ServiceFactory.createService(GetProfileApi.class);
    }

    @Override
    public void execute() {
        // No user identifier is passed, so the server must identify the user from data outside
        // this request.
        api.getProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface GetProfileApi {
        @POST("HomePage/getProfile")
        Call<JsonObject> getProfile();
    }
}
