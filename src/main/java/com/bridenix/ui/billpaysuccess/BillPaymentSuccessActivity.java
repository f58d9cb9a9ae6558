/*
 * Shows the result screen after a bill payment by binding PaymentViewModel LiveData streams to a
 * message text, two buttons, the menu button and the title. Back navigation and the back button
 * are both suppressed, so the user leaves through the buttons or the menu, and their clicks are
 * handed to the view model. When the view model emits a Uri, a share chooser for a PDF is launched
 * with request code 101. onActivityResult uses that same code to report back through
 * onShareResult.
 */
package com.bridenix.ui.billpaysuccess;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;
import app.payment4.PaymentViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

public class BillPaymentSuccessActivity extends BaseActivity<PaymentViewModel> {

    public TextView messageText;
    public Button primaryButton;
    public Button secondaryButton;

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void initViews() {
        messageText = findViewById(R.id.message_text);
        primaryButton = findViewById(R.id.primary_button);
        secondaryButton = findViewById(R.id.done_button);
    }

    @Override
    public void setupAnimations() {
        setMenuIcon(R.drawable.bill_payment_menu_icon);
        // The hidden back button matches onBackPressed doing nothing.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners() {
        // Each observer is tied to this activity's lifecycle. The streams are paired by the method
        // each one calls: getOwnAccountVisible drives the menu button's visibility and getLoading
        // drives the secondary button's visibility.
        viewModel.getStatusText().observe(this, this::showConfirmation);
        viewModel.getOwnAccountVisible().observe(this, this::setLoadingVisible);
        viewModel.getInfoMessage().observe(this, this::setMessageText);
        viewModel.getLoading().observe(this, this::setSecondaryButtonVisible);
        viewModel.getErrorMessage().observe(this, this::setPrimaryButtonText);
        viewModel.getUri().observe(this, this::shareReceipt);
    }

    @Override
    public void setupContent() {
        ViewUtils.setOnClick(primaryButton, this::onPrimaryButtonClick);
        ViewUtils.setOnClick(secondaryButton, this::onSecondaryButtonClick);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.bills_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 must match the request code passed in shareReceipt. Any other result goes to the
        // base class.
        if (requestCode == 101) {
            viewModel.onShareResult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_payment_success;
    }

    @Override
    public PaymentViewModel createViewModel() {
        return new ViewModelProvider(this).get(PaymentViewModel.class);
    }

    @Override
    public void onMenuAction() {
        viewModel.onMenuClick();
    }

    private void showConfirmation(String s) {
        // Only a status of Y, in either case, switches the title to the confirmed text. Any other
        // value leaves the current title as it is.
        if (s.equalsIgnoreCase("Y")) {
            setTitle2(getString(R.string.confirmed_title));
        }
    }

    private void setLoadingVisible(Boolean visible) {
        menuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setMessageText(String message) {
        messageText.setText(message);
    }

    private void setSecondaryButtonVisible(Boolean visible) {
        secondaryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setPrimaryButtonText(String text) {
        primaryButton.setText(text);
    }

    private void shareReceipt(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The flag is set on the inner share intent. createChooser wraps that intent, and the
        // chooser is what is actually started.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.share_title)), 101);
    }

    private void onPrimaryButtonClick(View view) {
        viewModel.onPrimaryClick();
    }

    private void onSecondaryButtonClick(View view) {
        viewModel.onSecondaryClick();
    }
}
