/*
 * Registers a bill with the biller service. The constructor copies the bill's biller ID, number,
 * name, service ID, aggregate flag and a payment-type code into a BillerAccountInfo. Later,
 * execute serializes it with Gson as a one-element JSON array and posts it as the form field
 * "params" to Biller/addBiller. The asynchronous result goes to the inherited handleResponse or
 * handleFailure.
 */
package com.bridenix.mfp.billers;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model4.ServiceFactory;

import lib.ibm.model.Bill;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class AddBillRequest extends ApiRequest<JsonObject> {

	public AddBillApi api = ServiceFactory.createService(AddBillApi.class);

	public BillerAccountInfo billerAccountInfo;

	public AddBillRequest(Bill bill, ResponseListener listener) {
		super(listener);

		// The bill, its group and its service must all be non-null, since every getter chain here
		// is dereferenced directly.
		billerAccountInfo = new BillerAccountInfo();
		billerAccountInfo.setBillerId(bill.getGroup().getBillerId());
		billerAccountInfo.setBillingAccount(bill.getNumber());
		// POST services map to "1"; PRE and any other payment type map to "0".
		billerAccountInfo.setPaymentType(bill.getService().getPaymentType() == Bill.Service.PaymentType.POST ? "1" : "0");
		billerAccountInfo.setShortName(bill.getName());
		billerAccountInfo.setServiceType(bill.getService().getId());
		billerAccountInfo.setAggregateFlag(bill.getGroup().getAggregateFlag());
	}

	@Override
	public void execute() {
		List<BillerAccountInfo> data = new ArrayList<>();
		data.add(billerAccountInfo);

		Gson gson = new Gson();
		String json = gson.toJson(data);

		api.addBiller(json).enqueue(new Callback<JsonObject>() {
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

	public interface AddBillApi {

		@Headers("content-type: application/x-www-form-urlencoded")
		@FormUrlEncoded
		@POST("Biller/addBiller")
		Call<JsonObject> addBiller(@Field("params") String params);

	}

}
