/*
 * Requests an exchange rate for converting an amount between two currencies. The constructor fills
 * an FxDeal with both currencies and the amount. execute serializes it inside a one-element list
 * with Gson and posts that JSON as the form field params to Beneficiary/calculateFxRates,
 * forwarding the outcome to handleFailure or handleResponse.
 */
package com.bridenix.mfp.beneficiary;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model4.ServiceFactory;
import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetTransferRateRequest extends ApiRequest<JsonObject> {

    public GetTransferRateApi api;
    public FxDeal fxDeal;

    public GetTransferRateRequest(String fromCurrency, String toCurrency, double dealtAmount, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(GetTransferRateApi.class);
        // The dealt currency is the source currency
        fxDeal = new FxDeal();
        fxDeal.setFromCurrency(fromCurrency);
        fxDeal.setToCurrency(toCurrency);
        // For example, USD to EUR with 250.0 gives fromCurrency USD, toCurrency EUR, dealtCurrency
        // USD and dealtAmount 250.0, so the amount is read in the source currency.
        fxDeal.setDealtCurrency(fromCurrency);
        fxDeal.setDealtAmount(dealtAmount);
    }


    @Override
    public void execute() {

        List<FxDeal> fxDeals = new ArrayList<>();

        fxDeals.add(fxDeal);

        // Create Gson object.
        Gson gson = new Gson();

        // Convert the fxDeal into json
        final String addDealParams = gson.toJson(fxDeals);

        // execute may be called again, since each call re-serializes the same fxDeal and creates a
        // new Call.
        api.getRate(addDealParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@Nullable Call<JsonObject> call, @Nullable Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@Nullable Call<JsonObject> call, @Nullable Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface GetTransferRateApi {
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @FormUrlEncoded
        @POST("Beneficiary/calculateFxRates")
        Call<JsonObject> getRate(@Field("params") String addDealParams);
    }
}
