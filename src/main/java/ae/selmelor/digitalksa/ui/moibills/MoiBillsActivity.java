/*
 * Payment and refund screen with two tabs: the selected tab position goes to the view model
 * through setMode, and the view model answers through the pay and refund visibility streams.
 * Refund items arrive as a list that rebuilds the adapter, a selected id opens
 * RefundDetailsActivity, and the request button calls submitRefund. Opening search dismisses the
 * adapter popup, and closing it asks the view model to reload the refund list.
 */
package ae.selmelor.digitalksa.ui.moibills;

import ae.selmelor.digitalksa.R;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.ui.billers.BillersActivity;
import com.bridenix.ui.refund.RefundDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import app.config2.ViewUtils;

import java.util.List;

import refund.RefundAdapter;
import refund.RefundViewModel;

public class MoiBillsActivity extends BillersActivity<RefundViewModel> implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public View payView;
    public View refundView;
    public RecyclerView refundsList;
    public View requestRefundButton;

    public RefundAdapter refundAdapter;

    private void setPayVisible(Boolean visible) {
        payView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setRefundVisible(Boolean visible) {
        refundView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each emission creates a new adapter and layout manager, so the list is rebuilt from scratch
     * rather than updated in place, and refundAdapter always points at the latest one.
     */
    private void showRefunds(List refunds) {
        refundAdapter = new RefundAdapter(refunds);
        refundsList.setLayoutManager(new LinearLayoutManager(this));
        refundsList.setAdapter(refundAdapter);
    }

    private void openRefundDetails(String id) {
        Intent intent = new Intent(this, RefundDetailsActivity.class);
        // The refund id travels under the "tag.refund" extra key.
        intent.putExtra("tag.refund", id);
        startActivity(intent);
    }

    private void requestRefund(View view) {
        viewModel.submitRefund();
    }

    @Override
    public RefundViewModel createViewModel() {
        return new ViewModelProvider(this).get(RefundViewModel.class);
    }

    @Override
    public void initViews() {
        super.initViews();
        tabLayout = findViewById(R.id.tl_content_tabs);
        payView = findViewById(R.id.v_pay);
        refundView = findViewById(R.id.v_refund);
        refundsList = findViewById(R.id.lst_refunds);
        requestRefundButton = findViewById(R.id.btn_request_refund);
    }

    @Override
    public void setupAnimations() {
        super.setupAnimations();
        // Tabs are added Pay first, then Refund, so position 0 means pay and 1 means refund when
        // onTabSelected forwards it to setMode.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.pay)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.refund)));
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        viewModel.getPaymentsVisible().observe(this, this::setPayVisible);
        viewModel.getRefundVisible().observe(this, this::setRefundVisible);
        viewModel.getItems().observe(this, this::showRefunds);
        viewModel.getSelectedId().observe(this, this::openRefundDetails);
    }

    @Override
    public void setupContent() {
        super.setupContent();
        ViewUtils.setClickListener(requestRefundButton, this::requestRefund);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.moi_payments);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The superclass handles back first; the view model cancel runs only when no search is
        // active, so back while searching skips it.
        if (!searching) {
            viewModel.invokeCancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moi_bills;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Changing the mode also closes any open search, so a search never carries over from one
        // tab to the other.
        viewModel.setMode(tab.getPosition());
        closeSearch();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onSearchOpened() {
        // refundAdapter stays null until the first list emission, so a search can open before it
        // exists.
        if (refundAdapter != null) {
            refundAdapter.dismissPopup();
        }
    }

    @Override
    public void onSearchClosed() {
        viewModel.refreshRefundList();
    }
}
