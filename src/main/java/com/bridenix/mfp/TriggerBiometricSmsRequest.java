/*
 * Fires a GET to Help/sendLoginNotificationForBiometrics and ignores the outcome. The constructor
 * supplies its own listener whose success and error methods are empty, so callers pass no listener
 * and learn nothing of the result; Call<Void> also discards the reply body.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

public class TriggerBiometricSmsRequest extends ApiRequest<Void> {
    public TriggerBiometricSmsRequest.Api api;

    public TriggerBiometricSmsRequest() {
        // Because this listener does nothing, whatever the inherited handlers report for success
        // or error is dropped.
        super(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
            }

            @Override
            public void onError(Exception error) {
            }
        });
        api = ServiceFactory.createService(Api.class);
    }

    @Override
    public void execute() {
        api.trigger().enqueue(new Callback<Void>() {
            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                handleResponse(response);
            }
        });
    }

    public interface Api {
        @GET("Help/sendLoginNotificationForBiometrics")
        Call<Void> trigger();
    }
}
