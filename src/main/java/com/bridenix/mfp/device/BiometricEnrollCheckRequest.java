/*
 * Asks the server for the stored details of one device by posting its id to the getDeviceDetails
 * endpoint. The constructor puts the device id into a body object. execute then wraps that body in
 * a one-element list, turns the list into JSON with Gson and sends the string as the form field
 * params. The call runs in the background, and its outcome goes to the inherited handleResponse or
 * handleFailure.
 */
package com.bridenix.mfp.device;

import androidx.annotation.NonNull;

import app.registration.DeviceIdBody;
import app.model4.ServiceFactory;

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

public class BiometricEnrollCheckRequest extends ApiRequest {

    public final BiometricEnrollCheckApi enrollCheckApi = ServiceFactory.createService(BiometricEnrollCheckApi.class);
    public final DeviceIdBody enrollCheckData = new DeviceIdBody();

    public BiometricEnrollCheckRequest(String deviceId, ResponseListener responseListener) {
        super(responseListener);
        enrollCheckData.setDeviceId(deviceId);
    }

    @Override
    public void execute() {

        // The server is sent a JSON array, so even a single device id travels as a list with one
        // element.
        List<DeviceIdBody> listOfData = new ArrayList<>();
        listOfData.add(enrollCheckData);

        String myJson = new Gson().toJson(listOfData);

        Call<JsonObject> responseCall = enrollCheckApi.find(myJson);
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

    public interface BiometricEnrollCheckApi {
        @POST("PushNotifications/getDeviceDetails")
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        Call<JsonObject> find(@Field("params") String params);
    }

}
