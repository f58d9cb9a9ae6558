/*
 * Prepares and sends one of three receipt-PDF requests for a bill payment. The constructor
 * inspects the AccountSelection and fills exactly one of refundRequest, moiPaymentRequest or
 * nonMoiPaymentRequest. execute checks them in the same order and posts whichever is non-null to
 * its own endpoint. Java picks that endpoint from the getReceipt overload that matches the body's
 * declared type. Both outcomes go to the inherited handleResponse or handleFailure.
 */
package com.bridenix.mfp.payments;

import androidx.annotation.NonNull;

import domain.AccountSelection;

import android.content.Context;

import com.bridenix.R;
import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.model.Moi;
import com.google.gson.JsonObject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Bill;
import lib.ibm.model.Customer;

import app.model4.ServiceFactory;

import text.numeric.NumberFormats;

import org.apache.commons.lang3.StringUtils;

import app.payment.request.BillPaymentRequest2;
import app.payment.request.BillerPaymentRequest;
import app.payment.request.RefundPaymentRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import app.util2.CardFormatter;

public class GetPaymentReceiptRequest extends ApiRequest<JsonObject>{
    public GetFundTransferPDFApis receiptApis;
    public RefundPaymentRequest refundRequest;
    public BillPaymentRequest2 moiPaymentRequest;
    public BillerPaymentRequest nonMoiPaymentRequest;

    public GetPaymentReceiptRequest(AccountSelection<Bill> accountSelection, Customer customer, Context context, String lang, ResponseListener listener) {
        super(listener);
        receiptApis = ServiceFactory.createService(GetFundTransferPDFApis.class);
        // A Moi bill item selects the refund form. Here the account and bill item are read as the
        // selection types them, with no casts.
        if (accountSelection.getBillItem() instanceof Moi){

            BankAccount account = accountSelection.getAccount();
            Bill bill = accountSelection.getBillItem();

            refundRequest = new RefundPaymentRequest();
            refundRequest.setLanguage(lang.toUpperCase());
            refundRequest.setPayer(customer.getFullName());

            // Credit accounts show a masked number from CardFormatter.maskLastFour; every other
            // account type passes its number through unchanged. The two later branches repeat this
            // rule.
            String accountNumber =  account.getAccountType() == BankAccount.Type.CREDIT ?
                    CardFormatter.maskLastFour(account.getNumber()) : account.getNumber();
            refundRequest.setToAccount(accountNumber);

            refundRequest.setCategory(bill.getGroup().getCategory().getCode());
            refundRequest.setServiceType(bill.getService().getServiceType());
            refundRequest.setBeneficiaryNumber(bill.getNumber());
            // This amount uses the value's default string form plus a space and the receipt suffix
            // resource, unlike the non-Moi branch, which formats it with
            // NumberFormats.formatAmount first.
            refundRequest.setAmount(accountSelection.getAmount() + " " +
                    context.getString(R.string.receiptSuffix));
            // The selection's reference number becomes the refund reference id; the other two
            // branches store it as the bank reference number instead.
            refundRequest.setRefundRefId(accountSelection.getReferenceNumber());
        } else if (accountSelection.getAccount() instanceof Moi){

            // When the account side is the Moi, the two roles are read crosswise: the bill item is
            // cast to BankAccount and the account to Bill, and a mismatched type throws
            // ClassCastException.
            BankAccount account = (BankAccount) accountSelection.getBillItem();
            Bill bill = (Bill) accountSelection.getAccount();

            moiPaymentRequest = new BillPaymentRequest2();
            moiPaymentRequest.setLanguage(lang.toUpperCase());
            moiPaymentRequest.setPayer(customer.getFullName());

            String accountNumber =  account.getAccountType() == BankAccount.Type.CREDIT ?
                    CardFormatter.maskLastFour(account.getNumber()) : account.getNumber();
            moiPaymentRequest.setFromAccount(accountNumber);

            moiPaymentRequest.setCategory(bill.getGroup().getCategory().getCode());
            moiPaymentRequest.setServiceType(bill.getService().getServiceType());
            moiPaymentRequest.setBeneficiaryNumber(bill.getNumber());
            moiPaymentRequest.setAmount(accountSelection.getAmount() + " " +
                    context.getString(R.string.receiptSuffix));
            moiPaymentRequest.setBankRefNumber(accountSelection.getReferenceNumber());
            // The Sadad reference comes from bill.getBillNumber(), while the beneficiary number
            // uses bill.getNumber().
            moiPaymentRequest.setSadadRefNum(bill.getBillNumber());
        }else{
            // Every other selection takes the non-Moi path, with the same crosswise casts as the
            // branch above.
            BankAccount account = (BankAccount) accountSelection.getBillItem();
            Bill bill = (Bill) accountSelection.getAccount();

            nonMoiPaymentRequest = new BillerPaymentRequest();
            nonMoiPaymentRequest.setLanguage(lang.toUpperCase());
            nonMoiPaymentRequest.setPayer(customer.getFullName());

            String accountNumber =  account.getAccountType() == BankAccount.Type.CREDIT ?
                    CardFormatter.maskLastFour(account.getNumber()) : account.getNumber();
            nonMoiPaymentRequest.setFromAccountOrCard(accountNumber);
            // A group flag of "Y" (any case) labels the biller as service biller code plus " - "
            // plus group title. Otherwise the nickname is used, or the name plus group title when
            // the nickname is null or empty. The flag must be non-null.
            if (bill.getGroup().getFlag().equalsIgnoreCase("Y")){
                nonMoiPaymentRequest.setBillerCode(bill.getService().getBillerCode() + " - " + bill.getGroup().getTitle());
            } else{
                nonMoiPaymentRequest.setBillerCode(StringUtils.isEmpty(bill.getNickname()) ?
                        (bill.getName() + " - " + bill.getGroup().getTitle()) : bill.getNickname());
            }
            nonMoiPaymentRequest.setBillNumber(bill.getNumber());
            nonMoiPaymentRequest.setAmount(NumberFormats.formatAmount(accountSelection.getAmount()) + " " +
                    context.getString(R.string.receiptSuffix));
            nonMoiPaymentRequest.setBankRefNumber(accountSelection.getReferenceNumber());
            nonMoiPaymentRequest.setSadadRefNum(bill.getBillNumber());
        }
    }

