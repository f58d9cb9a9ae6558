/*
 * Android view model that loads offer cards from a configurations request. requestConfigDelayed
 * queues requestConfig on the current thread's looper. The request's success response goes to
 * parseOffers, which builds one Item per JSON entry and posts the list to offers. The three
 * LiveData fields are created lazily by their getters.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.mfp.ConfigurationsRequest;
import com.bridenix.mfp.ResponseListener;

import model.Item;

import lib.ibm.model.Customer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffersViewModel extends AndroidViewModel {

    public MutableLiveData<Integer> offerCount;
    public MutableLiveData<List<Item>> offers;
    public MutableLiveData<Customer> account;
    public Application application;

    public OffersViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    private void requestConfig() {
        // A JSONException and a request error are both dropped, so on failure offers keeps
        // whatever value it had.
        final ResponseListener configurationsListener = new ResponseListener() {
            @Override
            public void onSuccess(int callbackId, JSONObject response) {
                try {
                    parseOffers(response);
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        };
        new ConfigurationsRequest(configurationsListener).execute();
    }

    /**
     * Static entry point that runs the instance parse for a given view model.
     */
    public static void parseOffersFor(OffersViewModel viewModel, JSONObject response) throws JSONException {
        viewModel.parseOffers(response);
    }

    public final void requestConfigDelayed() {
        // Posting delays the request until the current message on this thread's looper has
        // finished.
        new Handler().post(() -> requestConfig());
    }

    /**
     * Precondition: getOffers must have created offers before a response arrives, since this
     * method posts to the field directly.
     */
    public final void parseOffers(JSONObject response) throws JSONException {
        ArrayList<Item> offerItems = new ArrayList<>();
        JSONArray offersArray = response.getJSONArray("offers");
        for (int i = 0; i < offersArray.length(); i++) {
            // getString throws JSONException for any missing key. One incomplete entry therefore
            // aborts the whole parse, and nothing is posted.
            JSONObject offerItem = offersArray.getJSONObject(i);
            Item item = new Item();
            item.offerId = offerItem.getString("offerId");
            item.headerEn = offerItem.getString("offerHeaderEn");
            item.subTextEn = offerItem.getString("offerSubTextEn");
            item.headerAr = offerItem.getString("offerHeaderAr");
            item.subTextAr = offerItem.getString("offerSubTextAr");
            byte[] decodedString = Base64.decode(offerItem.getString("offersImage"), Base64.DEFAULT);
            // The offersImage string is Base64-decoded to bytes. decodeByteArray returns null for
            // bytes that are not an image, leaving item.image null.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            item.image = decodedByte;
            item.actionUrl = offerItem.getString("actionURL");
            offerItems.add(item);
        }

        // postValue is used so the list can be published from the request's callback thread.
        offers.postValue(offerItems);
    }

    /**
     * Created on first call. Nothing in this class posts to it.
     */
    public MutableLiveData<Integer> getOfferCount() {
        if (offerCount == null) {
            offerCount = new MutableLiveData<>();
        }
        return offerCount;
    }

    public MutableLiveData<List<Item>> getOffers() {
        if (offers == null)
            offers = new MutableLiveData<>();
        return offers;
    }

    /**
     * Created on first call. Nothing in this class posts to it.
     */
    public MutableLiveData<Customer> getAccount() {
        if (account == null)
            account = new MutableLiveData<>();
        return account;
    }
}
