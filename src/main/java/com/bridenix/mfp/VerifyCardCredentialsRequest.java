/*
 * Provides the shared plumbing for card and account credential checks against the authsvc
 * endpoint, leaving the choice of call to subclasses. The constructor creates the Retrofit service
 * before any subclass constructor body runs, so createCall can use api. execute asks createCall
 * for a Call every time and wires the standard callback to the inherited handlers. The service
 * interface offers three overloads that differ in which query parameters and headers they send.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * A simple Java wrapper for handling the verify Card Credentials.
 */
public abstract class VerifyCardCredentialsRequest extends ApiRequest<JsonObject> {
    public VerifyCardCredentialsApis api;

    public VerifyCardCredentialsRequest(ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(VerifyCardCredentialsApis.class);
    }

    /**
     * Must return a new, unexecuted Call on each invocation, because execute enqueues whatever
     * comes back and a Retrofit Call can be enqueued only once.
     */
    public abstract Call<JsonObject> createCall();

    @Override
    public void execute() {
        createCall().enqueue(new Callback<JsonObject>() {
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

    public interface VerifyCardCredentialsApis {
        @GET("../../../../../../../../mga/sps/authsvc")
        Call<JsonObject> verifyCardCredentials(@Query("PolicyId") String policyId,
                                               @Query("nationalId") String nationalId,
                                               @Query("accountNumber") String accountId,
                                               @Query("dateOfBirth") String dl);

        /**
         * Adds an x-otp-msg-for header taken from the key argument and an isResetPassword query;
         * Retrofit skips the header and any query whose value is null.
         */
        @GET("../../../../../../../../mga/sps/authsvc")
        Call<JsonObject> verifyCardCredentials(@Header("x-otp-msg-for") String key,
                                               @Query("PolicyId") String policyId,
                                               @Query("nationalId") String nationalId,
                                               @Query("accountNumber") String accountId,
                                               @Query("dateOfBirth") String dl,
                                               @Query("isResetPassword") String resetPassword);

        /**
         * The isNewUser boolean is written as the text true or false. Only this overload sends the
         * card number, expiry date and PIN alongside the account details.
         */
        @GET("../../../../../../../../mga/sps/authsvc")
        Call<JsonObject> verifyCardCredentials(@Header("x-otp-msg-for") String key,
                                               @Query("PolicyId") String policyId,
                                               @Query("nationalId") String nationalId,
                                               @Query("cardNumber") String cardNumber,
                                               @Query("cardExpiryDate") String cardExpiryDate,
                                               @Query("pin") String pin,
                                               @Query("isNewUser") boolean isNewuser,
                                               @Query("accountNumber") String account,
                                               @Query("dateOfBirth") String dl);
    }
}
