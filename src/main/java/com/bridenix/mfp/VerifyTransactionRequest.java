/*
 * Sends a session ID with a transaction amount and currency as query parameters on a GET and
 * reports the result through the listener. It sets no errorType, so error statuses other than 492
 * and 493 reach the listener as LoadDataException.
 */
package com.bridenix.mfp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import app.model4.ServiceFactory;

import transaction.TransactionDetails;

public class VerifyTransactionRequest extends ApiRequest {
    public ResetMobileApi api;
    public TransactionDetails details;

    public VerifyTransactionRequest(String sessionId, String transactionAmount, String transactionCurrency, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(ResetMobileApi.class);
        // The details object only holds the three values until execute reads them back into the
        // query.
        details = new TransactionDetails();
        details.setSessionId(sessionId);
        details.setTransactionAmount(transactionAmount);
        details.setTransactionCurrency(transactionCurrency);
    }

    @Override
    public void execute() {
        // PolicyId is the query marker ErrorBodyInterceptor checks, so when that interceptor is in
        // the client chain, an error code in the body becomes the response status.
        api.resetMobileNumber("urn:ibm:security:authentication:asf:ResetMobileNumber", details.getSessionId(), details.getTransactionAmount(), details.getTransactionCurrency()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleFailure(t);
            }
        });

    }

    public interface ResetMobileApi {

        @Headers("content-type: application/json")
        @GET("../../../../mga/sps/authsvc")
        Call<Void> resetMobileNumber(@Query("PolicyId") String policyId,@Query("sessionID") String sessionID, @Query("transactionAmount") String transactionAmount, @Query("transactionCurrency") String transactionCurrency);
    }
}
