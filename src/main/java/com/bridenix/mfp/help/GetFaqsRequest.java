/*
 * Fetches the FAQ list by posting an empty request to Help/getFaqs and expecting a JSON array
 * back. execute() enqueues the call and forwards the outcome to the inherited handleResponse or
 * handleFailure, which serve the listener given to the constructor.
 */
package com.bridenix.mfp.help;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonArray;

import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

public class GetFaqsRequest extends ApiRequest {

    public GetFaqsApi api;

    public GetFaqsRequest(ResponseListener responseListener) {
        super(responseListener);
        this.api = ServiceFactory.createService(GetFaqsApi.class);
    }

    @Override
    public void execute() {
        // The call carries no parameters, so execute() may be called again to refetch using the
        // same api proxy.
        api.getFaqs().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@Nullable Call<JsonArray> call, @Nullable Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@Nullable Call<JsonArray> call, @Nullable Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface GetFaqsApi {

        /**
         * The response type is JsonArray rather than JsonObject, so the reply must be a top-level
         * JSON array or Gson conversion fails and onFailure runs.
         */
        @POST("Help/getFaqs")
        Call<JsonArray> getFaqs();
    }
}
