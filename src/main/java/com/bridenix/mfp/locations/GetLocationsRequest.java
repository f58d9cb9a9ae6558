/*
 * Fetches branch locations by posting an empty request to Location/getBranchLocation. The
 * constructor records a latitude and longitude and gets the Retrofit interface. execute() enqueues
 * the call and forwards the JSON object reply or failure to handleResponse or handleFailure, which
 * serve the listener.
 */
package com.bridenix.mfp.locations;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

public class GetLocationsRequest extends ApiRequest {

    public final double latitude;
    public final double longitude;
    public GetLocationsApi api;

    public GetLocationsRequest(double latitude, double longitude, ResponseListener responseListener) {
        super(responseListener);
        this.latitude = latitude;
        this.longitude = longitude;
        this.api = ServiceFactory.createService(GetLocationsApi.class);
    }

    @Override
    public void execute() {
        // The interface method takes no arguments, so the request goes out with no body or query
        // parameters.
        api.getLocations().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit calls this for every HTTP reply, including non-2xx status codes, so
                // handleResponse receives error statuses as well.
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface GetLocationsApi {

        @POST("Location/getBranchLocation")
        Call<JsonObject> getLocations();
    }
}
