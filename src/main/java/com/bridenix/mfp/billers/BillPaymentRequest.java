/*
 * Builds and sends a bill payment. The constructor turns an AccountSelection (account, bill,
 * amount, note, reference) into a BillerPaymentDetails holding the paying account or card, the
 * amount, the due date, the biller account, and prepaid or postpaid details chosen by the
 * service's payment type. It also builds an OTP text and stores it, with a service type, in the
 * shared ServiceSession. execute posts the details as a one-element JSON array in the "params"
 * field to Biller/billPayment, with the OTP text in the x-otp-msg-for header.
 */
package com.bridenix.mfp.billers;

import androidx.annotation.NonNull;

import domain.AccountSelection;

import app.cards.TextBuilder;

import app.util2.DateUtil;
import app.util2.ServiceSession;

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

import lib.ibm.model.BankAccount;
import lib.ibm.model.Bill;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class BillPaymentRequest<B extends Bill> extends ApiRequest<JsonObject> {

	public BillPaymentApi api = ServiceFactory.createService(BillPaymentApi.class);

	public BillerPaymentDetails paymentDetails = new BillerPaymentDetails();
	/**
	 * Built once in the constructor and reused by execute as the header value, so the header
	 * matches the text stored in ServiceSession.
	 */
	public String otpMessage;

	public BillPaymentRequest(AccountSelection<B> arrangement, ResponseListener listener) {
		super(listener);

		BankAccount account = arrangement.getAccount();
		B bill = arrangement.getBill();
		double amount = arrangement.getAmount();

		BillerPaymentDetails.BillPaymentRecord billPaymentRecord = new BillerPaymentDetails.BillPaymentRecord();

		// A bank account goes by number inside the record, while a credit card goes by ID on the
		// outer details; any other account type sets neither.
		if (account.getAccountType() == BankAccount.Type.ACCOUNT) {
			billPaymentRecord.accountNumber = account.getNumber();
		} else if (account.getAccountType() == BankAccount.Type.CREDIT) {
			paymentDetails.setCardId(account.getId());
		}

		BillerPaymentDetails.BillPaymentInfo paymentInfo = new BillerPaymentDetails.BillPaymentInfo();
		// Uses String.valueOf on the double, so 150 becomes "150.0" and 99.5 becomes "99.5".
		paymentInfo.amount = String.valueOf(amount);

		Date dueDate = bill.getDueDate();

		// The bill's own due date is used when present; without one, only prepaid services get
		// today's date, and other bills leave dueDate unset.
		if (dueDate != null) {
			paymentInfo.dueDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(dueDate);
		} else {
			Bill.Service.PaymentType paymentType = bill.getService().getPaymentType();

			if (paymentType == Bill.Service.PaymentType.PRE) {
				paymentInfo.dueDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(DateUtil.today());
			}
		}

		paymentInfo.serviceType = bill.getService().getId();

		paymentDetails.setNote(arrangement.getNote());

		String serviceType = bill.getService().getTitle();

		BillerPaymentDetails.SadadAccountInfo sadadAccountInfo = new BillerPaymentDetails.SadadAccountInfo();
		sadadAccountInfo.billerId = bill.getGroup().getBillerId();

		// Titles "0" and "2" send the bill number as the billing account; any other title leaves
		// it out.
		if ("0".equals(serviceType) || "2".equals(serviceType)) {
			sadadAccountInfo.billingAccount = bill.getNumber();
		}

		paymentInfo.sadadAccount = sadadAccountInfo;

		if (bill.getService().getPaymentType() == Bill.Service.PaymentType.PRE) {
			BillerPaymentDetails.PrePaidPaymentInfo prepaidPaymentInfo =
					new BillerPaymentDetails.PrePaidPaymentInfo();
			prepaidPaymentInfo.paymentType = bill.getService().getShortName();
			// Only title "3" carries the bill number as the beneficiary phone number.
			if ("3".equals(serviceType)) {
				prepaidPaymentInfo.beneficiaryPhoneNumber = bill.getNumber();
			}
			paymentInfo.prePaidInfo = prepaidPaymentInfo;
		} else if (bill.getService().getPaymentType() == Bill.Service.PaymentType.POST) {
			BillerPaymentDetails.PostPaidPaymentInfo postPaymentInfo =
					new BillerPaymentDetails.PostPaidPaymentInfo();
			postPaymentInfo.paymentType = bill.getService().getShortName();
			// Titles "1" and "2" send the bill number here, so title "2" sends it both in the
			// account info and in the postpaid info.
			if ("1".equals(serviceType) || "2".equals(serviceType)) {
				postPaymentInfo.billNumber = bill.getNumber();
			}
			paymentInfo.postPaidInfo = postPaymentInfo;
		}
		billPaymentRecord.paymentInfo = paymentInfo;

		otpMessage = TextBuilder.start("KSABillPayment")
				.append(arrangement.getReference())
				.append(ServiceSession.getInstance().formatAmount(amount))
				.toString();

		// These writes go to the session singleton during construction, before execute runs, so
		// later readers of the session see this payment's values even if the request is never
		// sent.
		ServiceSession.getInstance().setServiceType(6);
		ServiceSession.getInstance().setCustomServiceName(otpMessage);
		paymentDetails.setBillPaymentRequest(billPaymentRecord);
		paymentDetails.setAggregateFlag(bill.getGroup().getAggregateFlag());
		paymentDetails.setServiceName(bill.getService().getDescription());
	}

	@Override
	public void execute() {
		List<BillerPaymentDetails> data = new ArrayList<>();
		data.add(paymentDetails);

		Gson gson = new Gson();
		String json = gson.toJson(data);

		api.billPayment(otpMessage, json).enqueue(new Callback<JsonObject>() {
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

	public interface BillPaymentApi {

		@Headers("content-type: application/x-www-form-urlencoded")
		@FormUrlEncoded
		@POST("Biller/billPayment")
		Call<JsonObject> billPayment(@Header("x-otp-msg-for") String otpMessageFor,
		                             @Field("params") String params);

	}

}
