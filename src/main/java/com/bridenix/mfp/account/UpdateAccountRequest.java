/*
 * Renames an account. The constructor builds an AccountAlias from the account's ID and the new
 * alias and creates the Retrofit proxy through ServiceFactory. execute serializes the alias as a
 * one-element JSON array and posts it as the form field "params" to updateAccountAlias. The
 * outcome goes unchanged to ApiRequest's handleResponse or handleFailure.
 */
package com.bridenix.mfp.account;

import app.dto.AccountAlias;
import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.OwnAccount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateAccountRequest extends ApiRequest {

    public UpdateAccountApis api;
    public AccountAlias payload;

    public UpdateAccountRequest(OwnAccount account, String accountAlias, ResponseListener responseListener) {
        super(responseListener);

        payload = new AccountAlias();
        // account must be non-null because getId is called on it. The alias is stored as given,
        // including null or empty values.
        payload.setAccountId(account.getId());
        payload.setAliasName(accountAlias);

        api = ServiceFactory.createService(UpdateAccountApis.class);
    }

    @Override
    public void execute() {

        // Wrapping the alias in a list makes Gson emit a JSON array such as [{...}] instead of a
        // bare object.
        List<AccountAlias> updateAccount = new ArrayList<>();
        updateAccount.add(payload);

        // A new Gson is built on every execute call, so only Gson's default settings apply, such
        // as leaving out null fields.
        String params = new Gson().toJson(updateAccount);

        Call<JsonObject> call = api.updateAccount(params);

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

    public interface UpdateAccountApis {

        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/updateAccountAlias")
        @FormUrlEncoded
        Call<JsonObject> updateAccount(@Field("params") String params);
    }
}
