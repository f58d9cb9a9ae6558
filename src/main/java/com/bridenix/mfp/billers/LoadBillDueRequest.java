/*
 * Asks the biller service for a bill's due amount, with history as an option. The constructor
 * fills a BillHistoryRequest with the biller ID, the aggregate flag, the account or bill number
 * chosen by the service title, a postpaid flag and, when history is requested, a date range.
 * execute posts it as a one-element JSON array in the "params" field to Biller/billEnquiry and
 * expects a JSON array back.
 */
package com.bridenix.mfp.billers;

import app.model4.ServiceFactory;

import app.util2.DateUtil;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.ibm.model.Bill;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class LoadBillDueRequest extends ApiRequest {

	/**
	 * Starts true and is cleared only for PRE services, so POST and any other payment type count
	 * as postpaid.
	 */
	public boolean postpaid = true;
	public LoadBillDueApi api = ServiceFactory.createService(LoadBillDueApi.class);

	public BillHistoryRequest historyRequest = new BillHistoryRequest();

	public LoadBillDueRequest(Bill bill, boolean history, ResponseListener listener) {
		super(listener);

		String serviceType = bill.getService().getTitle();

		// Title "0" sends the number as the billing account, "1" as the bill number, and "2" as
		// both; other titles send neither.
		if ("0".equals(serviceType) || "2".equals(serviceType)) {
			historyRequest.setBillingAccount(bill.getNumber());
		}

		if ("1".equals(serviceType) || "2".equals(serviceType)) {
			historyRequest.setBillNumber(bill.getNumber());
		}

		historyRequest.setBillerId(bill.getGroup().getBillerId());
		historyRequest.setAggregateFlag(bill.getGroup().getAggregateFlag());

		if (bill.getService().getPaymentType() == Bill.Service.PaymentType.PRE) {
			postpaid = false;
		}

		historyRequest.setPostpaid(postpaid);

		// Without history, the flag and dates stay unset. The range ends at the start of today,
		// and DateUtil derives its start from that end; both are formatted as dates only, so their
		// times are dropped.
		if (history) {
			historyRequest.setHistoryRequest("Y");
			Date end = DateUtil.getStartOfDay(new Date());
			Date start = DateUtil.endOfDayYearBefore(end);

			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			historyRequest.setStartDate(sdf.format(start));
			historyRequest.setEndDate(sdf.format(end));
		}
	}

	@Override
	public void execute() {
		List<BillHistoryRequest> data = new ArrayList<>();
		data.add(historyRequest);

		Gson gson = new Gson();
		String json = gson.toJson(data);

		api.addBeneficiary(json).enqueue(new Callback<JsonArray>() {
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

	public interface LoadBillDueApi {

		@Headers("content-type: application/x-www-form-urlencoded")
		@FormUrlEncoded
		@POST("Biller/billEnquiry")
		Call<JsonArray> addBeneficiary(@Field("params") String params);

	}

}
