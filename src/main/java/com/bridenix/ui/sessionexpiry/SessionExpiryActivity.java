/*
 * Shows a session expiry overlay: on start the overlay view fades in to 80 percent opacity, and
 * when the view model emits an event the expiry dialog is made visible with an enter animation.
 * The button forwards to invokeCallback. Closing runs through closeActivity, which moves to the UI
 * thread, fades the overlay out while the dialog plays its exit animation, and finishes the
 * activity when the fade ends. Back presses are ignored.
 */
package com.bridenix.ui.sessionexpiry;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.ViewModelActivity;

import app.viewmodel3.CallbackViewModel;

import app.config2.ViewUtils;

public class SessionExpiryActivity extends ViewModelActivity<CallbackViewModel> {

    public Button sessionExpiryButton;
    public View overlayView;

    @Override
    public void initViews() {
        sessionExpiryButton = findViewById(R.id.session_expiry_button);
    }

    @Override
    public void setupAnimations() {
        // fillAfter keeps the overlay at alpha 0.8 once the fade-in ends, instead of letting it
        // return to full opacity.
        Animation fadeIn = new AlphaAnimation(0, 0.8f);
        fadeIn.setDuration(mediumAnimDuration);
        fadeIn.setFillAfter(true);
        overlayView = findViewById(R.id.overlay);
        overlayView.startAnimation(fadeIn);
    }

    @Override
    public void setupListeners() {
        viewModel.getEvent().observe(this, this::onExpiryEvent);
    }


    @Override
    public void setupContent() {
        ViewUtils.setClickListener(sessionExpiryButton, this::onActionClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_session_expiry;
    }

    @Override
    public CallbackViewModel createViewModel() {
        return new ViewModelProvider(this).get(CallbackViewModel.class);
    }

    /**
     * The Void payload carries nothing; the event only signals that the dialog should appear.
     */
    private void onExpiryEvent(Void event) {
        Animation transitionAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);

        final View dialogView = findViewById(R.id.expiry_dialog);
        dialogView.setVisibility(View.VISIBLE);
        dialogView.startAnimation(transitionAnimation);
    }

    private void fadeOutOverlay() {
        // Drops the held fade-in before the fade-out replaces it; the fade-out starts at 0.8,
        // matching where the fade-in left the overlay.
        overlayView.clearAnimation();

        Animation fadeOut = new AlphaAnimation(0.8f, 0f);
        fadeOut.setDuration(mediumAnimDuration);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The dialog exit animation is started in step with the overlay fade, so both
                // disappear together.
                Animation fadeOutDialog = AnimationUtils.loadAnimation(SessionExpiryActivity.this, R.anim.dialog_exit);
                final View dialogView = findViewById(R.id.expiry_dialog);
                dialogView.startAnimation(fadeOutDialog);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The activity finishes when the overlay fade ends; the dialog exit animation
                // started alongside it is not awaited.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        overlayView.startAnimation(fadeOut);
    }

    @Override
    public void onBackPressed() {
    }

    private void onActionClick(View view) {
        viewModel.invokeCallback();
    }

    public final void fadeOutOnUiThread() {
        // runOnUiThread runs the fade at once when already on the main thread and otherwise posts
        // it, so closeActivity may be called from any thread.
        runOnUiThread(this::fadeOutOverlay);
    }

    @Override
    public void closeActivity() {
        fadeOutOnUiThread();
    }
}
