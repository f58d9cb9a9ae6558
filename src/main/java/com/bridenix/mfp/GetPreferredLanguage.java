/*
 * Fetches the preferred-language setting with a bodiless POST to HomePage/getPreferredLanguage and
 * passes the outcome to the inherited ApiRequest handlers. The constructor builds the Retrofit
 * service once, and each execute call enqueues a new asynchronous call.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

public class GetPreferredLanguage extends ApiRequest<JsonObject> {
    public final GetPreferredLanguageApis api;

    public GetPreferredLanguage(ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(GetPreferredLanguageApis.class);
    }

    @Override
    public void execute() {
        // Retrofit calls onResponse for any HTTP reply, error status codes included, and calls
        // onFailure only when no reply could be read, such as after a network or conversion error.
        api.getLanguage().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call,
                                   @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface GetPreferredLanguageApis {
        @POST("HomePage/getPreferredLanguage")
        Call<JsonObject> getLanguage();
    }
}
