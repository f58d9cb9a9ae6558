/*
 * Posts a device registration to the enableBiometrics endpoint. The constructor gathers everything
 * up front: the device id, the phone number with a suffix, a fixed platform code and the current
 * Firebase messaging token. execute then sends a one-element JSON list of that body as the form
 * field params and passes the asynchronous result to the inherited handlers.
 */
package com.bridenix.mfp.device;

import androidx.annotation.NonNull;

import app.registration.RegistrationRequest;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.firebase.iid.FirebaseInstanceId;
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

public class EnableBiometricRequest extends ApiRequest {

    public final EnableBiometricApi enableApi = ServiceFactory.createService(EnableBiometricApi.class);
    public final RegistrationRequest enableData = new RegistrationRequest();

    public EnableBiometricRequest(String deviceId, String phoneNumber, ResponseListener responseListener) {
        super(responseListener);
        enableData.setDeviceId(deviceId);
        // The phone number always goes out with "_1" appended, so 5551234 is sent as 5551234_1. A
        // null phoneNumber becomes the text null_1.
        enableData.setPhoneNumber(phoneNumber + "_1");
        enableData.setPlatform("G");
        // The token is read when the request is built, not when it is sent. getToken returns null
        // until Firebase has issued a token, and Gson's default settings then leave the field out
        // of the JSON.
        enableData.setToken(FirebaseInstanceId.getInstance().getToken());
    }

    @Override
    public void execute() {

        List<RegistrationRequest> listOfData = new ArrayList<>();
        listOfData.add(enableData);

        String myJson = new Gson().toJson(listOfData);

        Call<JsonObject> responseCall = enableApi.enableBiometric(myJson);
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

    public interface EnableBiometricApi {
        @POST("PushNotifications/enableBiometrics")
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        Call<JsonObject> enableBiometric(@Field("params") String params);
    }

}
