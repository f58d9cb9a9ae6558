package com.bridenix.ui.main;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.lifecycle.ScreenNavigator;
import app.nav.AmountContracts;

import com.bridenix.ui.base.BaseViewModel;

import lib.ibm.model.Customer;

/***
 *
 * ViewModel class bridge between data and UI
 */

public class MainViewModel extends BaseViewModel implements AmountContracts.AmountCallback {

    public MutableLiveData<Integer> tabSelectionLiveData;

    public MutableLiveData<Double> balanceLiveData;
    public MutableLiveData<Customer> accountLiveData;

    public TabFragment currentFragment;

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void showAmountResult(Customer account) {
        // TabbedActivity observes this and redraws the account header.
        getAccountLiveData().postValue(account);
    }

    @Override
    public ScreenNavigator setArguments(Bundle arguments) {

        // The arguments are ignored. This returns the selected tab's view model, so
        // setCurrentFragment must have been called.
        return currentFragment.getViewModel();
    }


    /**
     * Handles the tab selection.
     *
     * @param tab the selected tab
     */
    void selectTab(int tab) {
        getTabSelectionLiveData().setValue(tab);
    }

    /**
     * Creates the tab selection live data if its null and returns it.
     *
     * @return the tabSelectionLiveData
     */
    public MutableLiveData<Integer> getTabSelectionLiveData() {
        // The instance is created on first access, so observers and publishers always share it.
        if (tabSelectionLiveData == null) {
            tabSelectionLiveData = new MutableLiveData<>();
        }
        return tabSelectionLiveData;
    }


    /**
     * Creates the account balance live data if it's null and returns it.
     *
     * @return the balanceLiveData
     */
    public MutableLiveData<Double> getBalanceLiveData() {
        if (balanceLiveData == null) {
            balanceLiveData = new MutableLiveData<>();
        }
        return balanceLiveData;
    }

    /**
     * @param currentFragment the fragment of the selected tab
     */
    public void setCurrentFragment(TabFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Overriding handleTitleIntent.
     *
     * @param lifecycleOwner the lifecycle owner
     * @param intent         the new intent
     */
    @Override
    public void handleTitleIntent(Object lifecycleOwner, Intent intent) {
        super.handleTitleIntent(lifecycleOwner, intent);
        // Injection runs before navigator is used on the next line. The members injector assigns
        // it.
        AppState.getInstance().inject(this);
        navigator.navigate(lifecycleOwner, this);
    }

    /**
     * This function will get the intent and it will pass it to the intent to the current fragment view model.
     *
     * @param lifecycleOwner the lifecycle owner
     * @param intent         the new intent
     */
    @Override
    public void onIntentReceived(Object lifecycleOwner, Intent intent) {
        // Intents go only to the selected tab's view model, so a tab must be set.
        currentFragment.getViewModel().onIntentReceived(lifecycleOwner, intent);
    }

    /**
     * Creates the account live data if it's null and returns it.
     *
     * @return the accountLiveData
     */
    public MutableLiveData<Customer> getAccountLiveData() {
        if (accountLiveData == null) {
            accountLiveData = new MutableLiveData<>();
        }
        return accountLiveData;
    }

    @Override
    public void setAmountValue(Double finalAmount) {

        // The final amount is published as the balance.
        getBalanceLiveData().postValue(finalAmount);

    }
}
