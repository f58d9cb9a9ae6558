/*
 * Fetches the deposit list with a body-less POST to AccountsAndCards/getDeposits and passes the
 * reply or failure to ApiRequest's handlers.
 */
package com.bridenix.mfp;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.model4.ServiceFactory;

public class GetDepositsRequest extends ApiRequest {

    public GetDepositsApis depositsApis;

    public GetDepositsRequest(ResponseListener listener) {
        super(listener);
        depositsApis = ServiceFactory.createService(GetDepositsApis.class);
    }

    @Override
    public void execute() {
        // The reply is typed as a JSON array, not an object, so handleResponse gets a
        // Response<JsonArray> here.
        depositsApis.getDeposits().enqueue(new Callback<JsonArray>() {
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
     * The path contains getDeposits, the key that JsonAssetProvider.transform maps to
     * accounts/getFixedDepositProducts.json.
     */
    public interface GetDepositsApis {
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/getDeposits")
        Call<JsonArray> getDeposits();
    }
}
