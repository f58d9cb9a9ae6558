/*
 * Registers a new beneficiary. The constructor assembles a BeneficiaryDetails with a nested
 * BankDetails2 and AccountDetails from its flat String arguments. execute serializes that object
 * inside a one-element list with Gson and posts the JSON text as the form field params to
 * Beneficiary/addBeneficiary. Either outcome is forwarded to handleFailure or handleResponse.
 */
package com.bridenix.mfp.beneficiary;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model4.ServiceFactory;
import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class AddBeneficiaryRequest extends ApiRequest<JsonObject> {
    public AddBeneficiaryApi api;
    public BeneficiaryDetails beneficiary;

    /**
     * All eleven values are Strings taken by position, so swapping two of them, such as iban and
     * accountNumber, still compiles. Any argument passed as null leaves its key out of the JSON.
     */
    public AddBeneficiaryRequest(String operationType, String country, String currency, String beneficiaryName,
                                 String iban, String accountNumber, String bic, String bicType, String address,
                                 String relationshipId, String alias, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(AddBeneficiaryApi.class);
        beneficiary = new BeneficiaryDetails();
        beneficiary.setName(beneficiaryName);
        beneficiary.setOperationType(operationType);
        beneficiary.setAlias(alias);

        beneficiary.setCountryCode(country);
        beneficiary.setRelationshipId(relationshipId);
        BankDetails2 bankDetails = new BankDetails2();
        bankDetails.setAddress(address);
        bankDetails.setBic(bic);
        bankDetails.setBicType(bicType);
        beneficiary.setBankDetails(bankDetails);

        AccountDetails accountDetails = new AccountDetails();
        accountDetails.setAccountNumber(accountNumber);
        accountDetails.setIban(iban);
        accountDetails.setCurrency(currency);
        beneficiary.setAccountDetails(accountDetails);
    }

    @Override
    public void execute() {
        // The server gets an array even for one beneficiary, shaped like
        // [{"operationType":...,"bankDetails":{...},"accountDetails":{...}}]. The array is built
        // at execute time, so edits made to the public beneficiary field after construction are
        // included.
        List<BeneficiaryDetails> beneficiaryDetails = new ArrayList<>();
        beneficiaryDetails.add(beneficiary);

        //Create Gson object.
        Gson gson = new Gson();

        //convert the beneficiaryDetails into json
        String params = gson.toJson(beneficiaryDetails);

        api.addBeneficiary(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@Nullable Call<JsonObject> call, @Nullable Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@Nullable Call<JsonObject> call, @Nullable Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface AddBeneficiaryApi {
        /**
         * Unlike the transfer requests, the x-otp-msg-for header here is a fixed value on every
         * call rather than a per-request parameter.
         */
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded", "x-otp-msg-for: KSAAddbeneficiary"})
        @POST("Beneficiary/addBeneficiary")
        Call<JsonObject> addBeneficiary(@Field("params") String addBeneficiaryParams);
    }
}
