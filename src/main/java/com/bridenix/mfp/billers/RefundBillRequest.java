/*
 * Asks for a refund through the Biller/refundRequest endpoint, using a bank account and a Moi
 * object's group, service and input slots. The constructor fills a RefundBillBody at once,
 * converting each slot into a tag name and value item through buildInputList, buildInputItems and
 * buildInputItem. execute() serializes that body as a one-element JSON array, posts it as the form
 * field params, and hands the asynchronous result to the inherited handlers through static relays.
 * Unlike the fee payment request, it sends no OTP header and does not touch the shared session.
 */
package com.bridenix.mfp.billers;

import app.model2.Slot;
import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.model.Moi;
import com.bridenix.model.TextField;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fields.CheckBoxField;
import fields.DateField;
import fields.DropDownField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import lib.ibm.model.BankAccount;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RefundBillRequest extends ApiRequest<JsonObject> {

        /**
         * Final and built once in the constructor, so every call to execute sends the same body.
         */
        public final RefundBillBody request;
        /**
         * Initialized after super() and before the constructor body, so it is ready by the time
         * execute runs.
         */
        public final RefundBillPaymentApi refundApi = ServiceFactory.createService(RefundBillPaymentApi.class);

        /**
         * Account number comes from the bank account, biller and service ids from the Moi's group
         * and service; slots are read now, so slot edits made after construction are not sent.
         */
        public RefundBillRequest(Moi moi, BankAccount account, ResponseListener responseListener) {
            super(responseListener);

            request = new RefundBillBody();
            request.setAccountNumber(account.getNumber());
            request.setBillerId(moi.getGroup().getId());
            request.setServiceId(moi.getService().getId());
            request.setInputList(buildInputList(moi));
        }

        @Override
        public void execute() {
            // The endpoint receives a JSON array holding this single body, matching the other
            // biller requests.
            List<RefundBillBody> requests = new ArrayList<>();
            requests.add(request);

            Gson gson = new Gson();
            String data = gson.toJson(requests);

            // enqueue runs asynchronously; execute returns before either callback fires.
            Call<JsonObject> manageBillerApi = refundApi.payment(data);
            manageBillerApi.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t){
                    deliverFailure(RefundBillRequest.this, t);
                }

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    deliverResponse(RefundBillRequest.this, response);
                }
            });
        }

        public interface RefundBillPaymentApi {
            @Headers("content-type: application/x-www-form-urlencoded")
            @FormUrlEncoded
            @POST("Biller/refundRequest")
            Call<JsonObject> payment(@Field("params") String params);
        }

        public final RefundBillBody.RefundInputList buildInputList(Moi moi)
        {
            RefundBillBody.RefundInputList inputList = new RefundBillBody.RefundInputList();

            // Count and items come from the same slot map, so NumOfRecs equals the number of items
            // built.
            inputList.setNumberOfRecords(String.valueOf(moi.getSlots().size()));
            inputList.setInputInfo(buildInputItems(moi));
            return inputList;
        }

        public final List<RefundBillBody.RefundInputItem> buildInputItems(Moi moi)
        {
            List<RefundBillBody.RefundInputItem> itemList = new ArrayList<>();

            // Items follow the iteration order of the map's values, which depends on the map
            // implementation behind getSlots.
            Collection<Slot> slots = moi.getSlots().values();
            for (Slot slot : slots)
            {
                RefundBillBody.RefundInputItem item = buildInputItem(slot);
                itemList.add(item);
            }

            return itemList;
        }

        public final RefundBillBody.RefundInputItem buildInputItem(Slot slot)
        {
            RefundBillBody.RefundInputItem item = new RefundBillBody.RefundInputItem();

            // A slot of a type not checked below keeps a null tag value, which Gson's defaults
            // omit.
            item.setTagName(slot.getTitle());

            if (slot instanceof TextField)
            {
                TextField field = (TextField) slot;
                item.setTagValue(field.getValue());
            }
            else if (slot instanceof DropDownField)
            {
                DropDownField field = (DropDownField) slot;
                item.setTagValue(field.getValue());
            }
            else if (slot instanceof CheckBoxField)
            {
                CheckBoxField field = (CheckBoxField) slot;
                // The checkbox value becomes text through String.valueOf; for example true becomes
                // "true".
                item.setTagValue(String.valueOf(field.getValue()));
            }
            else if(slot instanceof DateField)
            {
                DateField field = (DateField) slot;
                // Every date here uses dd/MM/yyyy; unlike the fee payment builder there is no ISO
                // branch, and the calendar is picked by isHijri rather than isIsoFormat.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                // A hijri date is read back in the calendar it was entered in.
                if (field.isHijri()) {
                    format.setCalendar(new UmmalquraCalendar());
                }
                String value = format.format(field.getValue());
                item.setTagValue(value);
            }

            return item;
        }

        /**
         * Relays a callback result to the inherited handleResponse of the given request;
         * deliverFailure does the same for errors.
         */
        public static void deliverResponse(RefundBillRequest request, Response response)
        {
            request.handleResponse(response);
        }

        public static void deliverFailure(RefundBillRequest request, Throwable throwable)
        {
            request.handleFailure(throwable);
        }
}
