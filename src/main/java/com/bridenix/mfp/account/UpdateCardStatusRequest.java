/*
 * Sends a card action (activate, set PIN, block or unblock) to performCardActions. The constructor
 * turns a CardStatusChange into a CardActionRequest whose fields depend on the action. execute
 * serializes that payload as a one-element JSON array into the form field "params" and forwards
 * the result to ApiRequest's handlers.
 */
package com.bridenix.mfp.account;

import androidx.annotation.NonNull;

import ai.CardStatusChange;

import app.dto.CardActionRequest;
import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.CardStatusActions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateCardStatusRequest extends ApiRequest<JsonObject> {

    public UpdateCardStatusApis api;
    public CardActionRequest payload;

    public UpdateCardStatusRequest(CardStatusChange change, ResponseListener responseListener) {
        super(responseListener);

        payload = new CardActionRequest();
        payload.setCardId(change.cardId);

        CardStatusActions action = change.action;
        // ACTIVATE_CARD and SET_PIN send the enum name as the action together with the PIN.
        // Activation also carries the card validation object.
        if (action == CardStatusActions.ACTIVATE_CARD) {
            payload.setCardAction(action.name());
            payload.setPin(change.pin);
            payload.setCardValidationObj(change.cardValidation);
        } else if (action == CardStatusActions.SET_PIN) {
            payload.setCardAction(action.name());
            payload.setPin(change.pin);
        } else if (action == CardStatusActions.BLOCK || action == CardStatusActions.UNBLOCK) {
            payload.setCardAction("UPDATE_STATUS");
            payload.setBlockCode(change.action.name());
        }


        // When no branch matches, the payload holds only the card ID, with no action set.
        api = ServiceFactory.createService(UpdateCardStatusApis.class);
    }

    @Override
    public void execute() {

        // The one-element list gives a JSON array such as [{"...":...}] as the "params" value.
        List<CardActionRequest> payloads = new ArrayList<>();
        payloads.add(payload);

        String params = new Gson().toJson(payloads);

        Call<JsonObject> call = api.updateCardStatus(params);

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

    public interface UpdateCardStatusApis {

        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/performCardActions")
        @FormUrlEncoded
        Call<JsonObject> updateCardStatus(@Field("params") String params);
    }
}
