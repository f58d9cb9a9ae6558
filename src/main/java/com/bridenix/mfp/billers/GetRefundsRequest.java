/*
 * Queries refunds. execute serializes the BillerPlaceholder created in the constructor as a
 * one-element JSON array, posts it in the "params" form field to Biller/refundInquiry, and passes
 * the result to handleResponse or handleFailure.
 */
package com.bridenix.mfp.billers;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetRefundsRequest extends ApiRequest {

	/**
	 * Only the reference is final, so the placeholder's contents can still change before execute
	 * serializes them.
	 */
	public final BillerPlaceholder placeholder;
	public final GetRefundsApi api;

	public GetRefundsRequest(Date startDate, Date endDate, ResponseListener listener) {
		super(listener);
		new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		placeholder = new BillerPlaceholder();
		api = ServiceFactory.createService(GetRefundsApi.class);
	}

	@Override
	public void execute() {
		// The payload is a list holding just the placeholder, so the JSON body is an array with
		// one element.
		List<BillerPlaceholder> data = new ArrayList<>();
		data.add(placeholder);

		Gson gson = new Gson();
		String json = gson.toJson(data);

		api.loadRefunds(json).enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
				handleResponse(response);
			}

			@Override
			public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
				handleFailure(t);
			}
		});
	}

	public interface GetRefundsApi {

		@Headers("content-type: application/x-www-form-urlencoded")
		@FormUrlEncoded
		@POST("Biller/refundInquiry")
		Call<JsonObject> loadRefunds(@Field("params") String params);

	}

}
