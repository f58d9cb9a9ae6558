/*
 * Collects a six-digit one-time code, submitting it to OtpViewModel as soon as six characters are
 * present, whether typed or filled in from a local broadcast. Each reset event from the view model
 * restarts two timers: a five-minute progress bar for the code's remaining validity and a
 * thirty-second countdown that keeps the resend button disabled. The broadcast receiver is
 * registered only between onStart and onStop, and both timers are cancelled in onDestroy so they
 * do not keep touching views after the activity is gone.
 */
package com.bridenix.ui.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.OtpEditText;
import com.bridenix.ui.comp.TextWatcherAdapter;

import java.util.Locale;

import app.util2.KeyboardUtil;

import otp2.OtpViewModel;

import app.data.ResultCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config2.ViewUtils;

public class OtpActivity<VM extends OtpViewModel> extends BaseActivity<VM>
        implements ResultCallback {

    /**
     * Keeps focus from being requested again on every resume, so focus is only forced onto the
     * code field the first time the screen appears.
     */
    public boolean hasRequestedFocus;
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView subtitleText;
    public OtpEditText otpInput;
    public Button resendButton;
    /**
     * The timers are held in fields so a restart can cancel the previous pair and onDestroy can
     * stop whichever are still running.
     */
    public CountDownTimer expiryTimer;
    public CountDownTimer resendTimer;

    private void setInfo(String phoneNumber) {
        titleText.setText(getString(R.string.otp_title));
        subtitleText.setText(phoneNumber);
    }

    /**
     * Every reset event from the view model restarts both countdowns through startCountdowns.
     */
    private void onRetryRequested(Void v) {
        startCountdowns();
    }

    private void setOtpEnabled(Boolean enabled) {
        otpInput.setEnabled(enabled);
    }

    private void setOtpError(String errorMessage) {
        otpInput.setError(errorMessage);
    }

    private void clearOtp(Void v) {
        otpInput.markForClear();
    }

    /**
     * Clearing the field before asking for a new code leaves no stale digits that could complete
     * six characters and submit by themselves.
     */
    private void onResendClick(View view) {
        otpInput.setText("");
        viewModel.resendOtp();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_otp;
    }

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(OtpViewModel.class);
    }

    @Override
    public String getDefaultTitle() {
        // An empty default title leaves the toolbar blank, because the heading text is set in
        // setInfo instead.
        return "";
    }

    @Override
    public void initViews(){
        progressBar = findViewById(R.id.otpProgressBar);
        titleText = findViewById(R.id.otpTitleTV);
        subtitleText = findViewById(R.id.otpSubtitleTV);
        otpInput = findViewById(R.id.otpEditText);
        resendButton = findViewById(R.id.otpResendBTN);
    }

    @Override
    public void setupListeners(){
        viewModel.getPhoneNumber().observe(this, this::setInfo);
        viewModel.getResetEvent().observe(this, this::onRetryRequested);
        viewModel.getResendEnabled().observe(this, this::setOtpEnabled);
        viewModel.getErrorMessage().observe(this, this::setOtpError);
        viewModel.getClearOtpEvent().observe(this, this::clearOtp);
    }

    @Override
    public void setupContent(){
        otpInput.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Submit once all six digits are entered
                        if (editable.length() == 6) {
                            viewModel.submitOtp(editable.toString());
                            // The keyboard is hidden right after submitting so the user can see
                            // the result; codes shorter or longer than six characters are never
                            // submitted.
                            KeyboardUtil.hideKeyboard(OtpActivity.this);
                        }
                    }
                }
        );

        ViewUtils.setOnClickListener(resendButton, this::onResendClick);
    }

    @Override
    public void onBackPressed() {
        viewModel.invokeCancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested in onResume rather than initViews, so it is asked for once the
        // activity is in the foreground.
        if (!hasRequestedFocus) {
            otpInput.requestFocus();
            hasRequestedFocus = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairing registration in onStart with unregistration in onStop means broadcast codes only
        // reach the field while the activity is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("isam.otp"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
    }

    @Override
    public void onDestroy() {
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A received code is written into the field, which fires the text watcher, so a six-character
     * code is submitted exactly as if it had been typed.
     */
    public BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String otp = intent.getStringExtra("otp");
            otpInput.setText(otp);
        }
    };

    public void startCountdowns() {
        final long totalTime = 300_000;

        // Pending text is cleared before the timers restart, so a new countdown begins with an
        // empty field.
        otpInput.clearPendingText();
        resendButton.setEnabled(false);
        progressBar.setProgress(100);

        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
        expiryTimer = new CountDownTimer(totalTime, 100) {
            @Override
            public void onFinish() {
                progressBar.setProgress(0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the percentage of the five minutes left; with 150000 ms remaining,
                // 150000 * 100 / 300000 gives 50. The product is computed in long arithmetic, so
                // it does not overflow.
                int progress = (int) ((millisUntilFinished * 100) / totalTime);
                progressBar.setProgress(progress);
            }
        };
        expiryTimer.start();

        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // The resend countdown lasts 30 seconds and ticks every 100 ms, keeping the button
        // disabled until onFinish enables it and restores its normal text and color.
        resendTimer = new CountDownTimer(30000, 100) {
            @Override
            public void onFinish() {
                resendButton.setText(getString(R.string.otp_resend));
                resendButton.setTextColor(getColor(R.color.otp_resend_enabled));
                resendButton.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {

                int millis = (int) millisUntilFinished;

                // Remaining milliseconds become m:ss text; at 29500 ms, seconds is 29 and minutes
                // is 0, which gives "0:29".
                int seconds = (millis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                String text = String.format(Locale.ENGLISH, "%01d:%02d", minutes, seconds);
                resendButton.setTextColor(getColor(R.color.otp_resend_disabled));
                resendButton.setText(getString(R.string.otp_resend_countdown, text));
            }
        };
        resendTimer.start();
    }
}
