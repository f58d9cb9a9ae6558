/*
 * Builds and sends a credit-card payment call. The setters fill one CardPaymentRequest. execute
 * then turns it into a one-element JSON array, sends it as the form field "params" together with a
 * header text built from the request's currency and amount, and passes the asynchronous result to
 * the inherited handleResponse or handleFailure. Before sending, execute also writes a service
 * type and that same text onto the shared ServiceSession, so every setter must run before execute.
 */
package com.bridenix.mfp.payments;

import androidx.annotation.NonNull;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model4.ServiceFactory;

import app.payment.request.CardPaymentRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.cards.TextBuilder;

import app.util2.ServiceSession;

public class CcPaymentRequest extends ApiRequest<JsonObject>{
    public MakePaymentApis paymentApis;
    public CardPaymentRequest paymentRequest;

    public CcPaymentRequest(ResponseListener listener) {
        super(listener);
        // ServiceFactory supplies the MakePaymentApis interface declared at the bottom; each
        // request object gets its own service instance.
        paymentApis = ServiceFactory.createService(MakePaymentApis.class);
        paymentRequest = new CardPaymentRequest();
    }

    public static void handleResponse(CcPaymentRequest request, Response response) {
        request.handleResponse(response);
    }

    public static void handleFailure(CcPaymentRequest request, Throwable throwable) {
        request.handleFailure(throwable);
    }

    @Override
    public void execute(){
        List<CardPaymentRequest> requestList = new ArrayList<>();
        requestList.add(paymentRequest);
        // Wrapping the single request in a list makes Gson emit a JSON array holding one object,
        // e.g. [{...}], rather than a bare object.
        String request = new Gson().toJson(requestList);
        // The text starts with the literal prefix, then the fromAccountCurrency field (filled by
        // setReference), then the amount formatted by the session, so setReference and setAmount
        // must be called first.
        String otpMessage = TextBuilder.start("KSACreditCardPayment").append(paymentRequest.getFromAccountCurrency())
                .append(ServiceSession.getInstance().formatAmount(paymentRequest.getAmount())).toString();
        ServiceSession.getInstance().setServiceType(4);
        ServiceSession.getInstance().setCustomServiceName(otpMessage);

        // enqueue returns at once; the outcome arrives later through one of the two callback
        // methods below.
        paymentApis.makePayment(otpMessage,request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                CcPaymentRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                CcPaymentRequest.this.handleFailure(t);
            }
        });
    }

    public void setOtpMessage(String otpMessage) {
        // The value passed here is stored as the card request's from-account number.
        paymentRequest.setFromAccountNumber(otpMessage);
    }

    public void setAmount(double amount) {
        paymentRequest.setAmount(amount);
    }

    public void setDescription(String description) {
        // The value passed here is stored as the card id.
        paymentRequest.setCardId(description);
    }

    public void setReference(String reference) {
        // The value is stored as fromAccountCurrency, which execute also reads to build the header
        // text.
        paymentRequest.setFromAccountCurrency(reference);
    }

    /**
     * Form-encoded POST with a single "params" field; the "x-otp-msg-for" header carries the text
     * built in execute.
     */
    public interface MakePaymentApis {

        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Payments/makeCCPayment")
        Call<JsonObject> makePayment(@Header("x-otp-msg-for") String otpMessage,@Field("params") String params);
    }
}
