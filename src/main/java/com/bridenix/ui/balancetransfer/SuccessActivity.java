/*
 * Shows the final screen of a balance transfer, with the toolbar back button hidden and the system
 * back key disabled; its done button is wired to a static handler with an empty body.
 */
package com.bridenix.ui.balancetransfer;

import android.view.View;
import android.widget.Button;

import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

public class SuccessActivity extends BaseActivity {

    public Button doneButton;

    @Override
    public void initViews() {
        doneButton = findViewById(R.id.done_button);
    }

    @Override
    public void setupAnimations() {
        // Hidden so the user cannot step back into the transfer form from the confirmation.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(doneButton, SuccessActivity::onViewClicked);
    }

    @Override
    public String getDefaultTitle() {return getString(R.string.balance_transfer_title);}

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_success;
    }

    @Override
    public void onBackPressed() { }

    public static void onViewClicked(View v) {
    }
}
