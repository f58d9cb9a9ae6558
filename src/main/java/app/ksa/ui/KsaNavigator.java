/*
 * Supplies the app's Navigator implementation. Most methods just name the activity class to start
 * for a given screen, mixing Ksa-prefixed subclasses (new password, onboarding, dashboard,
 * fingerprint) with the shared base screens. The remaining methods build UI helpers: the progress
 * dialog, the biometric fragment, the flow Controller and a confirm dialog. The class holds no
 * state, so each screen getter returns the same class on every call, and callers can query it
 * whenever they need a destination.
 */
package app.ksa.ui;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.enablefingerprint.KsaEnableFingerprintActivity;
import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.newpassword.KsaNewPasswordActivity;
import ae.selmelor.digitalksa.ui.welcome.KsaWelcomeActivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import flow.FlowListener;
import flow.FlowItem;
import flow.Controller;

import countrypicker.CountryCodeView;
import countrypicker.CountryPicker;

import theme.ThemedContext;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BiometricFragment;
import com.bridenix.ui.ChangeAliasActivity;
import com.bridenix.ui.HelpActivity;
import com.bridenix.ui.LocationsActivity;
import com.bridenix.ui.Navigator;
import com.bridenix.ui.cardactivate.CardPinActivity;
import com.bridenix.ui.cardactivate.CardVerificationActivity;
import com.bridenix.ui.cardactivate.SuccessActivity;
import com.bridenix.ui.cardcredentials.CardCredentialsActivity;
import com.bridenix.ui.comp.SplashDialog;
import com.bridenix.ui.newpassword.NewPasswordActivity;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.resetsuccess.ResetSuccessActivity;
import com.bridenix.ui.sessionexpiry.SessionExpiryActivity;
import com.bridenix.ui.splash.SplashActivity;
import com.bridenix.ui.transferamount.TransferAmountActivity;

import app.dialog.ActivityDialogBuilder;
import app.dialog.ProgressDialog;

import java.util.List;

public class KsaNavigator implements Navigator {

    @Override public Class<? extends NewPasswordActivity> getNewPasswordScreen() {
        return KsaNewPasswordActivity.class;
    }

    @Override public Class<? extends Activity> getSplashScreen() {
        return SplashActivity.class;
    }

    @Override public Class<? extends HelpActivity> getHelpScreen() {
        // Help resolves to the base HelpActivity, whereas MoreFragment's help row starts
        // KsaHelpActivity directly.
        return HelpActivity.class;
    }

    @Override public Class<? extends Activity> getOnboardingScreen() {
        return KsaWelcomeActivity.class;
    }

    @Override public Class<? extends Activity> getDashboardScreen() {
        // The dashboard destination is the login activity, so a request for the dashboard lands on
        // KsaLoginActivity.
        return KsaLoginActivity.class;
    }

    @Override public Class<? extends Activity> getFingerprintScreen() {
        return KsaEnableFingerprintActivity.class;
    }

    @Override public Class<? extends ChangeAliasActivity> getChangeAliasScreen() {
        return ChangeAliasActivity.class;
    }

    @Override public Class<? extends ResetPinActivity> getResetPinScreen() {
        return ResetPinActivity.class;
    }

    @Override public Class<? extends ResetPinSuccessActivity> getResetPinSuccessScreen() {
        return ResetPinSuccessActivity.class;
    }

    @Override public Class<? extends CardVerificationActivity> getCardVerificationScreen() {
        return CardVerificationActivity.class;
    }

    @Override public Class<? extends CardPinActivity> getCardPinScreen() {
        return CardPinActivity.class;
    }

    @Override public Class<? extends SuccessActivity> getSuccessScreen() {
        return SuccessActivity.class;
    }

    @Override public Class<? extends CardCredentialsActivity> getCardCredentialsScreen() {
        return CardCredentialsActivity.class;
    }

    @Override public Class<? extends SessionExpiryActivity> getSessionExpiryScreen() {
        return SessionExpiryActivity.class;
    }

    @Override public Class<? extends ResetSuccessActivity> getResetSuccessScreen() {
        return ResetSuccessActivity.class;
    }

    @Override public Class<? extends TransferAmountActivity> getTransferAmountScreen() {
        return TransferAmountActivity.class;
    }

    @Override public void registerListener(CountryCodeView from) {
        // Nothing is registered or stored here; the picker is shown at once for the given view.
        CountryPicker.showPicker(from);
    }

    @Override public ProgressDialog createProgressDialog(BaseActivity activity) {
        // Each call builds a new SplashDialog for the given activity, and nothing is cached.
        return new SplashDialog(activity);
    }

    @Override
    public void showConfirmDialog(BaseActivity activity, String title, String message) {

        // The activity is wrapped in DialogTheme to style the dialog, and the builder also
        // receives the bare activity.
        ThemedContext context = new ThemedContext(activity, R.style.DialogTheme);
        // setCancelable(false) leaves the OK button as the intended way to close the dialog, and
        // that button routes through onConfirmClicked.
        new ActivityDialogBuilder(context, activity).setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> onConfirmClicked(activity, dialog, which))
                .setCancelable(false)
                .show();
    }

    private static void onConfirmClicked(BaseActivity activity, DialogInterface dialog, int which) {
        // onPrepare runs on the activity first, while the dialog is still showing; the dialog is
        // dismissed only afterward.
        activity.onPrepare();
        dialog.dismiss();
    }

    @Override public BiometricFragment createFactory() {
        // Returns a new BiometricFragment on every call, with its type argument inferred.
        return new BiometricFragment<>();
    }

    @Override public Controller createController(Context context, List<FlowItem> items, FlowListener controllerListener) {
        // The context, item list and listener are passed unchanged to the Controller constructor.
        return new Controller(context, items, controllerListener);
    }

    @Override public Class<? extends LocationsActivity> getLocationsScreen() {
        return LocationsActivity.class;
    }


}
