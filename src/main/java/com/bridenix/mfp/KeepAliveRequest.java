/*
 * Pings Login/v1/keepalive with a GET whose reply body is discarded, and passes the outcome to the
 * inherited handlers.
 */
package com.bridenix.mfp;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * A simple Java wrapper for handling the keep alive pings.
 */

public class KeepAliveRequest extends ApiRequest {
    public KeepAliveApi api;

    public KeepAliveRequest(ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(KeepAliveApi.class);
    }

    @Override
    public void execute() {
        // Call<Void> makes Retrofit skip body conversion, so only the status and headers of the
        // reply reach handleResponse.
        api.keepAlive().enqueue(new Callback<Void>() {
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

    public interface KeepAliveApi {
        @GET("Login/v1/keepalive")
        Call<Void> keepAlive();
    }
}
