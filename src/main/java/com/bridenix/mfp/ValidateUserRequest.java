/*
 * Validates a user for the reset-mobile-number flow by sending a national id, a card number and a
 * PIN as query parameters of a GET to the authsvc endpoint under a fixed PolicyId. The constructor
 * stores the three values in a CardVerificationPayload, and execute reads them back, so the
 * payload only carries them between construction and the call. Results go to the inherited
 * handlers.
 */
package com.bridenix.mfp;

import app.model4.ServiceFactory;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * A simple Java wrapper for handling the validate user request.
 */
public class ValidateUserRequest extends ApiRequest {

    public ValidateUserApis api;

    public CardVerificationPayload validateRequest;

    public ValidateUserRequest(String nationalId, String cardId, String pin,
                               ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(ValidateUserApis.class);
        validateRequest = new CardVerificationPayload();
        validateRequest.setNationalId(nationalId);
        validateRequest.setCardNumber(cardId);
        validateRequest.setPin(pin);
    }

    @Override
    public void execute() {
        // The interface parameter named accountId is bound to the cardNumber query name, so the
        // card number stored here is sent as cardNumber; null values are left out of the URL.
        api.validateUser("urn:ibm:security:authentication:asf:ResetMobileNumber_Validate",
                validateRequest.getNationalId(),
                validateRequest.getCardNumber(),
                validateRequest.getPin()).enqueue(new Callback<JsonObject>() {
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

    public interface ValidateUserApis {
        @Headers("Content-Type: application/json")
        @GET("../../../../mga/sps/authsvc")
        Call<JsonObject> validateUser(@Query("PolicyId") String policy,
                                      @Query("nationalID") String nationalId,
                                      @Query("cardNumber") String accountId,
                                      @Query("pin") String pin);
    }
}
