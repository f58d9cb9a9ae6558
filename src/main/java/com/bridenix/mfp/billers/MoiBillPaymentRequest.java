/*
 * Pays a fee through the Biller/feesPayments endpoint from a bank account, using a Moi object's
 * service, references, group and input slots. The constructor builds the MoiFeePaymentEnvelope
 * through a chain of builders, from the inner payment request down to the input list, input items
 * and amount info. It also composes an OTP message string and stores it, along with a service
 * type, in the shared ServiceSession. execute() serializes the envelope as a one-element JSON
 * array, sends the OTP message as the x-otp-msg-for header and the JSON as the params form field,
 * and hands the asynchronous result to the inherited handlers.
 */
package com.bridenix.mfp.billers;

import androidx.annotation.NonNull;

import app.model2.Slot;
import app.model4.ServiceFactory;
import app.util2.ServiceSession;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MoiBillPaymentRequest extends ApiRequest<JsonObject>
{
    public MoiFeePaymentEnvelope request;
    /**
     * Built once in the constructor and reused as the OTP header value in execute.
     */
    public String otpMessage;

    public MoiBillPaymentRequest(BankAccount account, Moi moi, double amount, ResponseListener responseListener)
    {
        super(responseListener);

        request = new MoiFeePaymentEnvelope();
        request.setMoiFeePaymentRequest(buildPaymentRequest(account, moi, amount));

        // Concatenated with no separators: the fixed prefix, then the Moi name, then the amount as
        // ServiceSession formats it.
        otpMessage = "KSAMOIPayment" + moi.getName() + ServiceSession.getInstance().formatAmount(amount);

        // Constructing the request already changes the shared session state, before execute is
        // ever called.
        ServiceSession.getInstance().setServiceType(7);
        ServiceSession.getInstance().setCustomServiceName(otpMessage);
    }

    @Override
    public void execute()
    {
        List<MoiFeePaymentEnvelope> requests = new ArrayList<>();
        requests.add(request);

        Gson gson = new Gson();
        String data = gson.toJson(requests);

        // Header and body both come from state fixed at construction, so changing request
        // afterwards does not update otpMessage to match.
        Call<JsonObject> manageBillerApi = paymentApi.payment(otpMessage, data);
        manageBillerApi.enqueue(new Callback<JsonObject>()
        {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t){
                deliverFailure(MoiBillPaymentRequest.this, t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                deliverResponse(MoiBillPaymentRequest.this, response);
            }
        });
    }

    public MoiBillPaymentApi paymentApi = ServiceFactory.createService(MoiBillPaymentApi.class);

    public interface MoiBillPaymentApi
    {
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Biller/feesPayments")
        Call<JsonObject> payment(@Header("x-otp-msg-for") String otpMsgFor, @Field("params") String params);
    }

    /**
     * Assembles the inner request; the group payment id and the payment id are copied as they are
     * from the Moi's getReference2 and getDescription4.
     */
    public final MoiFeePaymentEnvelope.MoiFeePaymentRequest buildPaymentRequest(BankAccount account, Moi moi, double amount)
    {
        MoiFeePaymentEnvelope.MoiFeePaymentRequest paymentRequest = new MoiFeePaymentEnvelope.MoiFeePaymentRequest();

        paymentRequest.setServiceId(moi.getService().getId());
        paymentRequest.setAccountNumber(account.getNumber());
        paymentRequest.setGroupPaymentId(moi.getReference2());
        paymentRequest.setPaymentId(moi.getDescription4());
        paymentRequest.setInputList(buildInputList(moi));
        paymentRequest.setPaymentInfo(buildPaymentInfo(moi, amount));

        return paymentRequest;
    }

    public final MoiFeePaymentEnvelope.MoiInputList buildInputList(Moi moi)
    {
        MoiFeePaymentEnvelope.MoiInputList inputList = new MoiFeePaymentEnvelope.MoiInputList();

        // The count is the size of the slot map and the items come from that same map's values, so
        // the two agree.
        inputList.setNumberOfRecords(String.valueOf(moi.getSlots().size()));
        inputList.setInputInfo(buildInputItems(moi));

        return inputList;
    }

    public final List<MoiFeePaymentEnvelope.MoiInputItem> buildInputItems(Moi moi)
    {
        List<MoiFeePaymentEnvelope.MoiInputItem> itemList = new ArrayList<>();

        // Items follow the iteration order of the map's values, which depends on the map
        // implementation behind getSlots.
        Collection<Slot> slots = moi.getSlots().values();
        for (Slot slot : slots)
        {
            MoiFeePaymentEnvelope.MoiInputItem item = buildInputItem(slot);
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * A slot of any type other than the four checked below still gets a tag name but keeps a null
     * tag value, which Gson's defaults then omit.
     */
    public final MoiFeePaymentEnvelope.MoiInputItem buildInputItem(Slot slot)
    {
        MoiFeePaymentEnvelope.MoiInputItem item = new MoiFeePaymentEnvelope.MoiInputItem();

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
            // Locale.US keeps the digits ASCII whatever the device locale is. The ISO branch
            // appends a fixed midnight time, so only the day is carried. The other branch is the
            // hijri form, read back in the calendar it was entered in.
            SimpleDateFormat hijriFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            hijriFormat.setCalendar(new UmmalquraCalendar());
            String value = (field.isIsoFormat()) ?
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(field.getValue()) + "T00:00:00" :
                hijriFormat.format(field.getValue());

            item.setTagValue(value);
        }

        return item;
    }

    /**
     * The amount is sent as Double.toString text, so 150 becomes "150.0" and 12345678 becomes
     * "1.2345678E7", since values of ten million or more switch to scientific notation.
     */
    public final MoiFeePaymentEnvelope.MoiAmountInfo buildPaymentInfo(Moi moi, double amount)
    {
        MoiFeePaymentEnvelope.MoiAmountInfo info = new MoiFeePaymentEnvelope.MoiAmountInfo();

        info.setAmount(String.valueOf(amount));
        info.setSadadAccount(buildAccountInfo(moi));

        return info;
    }

    /**
     * Only the biller id from the Moi's group is set, so SADADAcctId carries no billing account.
     */
    public final MoiFeePaymentEnvelope.MoiBillerIdentity buildAccountInfo(Moi moi)
    {
        MoiFeePaymentEnvelope.MoiBillerIdentity identity = new MoiFeePaymentEnvelope.MoiBillerIdentity();

        identity.setBillerId(moi.getGroup().getId());

        return identity;
    }

    /**
     * Relays a callback result to the inherited handleResponse of the given request;
     * deliverFailure does the same for errors.
     */
    public static void deliverResponse(MoiBillPaymentRequest request, Response response)
    {
        request.handleResponse(response);
    }

    public static void deliverFailure(MoiBillPaymentRequest request, Throwable throwable)
    {
        request.handleFailure(throwable);
    }
}
