/*
 * Builds a fund-transfer receipt request from plain strings in the constructor. On execute it
 * posts that request as the body to the transfer PDF endpoint and hands the asynchronous result to
 * the inherited handleResponse or handleFailure. Every field is set once at construction, so
 * execute needs no further setup.
 */
package com.bridenix.mfp.payments;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import app.model4.ServiceFactory;

import androidx.annotation.Nullable;

import app.payment.request.RemittancePaymentRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GetTransferReceiptRequest extends ApiRequest<JsonObject>{
    public GetFundTransferPDFApis receiptApis;
    public RemittancePaymentRequest transferRequest;

    public GetTransferReceiptRequest(String language, String transferType, String senderName, String account, String name,
                                     String accountNumber, String beneficiaryAddress, String bankName, String exchangeRate,
                                     String amount, String referenceNumber, ResponseListener listener) {
        super(listener);
        receiptApis = ServiceFactory.createService(GetFundTransferPDFApis.class);
        transferRequest = new RemittancePaymentRequest();
        // language and transferType must be non-null, because toUpperCase and replace are called
        // on them.
        transferRequest.setLanguage(language.toUpperCase());
        // Each occurrence of "WITHIN_FAB" loses its underscore, e.g. "WITHIN_FAB" becomes
        // "WITHINFAB"; any other transfer type passes through unchanged.
        transferRequest.setTransferType(transferType.replace("WITHIN_FAB", "WITHINFAB"));
        transferRequest.setSenderName(senderName);
        // The remaining values are copied as given, with no checks for null or format.
        transferRequest.setAccount(account);
        transferRequest.setName(name);
        transferRequest.setAccountNumber(accountNumber);
        transferRequest.setBeneficiaryAddress(beneficiaryAddress);
        transferRequest.setBankName(bankName);
        transferRequest.setExchangeRate(exchangeRate);
        transferRequest.setAmount(amount);
        transferRequest.setReferenceNumber(referenceNumber);
    }

    /**
     * Both static helpers just forward to the instance's inherited handlers.
     */
    public static void handleResponse(GetTransferReceiptRequest request, Response response) {
        request.handleResponse(response);
    }

    public static void handleFailure(GetTransferReceiptRequest request, Throwable throwable) {
        request.handleFailure(throwable);
    }

    @Override
    public void execute(){
        // The call is queued asynchronously; execute returns before either callback runs.
        receiptApis.getFundTransferPDF(transferRequest).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@Nullable Call<JsonObject> call, @Nullable Response<JsonObject> response) {
                GetTransferReceiptRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@Nullable Call<JsonObject> call, @Nullable Throwable t) {
                GetTransferReceiptRequest.this.handleFailure(t);
            }
        });
    }

    public interface GetFundTransferPDFApis {

        /**
         * The whole RemittancePaymentRequest is posted as the request body to this single
         * endpoint.
         */
        @POST("EStatements/getFundTransferPDF")
        Call<JsonObject> getFundTransferPDF(@Body RemittancePaymentRequest request);
    }
}
