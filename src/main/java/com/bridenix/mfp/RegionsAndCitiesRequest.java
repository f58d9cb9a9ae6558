/*
 * Downloads the regions-and-cities list as a JSON array with a GET and passes the reply to the
 * inherited handlers.
 */
package com.bridenix.mfp;

import app.model4.ServiceFactory;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * A simple Java wrapper for handling the regions and cities request.
 */

public class RegionsAndCitiesRequest extends ApiRequest {

    public RegionsAndCitiesApi api;

    public RegionsAndCitiesRequest(ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(RegionsAndCitiesApi.class);
    }

    @Override
    public void execute() {
        // The callback is typed to JsonArray, so the top-level JSON must be an array; any other
        // shape fails conversion, and Retrofit reports that through onFailure.
        api.getRegionsAndCities().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface RegionsAndCitiesApi {
        /**
         * The leading slash in the path makes Retrofit resolve it from the host root, ignoring any
         * path in the base URL.
         */
        @Headers ({
                "accept: application/json",
                "content-type: application/json"
        })
        @GET("/wbs/regionsAndCities.JSON")
        Call<JsonArray> getRegionsAndCities();
    }
}
