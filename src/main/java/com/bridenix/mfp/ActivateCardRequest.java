/*
 * Sends a card action with its PIN and validation object to the activateCard endpoint. The
 * constructor copies the fields of a CardStatusChange into a CardActionRequest. execute serializes
 * that request and posts it asynchronously, then passes the outcome to ApiRequest's handleResponse
 * or handleFailure.
 */
package com.bridenix.mfp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ai.CardStatusChange;
import app.dto.CardActionRequest;
import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ActivateCardRequest extends ApiRequest {
    public ActivateCardApis activateCardApis;
    public CardActionRequest cardRequest;

    public ActivateCardRequest(CardStatusChange body, ResponseListener listener) {
        super(listener);
        activateCardApis = ServiceFactory.createService(ActivateCardApis.class);
        cardRequest = new CardActionRequest();
        cardRequest.setCardId(body.cardId);
        // Sends the enum constant's name, so renaming a constant changes the value the server
        // receives.
        cardRequest.setCardAction(body.action.name());
        cardRequest.setPin(body.pin);
        cardRequest.setCardValidationObj(body.cardValidation);
    }

    @Override
    public void execute() {
        // The request goes out as a one-element JSON array in the params form field, hence the
        // list around the single request.
        ArrayList<CardActionRequest> arrList = new ArrayList<CardActionRequest>();
        arrList.add(cardRequest);
        Gson gson = new Gson();
        String param = gson.toJson(arrList);
        activateCardApis.activateCard(param).enqueue(new Callback<JsonObject>() {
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

    public interface ActivateCardApis {
        /**
         * Form-encoded so the JSON string travels as the params field; the x-otp-msg-for header is
         * sent with every call.
         */
        @FormUrlEncoded
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "x-otp-msg-for: KSACardActivation"})
        @POST("XXX1/AccountsAndCards/activateCard")
        Call<JsonObject> activateCard(@Field("params") String customerId);

    }
}
