/*
 * Keeps the transaction list and its paging, loading, error and count state for observers, each in
 * a MutableLiveData created the first time its getter is called. Observers should reach the
 * holders through the getters, because the fields stay null until then.
 */
package com.bridenix.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class TransactionsViewModel extends ViewModel {

    public MutableLiveData<List<HomeTransaction>>   transactions;
    public MutableLiveData<Boolean>                 loading;
    public MutableLiveData<Integer>                 pageIndex;
    public MutableLiveData<Integer>                 errorCode;
    public MutableLiveData<Integer>                 total;
    public MutableLiveData<Integer>                 count;
    public MutableLiveData<Integer>                 retryCount;
    /**
     * Holds a CoordinatorLayout.Behavior inside the ViewModel, so it outlives configuration
     * changes of the screen.
     */
    public MutableLiveData<CoordinatorLayout.Behavior>   behavior;

    public MutableLiveData<List<HomeTransaction>> getTransactions() {
        if (transactions == null) {
            transactions = new MutableLiveData<>();
            // Only the list starts with a value, an empty ArrayList, so its first observation is
            // never null; the other holders start with no value.
            transactions.setValue(new ArrayList<>());
        }
        return transactions;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    public MutableLiveData<Integer> getPageIndex() {
        if (pageIndex == null) {
            pageIndex = new MutableLiveData<>();
        }
        return pageIndex;
    }

    public MutableLiveData<Integer> getErrorCode() {
        if (errorCode == null) {
            errorCode = new MutableLiveData<>();
        }
        return errorCode;
    }

    /**
     * Replaces the holder itself rather than its value, so observers attached to the previous
     * holder receive no further updates.
     */
    public void setLoading(MutableLiveData<Boolean> loading) {
        this.loading = loading;
    }

    public MutableLiveData<Integer> getTotal() {
        if (total == null) {
            total = new MutableLiveData<>();
        }
        return total;
    }

    public MutableLiveData<Integer> getCount() {
        if (count == null) {
            count = new MutableLiveData<>();
        }
        return count;
    }

    public MutableLiveData<Integer> getRetryCount() {
        if (retryCount == null) {
            retryCount = new MutableLiveData<>();
        }
        return retryCount;
    }

    public MutableLiveData<CoordinatorLayout.Behavior> getBehavior() {
        if (behavior == null) {
            behavior = new MutableLiveData<>();
        }
        return behavior;
    }
}
