/*
 * POSTs to Biller/getAssociations with no body parameters and hands the asynchronous result to
 * handleResponse or handleFailure.
 */
package com.bridenix.mfp.billers;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetBillsRequest extends ApiRequest {

	public GetBillsApi api = ServiceFactory.createService(GetBillsApi.class);

	public GetBillsRequest(ResponseListener listener) {
		super(listener);
	}

	@Override
	public void execute() {
		api.billEnquiry().enqueue(new Callback<JsonObject>() {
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

	public interface GetBillsApi {

		@Headers("content-type: application/x-www-form-urlencoded")
		@POST("Biller/getAssociations")
		Call<JsonObject> billEnquiry();

	}

}
