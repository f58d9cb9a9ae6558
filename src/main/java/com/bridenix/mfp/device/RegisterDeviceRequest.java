/*
 * Registers a device with the server by posting to registerDevice. The constructor builds the body
 * from the device id, the fixed values "0" and "G", and the current Firebase token. execute sends
 * a one-element JSON list of that body as the form field params and routes the asynchronous result
 * to the inherited handlers. Unlike the other classes here, it passes JsonObject as ApiRequest's
 * type argument.
 */
package com.bridenix.mfp.device;

import androidx.annotation.NonNull;

import app.registration.RegistrationInfo;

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

public class RegisterDeviceRequest extends ApiRequest<JsonObject> {

    public final RegisterDeviceApi registerApi = ServiceFactory.createService(RegisterDeviceApi.class);
    public final RegistrationInfo registerData = new RegistrationInfo();

    public RegisterDeviceRequest(String deviceId, ResponseListener responseListener) {
        super(responseListener);

        registerData.setDeviceId(deviceId);
        // The phone number field is always "0" here, whereas EnableBiometricRequest sends the
        // caller's number with "_1" appended.
        registerData.setPhoneNumber("0");
        registerData.setPlatform("G");
        // The token is taken once, at construction. If Firebase has not issued one yet, getToken
        // gives null and Gson omits the field.
        registerData.setToken(FirebaseInstanceId.getInstance().getToken());
    }

    @Override
    public void execute() {

        List<RegistrationInfo> listOfData = new ArrayList<>();
        listOfData.add(registerData);

        String myJson = new Gson().toJson(listOfData);

        Call<JsonObject> responseCall = registerApi.registerDevice(myJson);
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

    public interface RegisterDeviceApi {
        @POST("PushNotifications/registerDevice")
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        Call<JsonObject> registerDevice(@Field("params") String params);
    }

}
