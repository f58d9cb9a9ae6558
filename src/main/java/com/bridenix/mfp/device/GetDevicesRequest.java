/*
 * Fetches the devices registered for biometrics with a GET that has no body, and hands the
 * resulting JSON array, or the error, to the inherited handleResponse or handleFailure.
 */
package com.bridenix.mfp.device;

import androidx.annotation.NonNull;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import app.model4.ServiceFactory;

public class GetDevicesRequest extends ApiRequest {

    public final GetDevicesApi devicesApi = ServiceFactory.createService(GetDevicesApi.class);

    public GetDevicesRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void execute() {
        // Unlike the POST requests in this package, nothing is serialized here. The call takes no
        // parameters, and the response is parsed as a JsonArray rather than a JsonObject.
        Call<JsonArray> responseCall = devicesApi.getDevices();
        responseCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable throwable) {
                handleFailure(throwable);
            }
        });
    }

    public interface GetDevicesApi {
        /**
         * The content-type header is declared even though this GET carries no body.
         */
        @GET("PushNotifications/getBiometricsRegisteredDevices")
        @Headers("content-type: application/json")
        Call<JsonArray> getDevices();
    }

}
