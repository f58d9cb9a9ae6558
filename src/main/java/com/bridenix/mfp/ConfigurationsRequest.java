/*
 * Fetches loadinitialproperties once and reuses the reply. The first network response is stored in
 * the static cachedResponse, which every instance shares. Later execute calls deliver that stored
 * response instead of calling the server, until clearCachedResponse empties it. Any HTTP response
 * is stored, whatever its status code, but failures are not, so a failed call is retried on the
 * next execute.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ConfigurationsRequest extends ApiRequest<JsonObject> {

    public static Response<JsonObject> cachedResponse;
    public ConfigurationsApi configurationsApi;

    public ConfigurationsRequest(ResponseListener listener) {
        super(listener);
        configurationsApi = ServiceFactory.createService(ConfigurationsApi.class);
    }

    public static Response setCachedResponse(Response response) {
        cachedResponse = response;
        return response;
    }
    public static void clearCachedResponse() {
        cachedResponse = null;
    }

    private void deliverCachedResponse(Response<JsonObject> cached) {
        handleResponse(cached);
    }

    @Override
    public void execute() {
        // Reads the static field once into a local, so a clear between the check and the delivery
        // cannot hand null to handleResponse.
        final Response<JsonObject> cached = cachedResponse;
        if(cached != null) {
            // Delivers the cached reply on a new thread, so the listener is still called after
            // execute returns rather than inside it.
            new Thread(() -> deliverCachedResponse(cached)).start();
        } else {
            configurationsApi.loadInitialProperties().enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    cachedResponse = response;
                    handleResponse(response);
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    handleFailure(t);
                }
            });
        }
    }

    public final boolean hasCachedResponse() {
        return cachedResponse != null;
    }

    public interface ConfigurationsApi {
        @Headers({"accept: application/json", "content-type: application/json"})
        @POST("Login/v1/loadinitialproperties")
        Call<JsonObject> loadInitialProperties();
    }
}
