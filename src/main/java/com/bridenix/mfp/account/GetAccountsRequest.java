/*
 * Fetches the user's accounts for a date range with a Retrofit POST and reports the outcome to the
 * listener through ApiRequest's handleResponse or handleFailure. The constructor formats both
 * dates as yyyy-MM-dd into a DateRange body and builds the API proxy. execute must come after
 * construction; it enqueues the call asynchronously, so results arrive on Retrofit's callback. A
 * 404 status is turned into a NoAccounts failure instead of being passed on as a response.
 */
package com.bridenix.mfp.account;

import androidx.annotation.NonNull;

import app.core.AppState;
import app.dto.DateRange;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonArray;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.ibm.uc.NoAccounts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetAccountsRequest extends ApiRequest<JsonArray> {

    public GetAccountsApi api;

    public DateRange body;

    public GetAccountsRequest(Date monthFrom, Date monthUntil, ResponseListener responseListener) {
        super(responseListener);

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, so the server
        // always receives yyyy-MM-dd.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        body = new DateRange();
        body.setFromDate(format.format(monthFrom));
        body.setToDate(format.format(monthUntil));

        // The proxy comes from the Retrofit instance held by the AppState singleton, so that
        // instance's base URL and converters apply to this call.
        api = AppState.getInstance().getRetrofit().create(GetAccountsApi.class);
    }

    @Override
    public void execute() {
        Call<JsonArray> call = api.getAccounts(body);

        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable throwable) {
                handleFailure(throwable);
            }

            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                // Only 404 is special-cased. Every other status, errors included, goes to
                // handleResponse, which must sort success from failure itself.
                if (response.code() == 404) {
                    handleFailure(new NoAccounts());
                } else {
                    handleResponse(response);
                }
            }
        });
    }

    public interface GetAccountsApi {

        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/getAccounts")
        Call<JsonArray> getAccounts(@Body DateRange dateRange);
    }
}
