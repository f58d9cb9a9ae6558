/*
 * Fetches the loan accounts with a body-less POST to AccountsAndCards/getLoanAccounts. The reply
 * is typed as a JSON array, and it goes to ApiRequest's handlers, as any failure does.
 */
package com.bridenix.mfp;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.model4.ServiceFactory;

public class GetLoansRequest extends ApiRequest {

    public GetLoansApis loansApis;

    public GetLoansRequest(ResponseListener listener) {
        super(listener);
        loansApis = ServiceFactory.createService(GetLoansApis.class);
    }

    @Override
    public void execute() {
        loansApis.getLoans().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                handleFailure(t);
            }
        });
    }

    /**
     * The path contains getLoanAccounts, the key that JsonAssetProvider.transform maps to
     * accounts/getLoans.json.
     */
    public interface GetLoansApis {
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/getLoanAccounts")
        Call<JsonArray> getLoans();
    }
}
