/*
 * Shows a confirmation screen after a bill is added. Its done button calls submit on an
 * activity-scoped BeneficiaryViewModel, and each value from that view model's message LiveData is
 * passed to setTitle2. Both the toolbar back button and the system back key are disabled, so the
 * screen is left only through whatever submit triggers.
 */
package com.bridenix.ui.addbillsuccess;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import app.beneficiary4.BeneficiaryViewModel;

public class AddBillSuccessActivity extends BaseActivity<BeneficiaryViewModel> {

    public Button doneButton;

    private void onDoneClicked(View v) {
        viewModel.submit();
    }

    @Override
    public void initViews() {
        doneButton = findViewById(R.id.done_button);
    }

    @Override
    public void setupAnimations() {
        // The back button is hidden so the only visible way forward is the done button.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners(){
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel.getMessage().observe(this, this::setTitle2);
    }

    @Override
    public BeneficiaryViewModel createViewModel() {
        return new ViewModelProvider(this).get(BeneficiaryViewModel.class);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(doneButton, this::onDoneClicked);
    }

    @Override
    public String getDefaultTitle() {return getString(R.string.add_bill_success_title);}

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bill_success;
    }

    /**
     * Left empty without calling super, so the system back key does nothing instead of finishing
     * the activity.
     */
    @Override
    public void onBackPressed() { }
}
