/*
 * Asks the biller service for the fees of a Moi service. The constructor fills a
 * BillerInquiryRequest with the biller and service IDs and an input list built from the Moi's
 * slots: one tag per slot, named by the slot's title and valued by its field type. execute sends
 * the inquiry as a one-element JSON array in the "params" form field to Biller/feesInquiry and
 * passes the outcome to handleResponse or handleFailure.
 */
package com.bridenix.mfp.billers;

import app.model2.Slot;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.model.Moi;
import com.bridenix.model.TextField;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fields.CheckBoxField;
import fields.DateField;
import fields.DropDownField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FeeInquiryRequest extends ApiRequest {

	public FeeInquiryApi api = ServiceFactory.createService(FeeInquiryApi.class);

	public BillerInquiryRequest inquiry;

	public FeeInquiryRequest(Moi moi, ResponseListener listener) {
		super(listener);
		inquiry = new BillerInquiryRequest();
		inquiry.setBillerId(moi.getGroup().getBillerId());
		inquiry.setServiceId(moi.getService().getId());
		inquiry.setInputList(createInputList(moi));
	}

	@Override
	public void execute() {
		List<BillerInquiryRequest> data = new ArrayList<>();
		data.add(inquiry);

		Gson gson = new Gson();
		String json = gson.toJson(data);

		api.fee(json).enqueue(new Callback<JsonObject>() {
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

	public final BillerInquiryRequest.BillerInputList createInputList(Moi moi) {
		BillerInquiryRequest.BillerInputList result = new BillerInquiryRequest.BillerInputList();
		// The count of all slots as text, so three slots give "3"; buildInputInfo adds exactly one
		// item per slot, so the count and the list agree.
		result.numberOfRecords = String.valueOf(moi.getSlots().size());
		result.inputInfo = buildInputInfo(moi);
		return result;
	}

	public final BillerInquiryRequest.BillerInputItem createInputItem(Slot slot) {
		BillerInquiryRequest.BillerInputItem item = new BillerInquiryRequest.BillerInputItem();
		item.tagName = slot.getTitle();

		// The type checks run in this order; a slot of none of these types still yields an item
		// with its title but no tagValue.
		if (slot instanceof TextField) {
			item.tagValue = ((TextField) slot).getValue();
		} else if (slot instanceof DropDownField) {
			item.tagValue = ((DropDownField) slot).getValue();
		} else if (slot instanceof CheckBoxField) {
			// Uses String.valueOf on the checkbox value; a boolean becomes "true" or "false".
			item.tagValue = String.valueOf(((CheckBoxField) slot).getValue());
		} else if (slot instanceof DateField) {
			DateField dateField = (DateField) slot;

			if (dateField.needsTimeSuffix()) {
				// A Gregorian year-month-day followed by a fixed midnight time; the fixed locale
				// keeps the output independent of the device locale.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				item.tagValue = sdf.format(dateField.getValue()) + "T00:00:00";
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
				// This is the hijri form, read back in the calendar it was entered in.
				sdf.setCalendar(new UmmalquraCalendar());
				item.tagValue = sdf.format(dateField.getValue());
			}
		}

		return item;
	}

	public final List<BillerInquiryRequest.BillerInputItem> buildInputInfo(Moi moi) {
		List<BillerInquiryRequest.BillerInputItem> result = new ArrayList<>();

		// The items follow the iteration order of the slot map's values.
		for (Slot slot : moi.getSlots().values()) {
			result.add(createInputItem(slot));
		}

		return result;
	}

	public interface FeeInquiryApi {

		@Headers("content-type: application/x-www-form-urlencoded")
		@FormUrlEncoded
		@POST("Biller/feesInquiry")
		Call<JsonObject> fee(@Field("params") String params);

	}

}
