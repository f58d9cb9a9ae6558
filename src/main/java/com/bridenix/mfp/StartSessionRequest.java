/*
 * Opens a server session for a given purpose with a GET to FabStart/v1/startSession, discarding
 * any reply body. Callers either pass an exception type to the ApiRequest base or use the shorter
 * constructor, which delegates with null for it. execute sends the stored purpose as a query
 * parameter and forwards the result to the inherited handlers.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * A simple Java wrapper for handling the start session requests.
 */
public class StartSessionRequest extends ApiRequest<Void> {
    /**
     * Sent as the purpose query value; Retrofit leaves the parameter out when this is null.
     */
    public String purpose;
    public Api api;

    public StartSessionRequest(String purpose, ResponseListener listener) {
        this(purpose, null, listener);
        api = ServiceFactory.createService(Api.class);
    }

    public StartSessionRequest(String purpose,
                               Class<? extends Exception> exceptionType,
                               ResponseListener listener) {
        super(listener, exceptionType);
        this.purpose = purpose;
        api = ServiceFactory.createService(Api.class);
    }

    @Override
    public void execute() {
        api.startSession(purpose).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface Api {
        @Headers({"accept: application/json", "x-otp-msg-for: KSALogin", "content-type: application/json"})
        @GET("FabStart/v1/startSession")
        Call<Void> startSession(@Query("purpose") String purpose);
    }
}
