/*
 * Account picker for a refund: the view model's continue-enabled stream shows or hides the
 * drop-down, its account label list fills the drop-down adapter, and the selected position goes
 * back through selectAccount. Layout and title come from the activity_moi_refund_details layout
 * and the MOI payments string.
 */
package ae.selmelor.digitalksa.ui.moirefunddetails;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;

import adapter.ItemArrayAdapter;

import com.bridenix.ui.billernew.NewBillerDetailsActivity;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;

import java.util.List;

import bills.account.AccountSelectViewModel;

public class MoiRefundDetailsActivity extends NewBillerDetailsActivity<AccountSelectViewModel> {

    public DropDownLayout dropDown;

    @Override
    public AccountSelectViewModel createViewModel() {
        return new ViewModelProvider(this).get(AccountSelectViewModel.class);
    }

    private void setDropDownVisible(Boolean visible) {
        dropDown.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each new label list replaces the whole adapter, so positions reported on selection index
     * into the latest list.
     */
    private void setAccounts(List sourceAccounts) {
        ItemArrayAdapter adapter = new ItemArrayAdapter(this, R.layout.layout_spinner_material, sourceAccounts);
        dropDown.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        super.initViews();
        dropDown = findViewById(R.id.spn_to_account);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // The drop-down's visibility follows the continue-enabled flag, so while it is false no
        // account can be chosen here.
        viewModel.getContinueEnabled().observe(this, this::setDropDownVisible);
        viewModel.getAccountLabels().observe(this, this::setAccounts);
    }

    @Override
    public void setupContent() {
        super.setupContent();
        // Only onItemSelected is overridden; the adapter position is passed unchanged to
        // selectAccount.
        dropDown.getDropDown().setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectAccount(position);
            }
        });
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.moi_payments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moi_refund_details;
    }
}
