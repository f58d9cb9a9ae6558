/*
 * Loads the biller list with a GET to Biller/getBillersList that carries no parameters and asks
 * for JSON. The asynchronous result goes to handleResponse or handleFailure.
 */
package com.bridenix.mfp.billers;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetBillersRequest extends ApiRequest {

	public GetBillersListApi api = ServiceFactory.createService(GetBillersListApi.class);

	/**
	 * There is nothing to prepare, since the call has no body or parameters, so the constructor
	 * only passes the listener to ApiRequest.
	 */
	public GetBillersRequest(ResponseListener listener) {
		super(listener);
	}

	@Override
	public void execute() {
		api.getBillers().enqueue(new Callback<JsonObject>() {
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

	public interface GetBillersListApi {

		@Headers({"content-type: application/json", "accept: application/json"})
		@GET("Biller/getBillersList")
		Call<JsonObject> getBillers();

	}

}
