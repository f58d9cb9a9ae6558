/*
 * Fetches a list of values for one type. The constructor wraps the type string in a BillTypeInfo,
 * and execute posts it as a one-element JSON array in the "params" form field to Biller/getLOV.
 * The JSON array that comes back, or the failure, is passed to handleResponse or handleFailure.
 */
package com.bridenix.mfp.billers;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetAllowedValuesRequest extends ApiRequest<JsonArray> {

	public PrepaidAmountsApi api = ServiceFactory.createService(PrepaidAmountsApi.class);

	public BillTypeInfo typeInfo;

	public GetAllowedValuesRequest(String type, ResponseListener listener) {
		super(listener);

		typeInfo = new BillTypeInfo();
		typeInfo.setType(type);
	}

	@Override
	public void execute() {
		List<BillTypeInfo> data = new ArrayList<>();
		data.add(typeInfo);

		Gson gson = new Gson();
		String json = gson.toJson(data);

		// The callback's JsonArray type must match both the return type declared in
		// PrepaidAmountsApi and the class's type argument.
		api.addBeneficiary(json).enqueue(new Callback<JsonArray>() {
			@Override
			public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
				handleResponse(response);
			}

			@Override
			public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
				handleFailure(t);
			}
		});
	}

	public interface PrepaidAmountsApi {

		@Headers("content-type: application/x-www-form-urlencoded")
		@FormUrlEncoded
		@POST("Biller/getLOV")
		Call<JsonArray> addBeneficiary(@Field("params") String params);

	}

}
