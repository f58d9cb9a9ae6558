/*
 * Registers an online banking user by posting a session id and a new password as a JSON body to
 * LoginReset/v1/onboardT24Customer. The constructor fills a PasswordResetBody once, and execute
 * sends that same object each time, reporting through the inherited handlers.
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
 * A simple Java wrapper for handling the register online banking user.
 */
public class RegisterOnlineBankingUser extends ApiRequest {

    public RegisterOnlineBankingApi api;

    /**
     * Built in the constructor and never replaced, so every execute call sends the same
     * credentials.
     */
    public PasswordResetBody registrationRequest;

    public RegisterOnlineBankingUser(String sessionId, String newPassword, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(RegisterOnlineBankingApi.class);
        registrationRequest = new PasswordResetBody();
        registrationRequest.setSessionId(sessionId);
        registrationRequest.setNewPassword(newPassword);
    }

    @Override
    public void execute() {
        // The body object is serialized by the converter that ServiceFactory configures, and the
        // explicit Content-Type header declares it as JSON.
        api.register(registrationRequest).enqueue(new Callback<JsonObject>() {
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

    public interface RegisterOnlineBankingApi {
        @Headers("Content-Type: application/json")
        @POST("LoginReset/v1/onboardT24Customer")
        Call<JsonObject> register(@Body PasswordResetBody request);
    }
}
