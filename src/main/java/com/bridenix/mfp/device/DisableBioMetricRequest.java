/*
 * Posts one device id to the deleteDevice endpoint. The id is fixed in the constructor. execute
 * serializes a one-element list holding it to JSON and sends it as the form field params. Retrofit
 * runs the call asynchronously, and execute returns before either callback fires, so results
 * arrive only through the inherited handleResponse or handleFailure.
 */
package com.bridenix.mfp.device;

import androidx.annotation.NonNull;

import app.registration.DeviceIdPayload;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.model4.ServiceFactory;

public class DisableBioMetricRequest extends ApiRequest {

    public final DisableBiometricApi disableApi = ServiceFactory.createService(DisableBiometricApi.class);
    public final DeviceIdPayload disableData = new DeviceIdPayload();

    public DisableBioMetricRequest(String deviceId, ResponseListener responseListener) {
        super(responseListener);
        disableData.setDeviceId(deviceId);
    }

    @Override
    public void execute() {

        List<DeviceIdPayload> listOfData = new ArrayList<>();
        listOfData.add(disableData);

        String myJson = new Gson().toJson(listOfData);

        Call<JsonObject> responseCall = disableApi.disableBiometric(myJson);
        // enqueue returns at once. onFailure covers network and conversion errors, while any HTTP
        // reply, including one with an error status code, goes to onResponse.
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                handleFailure(throwable);
            }
        });
    }

    public interface DisableBiometricApi {
        @POST("PushNotifications/deleteDevice")
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        Call<JsonObject> disableBiometric(@Field("params") String params);
    }

}
