/*
 * Lists the user's bills on the shared list screen base, with BillAdapter building rows from the
 * list handed to createAdapter. That list is kept in billItems so each BillItem's own LiveData can
 * be observed once the list is ready, and each emission redraws only that item's row. Selecting a
 * bill in the view model opens BillDetailsActivity. An incoming intent that carries a bill id is
 * forwarded to the view model, and the add button asks the view model to add a bill.
 */
package com.bridenix.ui.bills;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.bills3.BillAdapter;
import app.bills3.BillItem;
import app.bills3.BillListViewModel;

import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BaseListActivity;
import com.bridenix.ui.basebeneficiaries.BaseListAdapter;
import com.bridenix.ui.basebeneficiaries.BaseListItem;
import com.bridenix.ui.billdetails.BillDetailsActivity;

import java.util.List;

import lib.ibm.model.Bill;

public class BillsActivity extends BaseListActivity<Bill, BillListViewModel> {

    public static final String DELETE_ACTION = "delete";
    public static final String ALIAS_ACTION = "alias";
    public static final String TOGGLE_ACTION = "toggle";
    public static final String EXTRA_BILL_ID = "bill.id";

    public View addBillButton;

    public List<BaseListItem> billItems;

    @Override
    public void initViews() {
        super.initViews();
        addBillButton = findViewById(R.id.add_bill_button);
    }

    @Override
    public void onListReady() {
        // billItems is null until createAdapter has run, so nothing is observed before then.
        if (billItems != null)
            for (BaseListItem item : billItems) {
                // Only BillItem rows carry LiveData, so other BaseListItem types in the list are
                // skipped.
                if (item instanceof BillItem)
                    ((BillItem) item).getLiveData().observe(this, this::refreshBillItem);
            }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        viewModel.getSelectedBillIdLiveData().observe(this, this::openBillDetails);
    }

    @Override
    public void handleNewIntent(Intent intent) {
        String billId = intent.getStringExtra(EXTRA_BILL_ID);
        // Intents without a bill.id extra are ignored. When the extra is present, the view model
        // receives the whole intent, not just the id.
        if (billId != null) {
            viewModel.onIntentReceived(this, intent);
        }
    }

    @Override
    public void setupContent() {
        super.setupContent();
        ViewUtils.setOnClick(addBillButton, this::onAddBillClick);
    }

    @Override
    public BillListViewModel createViewModel() {
        return new ViewModelProvider(this).get(BillListViewModel.class);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.bills_title);
    }

    private void refreshBillItem(BillItem billItem) {
        // indexOf matches by equals, so the row redrawn is the first entry equal to the emitted
        // item.
        int i = billItems.indexOf(billItem);
        adapter.notifyItemChanged(i);
    }

    private void openBillDetails(String billId) {
        Intent i = new Intent(this, BillDetailsActivity.class);
        // The id is passed under selected.biller, a different key from EXTRA_BILL_ID.
        i.putExtra("selected.biller", billId);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The base class handles back first. invokeCancel runs only when searching is false.
        if (!searching)
            viewModel.invokeCancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bills;
    }

    @Override
    public String getNotFoundText() {
        return getString(R.string.bills_not_found);
    }

    @NonNull
    @Override
    public BaseListAdapter createAdapter(List<BaseListItem> data) {
        // Keeping this reference lets onListReady and refreshBillItem work on the same list the
        // adapter was given.
        this.billItems = data;
        return new BillAdapter(this, data);
    }

    @Override
    public String formatMessage(String format) {
        return getString(R.string.bills_message_format, format);
    }

    private void onAddBillClick(View view) {
        viewModel.addBill();
    }

}
