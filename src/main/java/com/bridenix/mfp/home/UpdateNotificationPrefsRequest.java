/*
 * Saves a user's email and push notification choices by posting a UserPreferences object to
 * HomePage/updateNotificationPreferences. The constructor builds that object from the user ID and
 * two flags and gets the Retrofit interface. execute() sends the object as the request body and
 * passes the reply or failure to the inherited handlers.
 */
package com.bridenix.mfp.home;

import app.model4.ServiceFactory;
import app.profile.model.UserPreferences;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class UpdateNotificationPrefsRequest extends ApiRequest {

    /**
     * This field is public and not final, so code holding this request can change the preferences
     * between construction and execute().
     */
    public UserPreferences preferences;
    public UpdateNotificationPreferencesApis api;

    public UpdateNotificationPrefsRequest(String userId, boolean emailCommunications, boolean pushNotificationCommunications, ResponseListener responseListener) {
        super(responseListener);
        this.preferences = new UserPreferences();
        this.preferences.setUserId(userId);
        this.preferences.setEmailCommunications(emailCommunications);
        this.preferences.setPushNotificationCommunications(pushNotificationCommunications);

        this.api = ServiceFactory.createService(UpdateNotificationPreferencesApis.class);
    }

    @Override
    public void execute() {
        // The object is sent directly as the body, not wrapped in a list or encoded into a form
        // field as the help requests do.
        this.api.updateNotificationPreferences(this.preferences).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface UpdateNotificationPreferencesApis {
        /**
         * Body hands the UserPreferences to the converter configured on the Retrofit instance that
         * ServiceFactory uses.
         */
        @POST("HomePage/updateNotificationPreferences")
        Call<JsonObject> updateNotificationPreferences(@Body UserPreferences user);
    }
}
