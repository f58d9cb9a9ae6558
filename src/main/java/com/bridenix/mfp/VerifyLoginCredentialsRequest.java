/*
 * Sends a username and password as a form POST and reports the result through the listener. Three
 * status codes get their own exceptions before the shared handling runs. Every other response goes
 * to handleResponse with AuthenticatorException as errorType, and transport failures go to
 * handleFailure. The body type is Void, so onSuccess always receives an empty JSON object.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.bridenix.uc.OTPStateFailure;

import lib.ibm.uc.AccountLocked;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class VerifyLoginCredentialsRequest extends ApiRequest<Void> {
    public Api api;
    public final String username;
    public final String password;

    public VerifyLoginCredentialsRequest(String username, String password, ResponseListener listener) {
        super(listener, AuthenticatorException.class);

        this.username = username;
        this.password = password;

        // The Retrofit service is created once for each request object, in the constructor.
        api = ServiceFactory.createService(Api.class);
    }

    @Override
    public void execute() {
        // The login-form-type field is always pwd.
        Call<Void> call = api.login(username, password, "pwd");
        call.enqueue(new Callback<Void>() {

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // These checks run before handleResponse, so the specific exceptions take the
                // place of the AuthenticatorException it would build.
                if (response.code() == 490) {
                    listener.onError(new InvalidCredentials());
                } else if (response.code() == 491) {
                    listener.onError(new AccountLocked());
                } else if (response.code() == 486) {
                    listener.onError(new OTPStateFailure());
                } else {
                    handleResponse(response);
                }
            }
        });

    }

    public interface Api {

        @Headers("accept: text/html")
        @FormUrlEncoded
        @POST("../../../../../../../../pkmslogin.form?token=Unknown")
        Call<Void> login(@Field("username") String username, @Field("password") String password, @Field("login-form-type") String loginFormType);
    }
}
