/*
 * Fetches CASA accounts for a date range by POSTing to getCASAAccounts, the same flow
 * GetAccountsRequest uses. The constructor formats both dates as yyyy-MM-dd into a DateRange and
 * creates the proxy from AppState's Retrofit instance. execute then enqueues the call
 * asynchronously. A 404 becomes a NoAccounts failure, and every other reply goes to
 * handleResponse.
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

/**
 * This class extends the raw ApiRequest, unlike GetAccountsRequest, which binds it to JsonArray.
 * The compiler therefore does not check the result type here.
 */
public class GetCasaAccountRequest extends ApiRequest {

    public GetCasaAccountsApi api;

    public DateRange body;

    public GetCasaAccountRequest(Date monthFrom, Date monthUntil, ResponseListener responseListener) {
        super(responseListener);

        // English locale so the formatted digits stay ASCII on any device.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        body = new DateRange();
        body.setFromDate(format.format(monthFrom));
        body.setToDate(format.format(monthUntil));

        api = AppState.getInstance().getRetrofit().create(GetCasaAccountsApi.class);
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
                // A 404 is read as "no CASA accounts" and reported as a failure. Every other
                // status code, errors included, is passed to handleResponse.
                if (response.code() == 404) {
                    handleFailure(new NoAccounts());
                } else {
                    handleResponse(response);
                }
            }
        });
    }

    public interface GetCasaAccountsApi {

        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/getCASAAccounts")
        Call<JsonArray> getAccounts(@Body DateRange dateRange);
    }
}
