package com.bridenix.ui.splitbill;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.s_2;

import com.bridenix.ui.base.BaseViewModel;

import java.util.Currency;
import java.util.List;

import lib.ibm.model.Contact;

/**
 * State for the split-bill screens. Each holder is created on the first getter call and reused
 * after that. The public fields stay null until then, so read them through the getters.
 */
public class SplitBillViewModel extends BaseViewModel {
    public s_2<List<Contact>> contacts;
    public s_2<Double> total;
    public s_2<String> title;
    public s_2<String> category;
    public s_2<Integer> count;
    public s_2<Currency> currency;

    public SplitBillViewModel(@NonNull Application application) {
        super(application);
    }

    public s_2<String> getTitle() {
        if (title == null) {
            title = new s_2<>();
        }
        return title;
    }

    public s_2<String> getCategory() {
        if (category == null) {
            category = new s_2<>();
        }
        return category;
    }

    public s_2<List<Contact>> getContacts() {
        if (contacts == null) {
            contacts = new s_2<>();
        }
        return contacts;
    }

    public s_2<Currency> getCurrency() {
        if (currency == null) {
            currency = new s_2<>();
        }
        return currency;
    }

    /**
     * Count and total are the only holders given a starting value when first created: 0 here and
     * 0.0 for total.
     */
    public s_2<Integer> getCount() {
        if (count == null) {
            count = new s_2<>();
            count.p(0);
        }
        return count;
    }

    public s_2<Double> getTotal() {
        if (total == null) {
            total = new s_2<>();
            total.p(0.0D);
        }
        return total;
    }
}
