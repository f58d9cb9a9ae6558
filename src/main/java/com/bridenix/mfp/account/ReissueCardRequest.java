/*
 * Builds and sends a card reissue request. Callers fill the shared CardReissueRequest payload
 * through updateCard, updateAddress and updateMobileNumber, then call execute. execute wraps the
 * payload in a one-element list, serializes it with Gson and posts it as the form field "params".
 * The reply or failure goes to ApiRequest's handlers without a status check, and the x-otp-msg-for
 * header tags the call with "KSACardReissue".
 */
package com.bridenix.mfp.account;

import androidx.annotation.NonNull;

import domain.AddressItem;

import app.dto.Address2;
import app.dto.CardReissueRequest;
import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Address;
import lib.ibm.model.OwnCard;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ReissueCardRequest extends ApiRequest {

    public ReissueCardApis api;
    public CardReissueRequest payload;

    public ReissueCardRequest(ResponseListener responseListener) {
        super(responseListener);

        payload = new CardReissueRequest();

        api = ServiceFactory.createService(ReissueCardApis.class);
    }

    @Override
    public void execute() {

        // The one-element list makes the "params" value a JSON array holding the single reissue
        // payload.
        List<CardReissueRequest> reissue = new ArrayList<>();
        reissue.add(payload);

        String params = new Gson().toJson(reissue);

        Call<JsonObject> call = api.reissueCard(params);

        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                handleFailure(throwable);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    /**
     * Copies the address into Address2 field by field. The pairings do not follow matching names:
     * street takes the address line, unitNumber the street, additionalNumbers the building name
     * and buildingNumber the district. getCity and getRegion are dereferenced directly, so both
     * must be non-null or this throws NullPointerException.
     */
    public void updateAddress(Address address) {
        Address2 addressObj = new Address2();

        addressObj.postalCode = address.getPostalCode();
        addressObj.city = address.getCity().getName();
        addressObj.region = address.getRegion().getName();
        addressObj.street = address.getAddressLine();
        addressObj.unitNumber = address.getStreet();
        addressObj.additionalNumbers = address.getBuildingName();
        addressObj.buildingNumber = address.getDistrict();

        payload.setDeliveryAddress(addressObj);
    }

    /**
     * Only the card's ID is taken from the OwnCard; nothing else about the card is sent.
     */
    public void updateCard(OwnCard card) {
        payload.setCardId(card.getId());
    }

    /**
     * Stores the given item's value as the payload's reissue reason; no mobile number field is set
     * here.
     */
    public void updateMobileNumber(AddressItem address) {
        payload.setReissueReason(address.getValue());
    }

    public interface ReissueCardApis {

        @FormUrlEncoded
        @Headers({"Content-Type: application/x-www-form-urlencoded","x-otp-msg-for: KSACardReissue"})
        @POST("AccountsAndCards/reissueCard")
        Call<JsonObject> reissueCard(@Field("params") String params);
    }
}