    /**
     * All six static helpers ignore which branch was sent and forward to the same two inherited
     * handlers.
     */
    public static void handleFundTransferResponse(GetPaymentReceiptRequest request, Response response) {
        request.handleResponse(response);
    }
    public static void handleFundTransferFailure(GetPaymentReceiptRequest request, Throwable throwable) {
        request.handleFailure(throwable);
    }

    public static void handleRefundResponse(GetPaymentReceiptRequest request, Response response) {
        request.handleResponse(response);
    }

    public static void handleRefundFailure(GetPaymentReceiptRequest request, Throwable throwable) {
        request.handleFailure(throwable);
    }

    public static void handleNonMoiResponse(GetPaymentReceiptRequest request, Response response) {
        request.handleResponse(response);
    }

    public static void handleNonMoiFailure(GetPaymentReceiptRequest request, Throwable throwable) {
        request.handleFailure(throwable);
    }

    @Override
    public void execute(){
        // The checks follow the constructor's order, so the first non-null request wins.
        if (refundRequest != null){
            receiptApis.getReceipt(refundRequest).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    GetPaymentReceiptRequest.this.handleResponse(response);
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    GetPaymentReceiptRequest.this.handleFailure(t);
                }
            });
        } else if (moiPaymentRequest != null){
            receiptApis.getReceipt(moiPaymentRequest).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    GetPaymentReceiptRequest.this.handleResponse(response);
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    GetPaymentReceiptRequest.this.handleFailure(t);
                }
            });
        }else{
            // Reached when the first two fields are null, which the constructor leaves true only
            // after its last branch has set nonMoiPaymentRequest.
            receiptApis.getReceipt(nonMoiPaymentRequest).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    GetPaymentReceiptRequest.this.handleResponse(response);
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    GetPaymentReceiptRequest.this.handleFailure(t);
                }
            });
        }

    }

    public interface GetFundTransferPDFApis {

        @POST("EStatements/getMOIPaymentPDF")
        Call<JsonObject> getReceipt(@Body BillPaymentRequest2 request);

        @POST("EStatements/getMOIRefundPaymentPDF")
        Call<JsonObject> getReceipt(@Body RefundPaymentRequest request);

        @POST("EStatements/getNonMOIPaymentPDF")
        Call<JsonObject> getReceipt(@Body BillerPaymentRequest request);
    }
}
