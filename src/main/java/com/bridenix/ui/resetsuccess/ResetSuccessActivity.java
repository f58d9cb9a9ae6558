/*
 * Shows a success message supplied by ResetSuccessViewModel and hands both exits to it: the done
 * button calls onDoneClicked and system back calls invokeCancel. The toolbar back button view is
 * hidden, and the message arrives through an observed value rather than being set at startup.
 */
package com.bridenix.ui.resetsuccess;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import reset.ResetSuccessViewModel;

import app.config2.ViewUtils;

public class ResetSuccessActivity<VM extends ResetSuccessViewModel>
        extends BaseActivity<VM> {

    public TextView messageText;
    public Button doneButton;

    @Override
    public void initViews() {
        messageText= findViewById(R.id.success_message);
        doneButton = findViewById(R.id.primary_button);
    }

    @Override
    public void setupAnimations() {
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners() {
        // The method reference binds to messageText at the time setupListeners runs, so initViews
        // must already have assigned it or creating the reference throws NullPointerException.
        viewModel.getMessage().observe(this, messageText::setText);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(doneButton, this::onDoneClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_success;
    }

    @Override
    public String getDefaultTitle() {
        // Returns an empty string, so no default title text is supplied for this screen.
        return "";
    }

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(ResetSuccessViewModel.class);
    }

    private void onDoneClick(View view) {
        viewModel.onDoneClicked();
    }

    @Override
    public void onBackPressed() {
        viewModel.invokeCancel();
    }
}
