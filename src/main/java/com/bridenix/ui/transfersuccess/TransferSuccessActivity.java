/*
 * Shows the result screen of a transfer, driven by a TopUpViewModel. The activity finds its
 * message text and two buttons, then observes the model's message, share intent and edit flag to
 * keep them up to date. A share intent from the model opens a system chooser, and the chooser's
 * return makes the model cancel its request. The primary button submits the request and the
 * secondary one confirms, while the back button is hidden and the back key does nothing. The views
 * must be found in initViews before the listener and content setup use them, or those calls reach
 * null fields.
 */
package com.bridenix.ui.transfersuccess;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;
import app.topup3.TopUpViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

public class TransferSuccessActivity extends BaseActivity<TopUpViewModel> {

    /**
     * Request code that tells onActivityResult the result came from the share chooser; results
     * with other codes go to the base class.
     */
    public static final int REQUEST_SHARE = 101;

    public ImageView imageView;
    public TextView messageView;
    public Button primaryButton;
    public Button secondaryButton;

    @Override
    public void initViews() {
        imageView = (ImageView) findViewById(R.id.success_image);
        messageView = (TextView) findViewById(R.id.message_text);
        primaryButton = (Button) findViewById(R.id.primary_button);
        secondaryButton = (Button) findViewById(R.id.secondary_button);
    }

    @Override
    public void setupAnimations() {
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners() {
        viewModel.getMessageText().observe(this, this::showMessage);
        viewModel.getShareIntent().observe(this, this::startShareChooser);
        // The primary button is shown only while the model reports editing as allowed; false
        // removes it from the layout with GONE rather than just hiding it.
        viewModel.getCanEdit().observe(this, this::setPrimaryButtonVisible);
    }

    private void showMessage(String text) {
        messageView.setText(text);
    }

    private void startShareChooser(Intent intent) {
        startActivityForResult(Intent.createChooser(intent, getString(R.string.share_chooser_title)), REQUEST_SHARE);
    }

    private void setPrimaryButtonVisible(Boolean visible) {
        primaryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode is not checked, so the request is cancelled whether the user shared or
        // dismissed the chooser.
        if (requestCode == REQUEST_SHARE) {
            viewModel.cancelRequest();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setupContent() {
        ViewUtils.setOnClickListener(secondaryButton, this::onSecondaryButtonClick);
        ViewUtils.setOnClickListener(primaryButton, this::onPrimaryButtonClick);
    }

    private void onSecondaryButtonClick(View v) {
        viewModel.confirm();
    }

    private void onPrimaryButtonClick(View v) {
        viewModel.submitRequest();
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.transfer_success_title);
    }

    @Override
    public TopUpViewModel createViewModel() {
        return new ViewModelProvider(this).get(TopUpViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_success;
    }

    /**
     * Because super is not called, the back key has no effect on this screen.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
