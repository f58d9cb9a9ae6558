/*
 * Shows a fingerprint opt-in screen whose three buttons each pass one decision to BillsViewModel:
 * enable, cancel the flow, or skip. onPrepare calls viewModel.onCancel2, and the empty
 * onBackPressed ignores the back key, so the user leaves the screen through one of the three
 * buttons.
 */
package com.bridenix.ui.enablefingerprint;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.bills.vm.BillsViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import app.config2.ViewUtils;

public class EnableFingerprintActivity extends BaseActivity<BillsViewModel> {

  public Button primaryButton;
  public Button secondaryButton;
  public Button tertiaryButton;

  private void onPrimaryClick(View v) {
    viewModel.enableFingerprint();
  }

  private void onSecondaryClick(View v) {
    viewModel.cancelFlow();
  }

  private void onTertiaryClick(View v) {
    viewModel.skipFingerprint();
  }

  @Override
  public void initViews() {
    primaryButton = findViewById(R.id.primary_button);
    secondaryButton = findViewById(R.id.secondary_button);
    tertiaryButton = findViewById(R.id.tertiary_button);
  }

  @Override
  public void onPrepare() {
    // Calls into the view model as part of preparing the screen.
    viewModel.onCancel2();
  }

  @Override
  public void setupContent() {
    ViewUtils.setClickListener(primaryButton, this::onPrimaryClick);
    ViewUtils.setClickListener(secondaryButton, this::onSecondaryClick);
    ViewUtils.setClickListener(tertiaryButton, this::onTertiaryClick);
  }

  @Override
  public BillsViewModel createViewModel() {
    return new ViewModelProvider(this).get(BillsViewModel.class);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_enable_fingerprint;
  }

  @Override
  public void onBackPressed() {
  }
}
