/*
 * Hosts one TabFragment at a time in R.id.fragmentContainer. A tab click goes to the view model,
 * whose tab selection live data calls selectTab; that asks the subclass for the fragment, caches
 * it by tab index, calls onTabSwitched and shows it, and the view model is told which fragment is
 * current. Account updates from the view model redraw the action bar header. Search, toolbar
 * actions and new intents are forwarded to currentFragment, which is null until the first tab is
 * selected.
 */
package com.bridenix.ui.main;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import app.util2.ProfileImageUtil;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.NavigationTabs;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import lib.ibm.model.Customer;

/***
 *
 * Base activity that shows one fragment for the selected navigation tab.
 * The user can switch between the tabs by clicking on them.
 */

public abstract class TabbedActivity<VM extends MainViewModel> extends BaseActivity<VM> {

    public TabFragment currentFragment = null;

    /**
     * Keyed by tab index; holds the last fragment returned for each tab and hands it back to
     * getOrCreateFragment on reselection.
     */
    public SparseArray<TabFragment> fragmentCache = new SparseArray<>();

    public static final String TAB_ACCOUNTS = "accounts";

    public static final String TAB_CARDS = "cards";

    public NavigationTabs tabs;

    public Customer account;

    /**
     * Observer for the view model's account live data; stores the account and redraws the header
     * from it.
     */
    private void setAccount(Customer account) {
        this.account = account;
        refreshAccountHeader();
    }

    @Override
    public void initViews() {

        tabs = findViewById(R.id.tabs);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public int getLayoutId() {

        return R.layout.activityMain;
    }

    @Override
    public void setupAnimations() {

        backButton.setVisibility(View.GONE);
    }


    @Override
    public void setupListeners() {

        viewModel.getTabSelectionLiveData().observe(this, this::selectTab);
        viewModel.getAccountLiveData().observe(this, this::setAccount);
    }

    /*
     * Handles the new intent received.
     *
     * @param intent the new intent
     */
    @Override
    public void handleNewIntent(Intent intent) {
        super.handleNewIntent(intent);
        currentFragment.dispatchIntent(intent);
    }

    @Override
    public void setupContent() {

        // Clicks do not switch directly; onTabSelected sets the view model's tab selection value,
        // whose observer calls selectTab.
        tabs.setOnTabSelectedListener(this::onTabSelected);
    }


    private void onTabSelected(int tab) {
        viewModel.selectTab(tab);
    }

    /**
     * current is the cached fragment for the tab, or null the first time; the result is cached and
     * shown.
     */
    public abstract TabFragment getOrCreateFragment(int tab, TabFragment current);

    public abstract void onTabSwitched();

    public final void showFragment(TabFragment fragment) {
        if (fragment != null) {
            // commit schedules the replace rather than running it at once; the view model is
            // updated right away so it forwards intents to the new fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, fragment).commit();
            viewModel.setCurrentFragment(fragment);
        }
    }

    public void selectTab(int tab) {
        // Example: the first selection of tab 1 passes null and the subclass builds fragment F;
        // (1, F) is stored, and the next selection of tab 1 passes F back.
        currentFragment = getOrCreateFragment(tab, fragmentCache.get(tab));
        fragmentCache.put(tab, currentFragment);
        onTabSwitched();
        showFragment(currentFragment);
    }

    public final void refreshAccountHeader() {

        actionBarView.setVisibility(View.VISIBLE);

        actionBarSubtitle.setText(ProfileImageUtil.getInitials(account));

        // MemoryPolicy.NO_CACHE keeps Picasso from reading or storing the image in its memory
        // cache, so a changed profile image is loaded again.
        Picasso.get()
                .load(ProfileImageUtil.getProfileImageUri(this))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(actionBarIcon);
    }

    public static final int REQUEST_CODE_REFRESH = 200;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // Any result for this request code refreshes the header, whatever the resultCode;
            // other codes go to the base class.
            case REQUEST_CODE_REFRESH:

                refreshAccountHeader();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSearchQuery(String s) {

        currentFragment.onQueryChanged(s);
    }

    @Override
    public void onInfoAction() {

        currentFragment.onRefresh();
    }

    @Override
    public void onMenuAction() {

        currentFragment.onHostResume();
    }

    @Override
    public void onSearchClosed() {

        currentFragment.onHostPause();
    }
}
