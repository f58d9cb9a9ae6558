/*
 * Requests rewards for one account. setRewardsParams stores the account ID in an AccountRequest.
 * execute wraps that query in a one-element list, serializes it with Gson into a JSON array string
 * and posts it as the form field "params". Call setRewardsParams before execute, or the query goes
 * out with only AccountRequest's defaults. Replies and failures go straight to ApiRequest's
 * handlers, with no status-code check.
 */
package com.bridenix.mfp.account;

import app.dto.AccountRequest;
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

public class GetRewardsRequest extends ApiRequest {

    public GetRewardsApis api;
    public AccountRequest query;

    public GetRewardsRequest(ResponseListener responseListener) {
        super(responseListener);

        query = new AccountRequest();

        // ServiceFactory builds this proxy, unlike the account-list requests, which use AppState's
        // Retrofit instance.
        api = ServiceFactory.createService(GetRewardsApis.class);
    }

    @Override
    public void execute() {

        // Wrapping the query in a list makes Gson emit a JSON array such as [{...}] rather than a
        // bare object.
        List<AccountRequest> accountRequests = new ArrayList<>();
        accountRequests.add(query);

        String params = new Gson().toJson(accountRequests);

        Call<JsonObject> call = api.getRewards(params);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                handleFailure(throwable);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    /**
     * This overwrites the account ID on the same query object, so only the last value set before
     * execute is sent.
     */
    public void setRewardsParams(String accountId) {
        query.setAccountId(accountId);
    }
    
    public interface GetRewardsApis {

        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/getRewards")
        @FormUrlEncoded
        Call<JsonObject> getRewards(@Field("params") String params);

    }
}
