/*
 * Resets the login password by posting a session id and a new password in a PasswordResetPayload
 * to LoginReset/v1/resetCredentials. The payload is built once in the constructor and sent
 * unchanged by each execute call, with results going to the inherited handlers.
 */
package com.bridenix.mfp;

import app.model4.ServiceFactory;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * A simple Java wrapper for handling the reset password.
 */
public class ResetPasswordRequest extends ApiRequest {

    public ResetPasswordApis api;

    public PasswordResetPayload resetPasswordRequest;

    public ResetPasswordRequest(String sessionId, String newPassword, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(ResetPasswordApis.class);
        resetPasswordRequest = new PasswordResetPayload();
        resetPasswordRequest.setSessionId(sessionId);
        resetPasswordRequest.setNewPassword(newPassword);
    }

    @Override
    public void execute() {
        // onResponse fires for every HTTP reply, error codes included, so rejected resets also
        // arrive through handleResponse; onFailure covers only calls that produced no readable
        // reply.
        api.resetPassword(resetPasswordRequest).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface ResetPasswordApis {
        @Headers("Content-Type: application/json")
        @POST("LoginReset/v1/resetCredentials")
        Call<JsonObject> resetPassword(@Body PasswordResetPayload request);
    }
}
