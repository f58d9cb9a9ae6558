/*
 * Shows a success message passed by the launching screen and, whether the user taps Done or
 * presses back, finishes with RESULT_OK and an empty Intent.
 */
package com.bridenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.config2.ViewUtils;

import com.bridenix.R;

import org.apache.commons.lang3.StringUtils;

public class InquirySuccessActivity extends BaseActivity {
    /**
     * Extra key under which the caller passes the message text.
     */
    public static final String SUCCESS_MESSAGE_TAG = "tag.success.message";

    /**
     * Views
     */
    public TextView messageView;
    public ImageView iconView;
    public Button doneButton;

    
    private void onDoneClick(View view) {
        finishWithResult();
    }

    @Override
    public void initViews() {
        messageView = findViewById(R.id.success_message);
        iconView = findViewById(R.id.success_icon);
        doneButton = findViewById(R.id.done_button);
    }

    @Override
    public void setupData() {
        final String message = getIntent().getStringExtra(SUCCESS_MESSAGE_TAG);
        // The layout's text is replaced only when StringUtils.isEmpty is false for the extra.
        if (!StringUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        // Hides the toolbar back button; system back still works through onBackPressed, which
        // reports success as well.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(doneButton, view -> finishWithResult());
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.inquiry_success_title);
    }

    public final void finishWithResult() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Skips the default back handling, which would leave the result at RESULT_CANCELED, so the
     * caller always sees RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquiry_success;
    }
}
