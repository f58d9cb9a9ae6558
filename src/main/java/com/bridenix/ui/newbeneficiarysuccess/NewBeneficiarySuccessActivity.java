/*
 * Shows the final success screen after a beneficiary is added. The image and message come from
 * BeneficiaryStatusViewModel live data, and the done button is the only way out, since the back
 * button is hidden and back presses are ignored. The base activity calls the overridden hooks to
 * find the views, observe the view model and attach the click handler.
 */
package com.bridenix.ui.newbeneficiarysuccess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import app.beneficiary.status.BeneficiaryStatusViewModel;

import app.config2.ViewUtils;

public class NewBeneficiarySuccessActivity extends BaseActivity<BeneficiaryStatusViewModel> {

    public ImageView statusImage;
    public TextView messageText;
    public Button doneButton;

    /**
     * Pressing done asks the view model to cancel, which ends the flow because back navigation
     * does nothing here.
     */
    private void onDoneClick(View view) {
        viewModel.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_success_status;
    }

    @Override
    public void initViews(){
        statusImage = findViewById(R.id.newBeneficiarySuccessStatusIV);
        messageText = findViewById(R.id.newBeneficiarySuccessMessageTV);
        doneButton = findViewById(R.id.newBeneficiarySuccessDoneBTN);
    }

    @Override
    public void setupAnimations() {
        // The back button is hidden so the toolbar does not offer an exit that onBackPressed would
        // ignore.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners(){
        // The text and icon are set only when the view model publishes values, so the screen shows
        // whatever the layout defines until then.
        viewModel.getTitleLiveData().observe(this, messageText::setText);
        viewModel.getIconLiveData().observe(this, statusImage::setImageResource);
    }

    @Override
    public void setupContent(){
        ViewUtils.setOnClickListener(doneButton, this::onDoneClick);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.new_beneficiary_success_title);
    }

    @Override
    public BeneficiaryStatusViewModel createViewModel() {
        return new ViewModelProvider(this).get(BeneficiaryStatusViewModel.class);
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() { }
}
