/*
 * Sends one change to a stored biller association to the Biller/manageBiller endpoint. Each
 * constructor fills a BillerAssociationRequest for a single operation: a delete that carries
 * biller and account, a label edit, or a favourite toggle. execute() wraps that body in a
 * one-element list, turns it into JSON with Gson, posts it as the form field params, and routes
 * Retrofit's asynchronous result to the inherited handleResponse or handleFailure through static
 * relays.
 */
package com.bridenix.mfp.billers;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Bill;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ManageBillRequest extends ApiRequest<JsonObject>
{
    public BillerAssociationRequest request;

    /**
     * Delete form: the biller id comes from the bill's group and the billing account from the bill
     * number.
     */
    public ManageBillRequest(Bill bill, ResponseListener responseListener)
    {
        super(responseListener);

        request = new BillerAssociationRequest();
        request.setAssociationId(bill.getId());
        request.setBillerId(bill.getGroup().getId());
        request.setBillingAccount(bill.getNumber());
        request.setOperationType("DLT");
    }

    /**
     * Label edit form: only the association id and the new label are set, so biller id and billing
     * account stay null and Gson's defaults leave them out.
     */
    public ManageBillRequest(Bill bill, String displayLabel, ResponseListener responseListener)
    {
        super(responseListener);

        request = new BillerAssociationRequest();
        request.setAssociationId(bill.getId());
        request.setDisplayLabel(displayLabel);
        request.setOperationType("EDT");
    }

    /**
     * Favourite form; it uses the same EDT code as the label edit, and only the fields it sets
     * differ.
     */
    public ManageBillRequest(Bill bill, boolean favourite, ResponseListener responseListener)
    {
        super(responseListener);

        request = new BillerAssociationRequest();
        request.setAssociationId(bill.getId());
        request.setFavourite(favourite);
        request.setOperationType("EDT");
    }

    @Override
    public void execute()
    {
        // The endpoint receives a JSON array such as [{"associationID":...,"operationType":"DLT"}]
        // rather than a bare object.
        List<BillerAssociationRequest> requests = new ArrayList<>();
        requests.add(request);

        Gson gson = new Gson();
        String data = gson.toJson(requests);

        Call<JsonObject> manageBillerApi = billerApi.manageBiller(data);
        // enqueue runs the call asynchronously, so execute returns before either callback runs.
        manageBillerApi.enqueue(new Callback<JsonObject>()
        {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverFailure(ManageBillRequest.this, t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                deliverResponse(ManageBillRequest.this, response);
            }
        });
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so the
     * service already exists when execute is called.
     */
    public ManageBillerApi billerApi = ServiceFactory.createService(ManageBillerApi.class);

    public interface ManageBillerApi
    {
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Biller/manageBiller")
        Call<JsonObject> manageBiller(@Field("params") String params);
    }

    /**
     * Relays a callback result to the inherited handleResponse of the given request;
     * deliverFailure does the same for errors.
     */
    public static void deliverResponse(ManageBillRequest request, Response response)
    {
        request.handleResponse(response);
    }

    public static void deliverFailure(ManageBillRequest request, Throwable throwable)
    {
        request.handleFailure(throwable);
    }
}
