/*
 * Splash screen that starts the splash view model and reacts to its three events: delayed
 * navigation, launching an in-app update flow, and a non-cancelable update prompt. The update
 * flow's result comes back through onActivityResult under REQUEST_UPDATE and is handed to the view
 * model with the result code. Navigation itself is left to the view model, which this screen only
 * triggers.
 */
package com.bridenix.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import app.config2.ViewUtils;

import splash.SplashViewModel;

public class SplashActivity extends BaseActivity<SplashViewModel> {

    /**
     * Request code that tags the update flow, so onActivityResult can tell its result apart from
     * others.
     */
    public static final int REQUEST_UPDATE = 200;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onPrepare() {
        // Starts the view model's work. The events observed in setupListeners are what it later
        // emits.
        viewModel.initialize();
    }

    @Override
    public void setupListeners() {
        viewModel.getNavigationEvent().observe(this, this::startDelayedNavigation);
        viewModel.getStartUpdateEvent().observe(this, this::startUpdateFlow);
        viewModel.getShowUpdateDialogEvent().observe(this, this::showUpdateDialog);
    }

    private void startDelayedNavigation(Void unused) {
        // Navigation waits 2000 ms after the event. Posting on the root view runs it on the main
        // thread.
        findViewById(R.id.splash_root).postDelayed(this::navigateNext, 2000);
    }

    private void navigateNext() {
        viewModel.continueToNextScreen();
    }

    private void startUpdateFlow(Void unused) {
        try {
            // Uses the update info and type held by the view model. A SendIntentException is only
            // printed, and no other event is raised from here.
            viewModel.getAppUpdateManager()
                    .startUpdateFlowForResult(
                            viewModel.getAppUpdateInfo(),
                            viewModel.getUpdateType(),
                            this,
                            REQUEST_UPDATE
                    );
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_UPDATE is consumed here; any other request code goes to the base class.
        if (requestCode == REQUEST_UPDATE)
            viewModel.onUpdateResult(data, resultCode);
        else
            super.onActivityResult(requestCode, resultCode, data);
    }


    private void showUpdateDialog(Void unused) {
        Dialog dialog = new Dialog(this, R.style.dialog_theme);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_update, null);

        // Non-cancelable, so back and outside taps do not close it; only the two buttons act.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);

        TextView tvTitle = dialog.findViewById(R.id.dialog_title);
        TextView tvMessage = dialog.findViewById(R.id.dialog_message);
        tvTitle.setText(getString(R.string.update_dialog_title));
        tvMessage.setText(getString(R.string.update_dialog_message));

        Button btnNotNow = dialog.findViewById(R.id.not_now_button);
        Button btnUpdate = dialog.findViewById(R.id.update_button);
        btnNotNow.setText(R.string.not_now);
        // As wired, the not-now button calls retry and the update button calls postpone.
        ViewUtils.setOnClickListener(btnNotNow, this::onRetryClicked);
        btnUpdate.setText(R.string.update);
        ViewUtils.setOnClickListener(btnUpdate, this::onLaterClicked);
        dialog.show();
    }

    /**
     * Empty override: the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void onRetryClicked(View v) {
        viewModel.retry();
    }

    private void onLaterClicked(View v) {
        viewModel.postpone();
    }

    @Override
    public SplashViewModel createViewModel() {
        return new ViewModelProvider(this).get(SplashViewModel.class);
    }
}
