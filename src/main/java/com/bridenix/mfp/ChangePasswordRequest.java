/*
 * Sends a password change. The constructor stores the old and new passwords in a
 * PasswordChangeBody. execute serializes that body as a one-element JSON array and posts it as the
 * params form field of AccountsAndCards/resetPassword. The reply or error goes to ApiRequest's
 * handleResponse or handleFailure.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ChangePasswordRequest extends ApiRequest {

    public final LoggedInUserResetPasswordApi resetPasswordApi;
    /**
     * Built once in the constructor, so each call to execute resends the same passwords.
     */
    public final PasswordChangeBody passwordRequest;

    public ChangePasswordRequest(String oldPassword, String newPassword, ResponseListener listener) {
        super(listener);
        resetPasswordApi = ServiceFactory.createService(LoggedInUserResetPasswordApi.class);
        passwordRequest = new PasswordChangeBody();
        passwordRequest.setOldPassword(oldPassword);
        passwordRequest.setNewPassword(newPassword);
    }

    @Override
    public void execute() {
        ArrayList<PasswordChangeBody> arrList = new ArrayList<>();
        arrList.add(passwordRequest);
        Gson gson = new Gson();
        String param = gson.toJson(arrList);
        // enqueue returns at once; exactly one of the two callbacks runs later for this call, and
        // execute has finished by then.
        resetPasswordApi.reset(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                handleFailure(throwable);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface LoggedInUserResetPasswordApi {

        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/resetPassword")
        Call<JsonObject> reset(@Field("params") String customerId);
    }
}
