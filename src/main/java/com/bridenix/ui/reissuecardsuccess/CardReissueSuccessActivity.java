/*
 * Shows the result screen after a card reissue: a message pushed by CardReissueViewModel through
 * getMessage is written into messageText, and the done button forwards to viewModel.onDoneClicked.
 * The toolbar back button view is hidden in setupAnimations and onBackPressed does nothing, so
 * neither the back button nor the system back key leaves this screen from here.
 */
package com.bridenix.ui.reissuecardsuccess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cardreissue.CardReissueViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import app.config2.ViewUtils;

public class CardReissueSuccessActivity extends BaseActivity<CardReissueViewModel> {

    public ImageView statusImage;
    public TextView messageText;
    public Button doneButton;


    private void showMessage(String message) {
        messageText.setText(message);
    }

    private void onDoneClick(View view) {
        viewModel.onDoneClicked();
    }

    @Override
    public void initViews() {
        statusImage = findViewById(R.id.reissue_status_image);
        messageText = findViewById(R.id.reissue_message);
        doneButton = findViewById(R.id.reissue_done_button);
    }

    @Override
    public void setupAnimations() {
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners() {
        // Bound to this activity's lifecycle, so each message the view model publishes replaces
        // the text currently shown.
        viewModel.getMessage().observe(this, this::showMessage);
    }

    @Override
    public void setupContent() {
        // The done button only calls the view model; nothing in this class finishes the activity
        // itself.
        ViewUtils.setClickListener(doneButton, this::onDoneClick);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.card_reissue_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_reissue_success;
    }

    @Override
    public CardReissueViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardReissueViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
