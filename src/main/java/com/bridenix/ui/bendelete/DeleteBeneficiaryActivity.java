/*
 * Confirmation screen for removing a beneficiary, backed by BillViewModel. Two LiveData values
 * fill the title and message texts. The two buttons and the back key only forward to view model
 * calls, and the entry animation matches the alias screen.
 */
package com.bridenix.ui.bendelete;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.ViewModelActivity;

import app.bill.viewmodel.BillViewModel;
import app.config2.ViewUtils;

public class DeleteBeneficiaryActivity extends ViewModelActivity<BillViewModel> {

    public View avatarView;
    public TextView nameText;
    public TextView balanceText;

    @Override
    public BillViewModel createViewModel() {
        return new ViewModelProvider(this).get(BillViewModel.class);
    }


    private void onCancelClicked(View v) {
        // Bound to apply_button in setupContent.
        viewModel.reset();
    }

    private void onConfirmClicked(View v) {
        // Bound to continue_button in setupContent.
        viewModel.refreshView();
    }

    @Override
    public void initViews() {
        avatarView = findViewById(R.id.avatar_view);
        nameText = (TextView) findViewById(R.id.delete_title_text);
        balanceText = (TextView) findViewById(R.id.delete_message_text);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_confirm;
    }

    @Override
    public void setupAnimations() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.8f);
        alphaAnimation.setDuration(shortAnimDuration);
        alphaAnimation.setFillAfter(true);
        // The avatar fades to 0.8 alpha and holds it, while the wrapper plays the zoomin
        // animation.
        avatarView.startAnimation(alphaAnimation);

        Animation slideAnim = AnimationUtils
                .loadAnimation(this, R.anim.zoomin);
        findViewById(R.id.wrapper_view).startAnimation(slideAnim);
    }

    @Override
    public void setupListeners() {
        viewModel.getTitle().observe(this,
                nameText::setText
        );
        viewModel.getSubtitle().observe(this,
                balanceText::setText
        );
    }

    @Override
    public void setupContent() {
        // Both buttons are looked up here and not kept in fields. apply_button leads to reset and
        // continue_button leads to refreshView.
        ViewUtils.setOnClick(findViewById(R.id.apply_button),
                this::onCancelClicked);
        ViewUtils.setOnClick(findViewById(R.id.continue_button),
                this::onConfirmClicked);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so leaving the screen is up to invokeCancel.
        viewModel.invokeCancel();
    }
}
