/*
 * Sets a card PIN by copying the card id, action and PIN from a CardStatusChange into a
 * CardActionPayload, then posting them as a one-element JSON array in a form field. The
 * constructor does the copying and execute does the serialization, so the payload can be inspected
 * or adjusted between the two. Results go to the inherited response and failure handlers.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import ai.CardStatusChange;

import app.model4.ServiceFactory;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * A simple Java wrapper for handling the reset pin.
 */
public class ResetPinRequest extends ApiRequest<JsonObject> {

    public ResetPinApis api;

    public CardActionPayload resetPinRequest;

    public ResetPinRequest(CardStatusChange cardStatusChange, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(ResetPinApis.class);
        resetPinRequest = new CardActionPayload();
        resetPinRequest.setCardId(cardStatusChange.cardId);
        // name() yields the enum constant's declared name, so a null action throws here, before
        // any call is made.
        resetPinRequest.setCardAction(cardStatusChange.action.name());
        resetPinRequest.setPin(cardStatusChange.pin);
    }

    @Override
    public void execute() {
        List<CardActionPayload> cardActionPayloads = new ArrayList<>();
        cardActionPayloads.add(resetPinRequest);
        // Gson wraps the payload in a JSON array such as [{...}], which becomes the value of the
        // params form field.
        String params = new Gson().toJson(cardActionPayloads);
        api.resetPin(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call,
                                   @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface ResetPinApis {
        @Headers({"Content-Type: application/x-www-form-urlencoded", "x-otp-msg-for: KSAPinReset"})
        @POST("XXX1/AccountsAndCards/setCardPin")
        @FormUrlEncoded
        Call<JsonObject> resetPin(@Field("params") String cardPayload);
    }
}
