/*
 * Default Navigator that maps each screen request to a fixed Activity class and builds the dialogs
 * and helpers the interface asks for. Most methods return a class literal, so changing a
 * destination means changing one return statement. In showConfirmDialog the positive button runs
 * confirmDialogClick, which calls the activity's onPrepare and then dismisses the dialog.
 */
package com.bridenix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import countrypicker.CountryCodeView;
import countrypicker.CountryPicker;

import flow.Controller;
import flow.FlowItem;
import flow.FlowListener;

import com.bridenix.R;
import com.bridenix.ui.cardactivate.CardPinActivity;
import com.bridenix.ui.cardactivate.CardVerificationActivity;
import com.bridenix.ui.cardactivate.SuccessActivity;
import com.bridenix.ui.cardcredentials.CardCredentialsActivity;
import com.bridenix.ui.comp.SplashDialog;
import com.bridenix.ui.enablefingerprint.EnableFingerprintActivity;
import com.bridenix.ui.newpassword.NewPasswordActivity;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.resetsuccess.ResetSuccessActivity;
import com.bridenix.ui.sessionexpiry.SessionExpiryActivity;
import com.bridenix.ui.splash.SplashActivity;
import com.bridenix.ui.transferamount.TransferAmountActivity;

import app.dialog.ActivityDialogBuilder;
import app.dialog.ProgressDialog;
import app.login.BaseLoginActivity;
import app.onboarding.OnboardingActivity;

import theme.ThemedContext;

import java.util.List;

public class NavigatorImpl implements Navigator {
    @Override
    public Class<? extends Activity> getOnboardingScreen() {
        return OnboardingActivity.class;
    }

    @Override
    public Class<? extends Activity> getSplashScreen() {
        return SplashActivity.class;
    }

    @Override
    public Class<? extends ResetPinActivity> getResetPinScreen() {
        return ResetPinActivity.class;
    }

    @Override
    public Class<? extends SuccessActivity> getSuccessScreen() {
        return SuccessActivity.class;
    }

    @Override
    public Class<? extends ResetPinSuccessActivity> getResetPinSuccessScreen() {
        return ResetPinSuccessActivity.class;
    }

    @Override
    public void showConfirmDialog(BaseActivity activity, String title, String message) {

        // Themed with dialogTheme and made non-cancelable, leaving the positive button to close
        // it.
        new ActivityDialogBuilder(new ThemedContext(activity, R.style.dialogTheme), activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.positiveButton, (DialogInterface dialog, int which) ->
                        confirmDialogClick(activity, dialog, which))
                .setCancelable(false)
                .show();
    }

    @Override
    public Class<? extends CardVerificationActivity> getCardVerificationScreen() {
        return CardVerificationActivity.class;
    }

    @Override
    public Class<? extends CardCredentialsActivity> getCardCredentialsScreen() {
        return CardCredentialsActivity.class;
    }

    @Override
    public Class<? extends CardPinActivity> getCardPinScreen() {
        return CardPinActivity.class;
    }

    @Override
    public Class<? extends ResetSuccessActivity> getResetSuccessScreen() {
        return ResetSuccessActivity.class;
    }

    @Override
    public Class<? extends Activity> getDashboardScreen() {
        // The dashboard destination is BaseLoginActivity, not a separate dashboard class.
        return BaseLoginActivity.class;
    }

    @Override
    public Class<? extends NewPasswordActivity> getNewPasswordScreen() {
        return NewPasswordActivity.class;
    }

    @Override
    public Controller createController(Context context, List<FlowItem> items, FlowListener listener) {
        // Each call constructs a fresh Controller from the context, items and listener; nothing is
        // cached here.
        return new Controller(context, items, listener);
    }

    @Override
    public Class<? extends HelpActivity> getHelpScreen() {
        return HelpActivity.class;
    }

    @Override
    public void registerListener(CountryCodeView countryCodeView) {
        // Opens the picker at once instead of storing a listener, so calling this is what shows
        // the country list.
        CountryPicker.showPicker(countryCodeView);
    }

    @Override
    public ProgressDialog createProgressDialog(BaseActivity activity) {
        // Progress is shown with a new SplashDialog bound to the activity on each call.
        return new SplashDialog(activity);
    }

    @Override
    public Class<? extends ChangeAliasActivity> getChangeAliasScreen() {
        return ChangeAliasActivity.class;
    }

    @Override
    public Class<? extends TransferAmountActivity> getTransferAmountScreen() {
        return TransferAmountActivity.class;
    }

    @Override
    public Class<? extends Activity> getFingerprintScreen() {
        // The fingerprint destination is EnableFingerprintActivity.
        return EnableFingerprintActivity.class;
    }

    @Override
    public Class<? extends SessionExpiryActivity> getSessionExpiryScreen() {
        return SessionExpiryActivity.class;
    }

    @Override
    public BiometricFragment createFactory() {
        // Each call creates a new BiometricFragment; none is reused.
        return new BiometricFragment<>();
    }

    @Override
    public Class<? extends LocationsActivity> getLocationsScreen() {
        return LocationsActivity.class;
    }

    /**
     * Public and static so the lambda in showConfirmDialog can call it with the activity it
     * captured; onPrepare runs before dismiss, while the dialog is still showing.
     */
    public static void confirmDialogClick(BaseActivity activity, DialogInterface dialog, int which) {
        activity.onPrepare();
        dialog.dismiss();
    }
}
