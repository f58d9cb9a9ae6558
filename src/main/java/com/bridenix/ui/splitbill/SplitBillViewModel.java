/*
 * Holds the split-bill screen state as LiveData so it survives configuration changes. Each getter
 * creates its LiveData on first use and reuses it afterwards. Count and total start at zero, while
 * title, category, contacts and currency start with no value until the screen sets them. The
 * fields are public, so reading one directly before its getter has run gives null rather than an
 * empty LiveData.
 */
package com.bridenix.ui.splitbill;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

import java.util.Currency;
import java.util.List;

import lib.ibm.model.Contact;

public class SplitBillViewModel extends BaseViewModel {
    public MutableLiveData<List<Contact>> contacts;
    public MutableLiveData<Double> total;
    public MutableLiveData<String> title;
    public MutableLiveData<String> category;
    public MutableLiveData<Integer> count;
    public MutableLiveData<Currency> currency;

    public SplitBillViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }

    public MutableLiveData<String> getCategory() {
        if (category == null) {
            category = new MutableLiveData<>();
        }
        return category;
    }

    public MutableLiveData<List<Contact>> getContacts() {
        if (contacts == null) {
            contacts = new MutableLiveData<>();
        }
        return contacts;
    }

    public MutableLiveData<Currency> getCurrency() {
        if (currency == null) {
            currency = new MutableLiveData<>();
        }
        return currency;
    }

    public MutableLiveData<Integer> getCount() {
        if (count == null) {
            count = new MutableLiveData<>();
            // Seeding with 0 lets observers receive a number straight away instead of waiting for
            // the first real update.
            count.setValue(0);
        }
        return count;
    }

    public MutableLiveData<Double> getTotal() {
        if (total == null) {
            total = new MutableLiveData<>();
            total.setValue(0.0D);
        }
        return total;
    }
}
