/*
 * Final screen of a PIN reset, backed by BeneficiaryViewModel: the done button calls refresh,
 * system back calls invokeCancel, and the toolbar back button view is hidden.
 */
package com.bridenix.ui.resetpinsuccess;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel2.BeneficiaryViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import app.config2.ViewUtils;

public class ResetPinSuccessActivity extends BaseActivity<BeneficiaryViewModel> {

    public Button doneButton;

    @Override
    public void initViews() {
        doneButton = findViewById(R.id.primary_button);
    }

    @Override
    public void setupAnimations() {
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(doneButton, this::onDoneClick);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.reset_pin_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pin_success;
    }

    @Override
    public BeneficiaryViewModel createViewModel() {
        return new ViewModelProvider(this).get(BeneficiaryViewModel.class);
    }

    private void onDoneClick(View view) {
        // Nothing in this class closes the activity on done; it only asks the view model to
        // refresh.
        viewModel.refresh();
    }

    @Override
    public void onBackPressed() {
        viewModel.invokeCancel();
    }
}
