/*
 * Ends card activation with a done button that calls refresh on InteractorViewModel, while system
 * back calls invokeCancel instead of finishing the screen.
 */
package com.bridenix.ui.cardactivate;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InteractorViewModel;

public class SuccessActivity extends BaseActivity<InteractorViewModel> {

    public Button doneButton;

    @Override
    public void initViews() {
        doneButton = findViewById(R.id.done_button);
    }

    @Override
    public void setupAnimations() {
        // With the back button hidden, the ways out are the done button and system back, which is
        // routed to invokeCancel.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupContent() {
        ViewUtils.setOnClick(doneButton, this::onDoneClick);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.card_activation_title);
    }

    @Override
    public InteractorViewModel createViewModel() {
        return new ViewModelProvider(this).get(InteractorViewModel.class);
    }

    private void onDoneClick(View view) {
        viewModel.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    public void onBackPressed() {
        viewModel.invokeCancel();
    }
}
