/*
 * Holds the bill groups of one category and the search-filtered subset that the billers screen
 * shows. showBills, the navigator contract's entry point, replaces the full list and resets the
 * subset to every group, while filterBillers rebuilds the subset from the full list on each query.
 * Both post to lazily created LiveData that the activity observes. A selection reads the current
 * subset by index and hands the group to the callback set through withCallback. onEnter injects
 * the navigator that handleTitleIntent later uses.
 */
package com.bridenix.ui.billers;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.billing.flow.BillScreenContract;
import app.core.AppState;

import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Bill;

public class BillersViewModel
        extends BaseViewModel implements BillScreenContract.BillNavigator {

    /**
     * The unfiltered source for every search; it is cleared and refilled in place and never
     * reassigned.
     */
    public final List<Bill.BillGroup> allBills = new ArrayList<>();
    /**
     * showBills clears and refills this same instance, which the adapter may already hold, while
     * filterBillers replaces it with a new list.
     */
    public List<BillerItem> filteredBillers = new ArrayList<>();

    public MutableLiveData<String> messageLiveData;
    public MutableLiveData<List<BillerItem>> billersLiveData;
    public MutableLiveData<Boolean> emptyLiveData;
    public MutableLiveData<Boolean> messageVisibleLiveData;
    public MutableLiveData<Boolean> listVisibleLiveData;

    /**
     * Set by withCallback; onBillerSelected dereferences it, so it must be set before any row is
     * tapped.
     */
    public BillScreenContract.BillNavigator.NavigatorCallback itemClickListener;

    public BillersViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public BillScreenContract.BillNavigator withCallback(
            BillScreenContract.BillNavigator.NavigatorCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Created on first access; every LiveData getter here follows this pattern, so observers and
     * posters share one instance whichever side calls first.
     */
    public MutableLiveData<String> getMessageLiveData() {
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }

    public MutableLiveData<List<BillerItem>> getBillersLiveData() {
        if (billersLiveData == null) {
            billersLiveData = new MutableLiveData<>();
        }
        return billersLiveData;
    }

    MutableLiveData<Boolean> getEmptyLiveData() {
        if (emptyLiveData == null) {
            emptyLiveData = new MutableLiveData<>();
        }
        return emptyLiveData;
    }

    public MutableLiveData<Boolean> getMessageVisibleLiveData() {
        if (messageVisibleLiveData == null) {
            messageVisibleLiveData = new MutableLiveData<>();
        }
        return messageVisibleLiveData;
    }

    public MutableLiveData<Boolean> getListVisibleLiveData() {
        if (listVisibleLiveData == null) {
            listVisibleLiveData = new MutableLiveData<>();
        }
        return listVisibleLiveData;
    }

    @Override
    public void showBills(Bill.BillCategory category, List<Bill.BillGroup> bills) {
        // The category's getName3 text becomes the screen message.
        getMessageLiveData().postValue(category.getName3());
        allBills.clear();
        allBills.addAll(bills);
        // Every group is shown again, with no query applied, and the empty and visibility flags
        // are not posted here.
        filteredBillers.clear();
        for (Bill.BillGroup bill : bills) {
            filteredBillers.add(new BillerItem(bill));
        }
        getBillersLiveData().postValue(filteredBillers);
    }

    public void onBillerSelected(int index) {
        // The index refers to filteredBillers as it is at click time, the same list the activity
        // displays.
        itemClickListener.select(filteredBillers.get(index).getBill());
    }

    @Override
    public void onEnter() {
        // The injector sets navigator from a SessionManager provider; handleTitleIntent needs it.
        AppState.getComponent().injectBillers(this);
    }

    @Override
    public void handleTitleIntent(Object titleObj, Intent intent) {
        super.handleTitleIntent(titleObj, intent);
        // The view model passes itself as the BillNavigator, which is how showBills can later be
        // called on it.
        navigator.navigateTo(titleObj, this);
    }

    public void filterBillers(String query) {
        filteredBillers = new ArrayList<>();
        for (int index = 0; index < allBills.size();index++) {
            // The match is a case-insensitive substring of the code with the query trimmed: " AB "
            // matches code "xabc". A blank query matches every group because contains("") is true.
            if (allBills.get(index).getCode().toLowerCase().contains(
                    query.trim().toLowerCase())) {
                filteredBillers.add(new BillerItem(allBills.get(index)));
            }
        }
        getBillersLiveData().postValue(filteredBillers);
        // With 0 matches the empty view is shown and the message and list are hidden; with 1 or
        // more it is the reverse.
        getEmptyLiveData().postValue(filteredBillers.size() == 0);
        getMessageVisibleLiveData().postValue(filteredBillers.size() > 0);
        getListVisibleLiveData().postValue(filteredBillers.size() > 0);
    }
}
