/*
 * Declares where screens send the user and which helpers they receive. Each destination
 * (onboarding, splash, card activation, PIN and password reset, dashboard, help, transfers,
 * session expiry, locations) is an Activity class to launch. Factories cover dialogs, a flow
 * Controller and a BiometricFragment. Callers depend only on this interface, so an implementation
 * can change any destination without touching them.
 */
package com.bridenix.ui;

import android.app.Activity;
import android.content.Context;

import app.dialog.ProgressDialog;

import countrypicker.CountryCodeView;

import flow.Controller;
import flow.FlowItem;
import flow.FlowListener;

import com.bridenix.ui.cardactivate.CardPinActivity;
import com.bridenix.ui.cardactivate.CardVerificationActivity;
import com.bridenix.ui.cardactivate.SuccessActivity;
import com.bridenix.ui.cardcredentials.CardCredentialsActivity;
import com.bridenix.ui.newpassword.NewPasswordActivity;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.resetsuccess.ResetSuccessActivity;
import com.bridenix.ui.sessionexpiry.SessionExpiryActivity;
import com.bridenix.ui.transferamount.TransferAmountActivity;

import java.util.List;

public interface Navigator {

    Class<? extends Activity> getOnboardingScreen();

    Class<? extends Activity> getSplashScreen();

    Class<? extends ResetPinActivity> getResetPinScreen();

    Class<? extends SuccessActivity> getSuccessScreen();

    Class<? extends ResetPinSuccessActivity> getResetPinSuccessScreen();

    /**
     * Shows a title and message with a single confirm action tied to the given activity.
     */
    void showConfirmDialog(BaseActivity activity, String title, String message);

    Class<? extends CardVerificationActivity> getCardVerificationScreen();

    Class<? extends CardCredentialsActivity> getCardCredentialsScreen();

    Class<? extends CardPinActivity> getCardPinScreen();

    Class<? extends ResetSuccessActivity> getResetSuccessScreen();

    Class<? extends Activity> getDashboardScreen();

    Class<? extends NewPasswordActivity> getNewPasswordScreen();

    /**
     * Builds a Controller over the given flow items that reports to the listener.
     */
    Controller createController(Context context, List<FlowItem> items, FlowListener listener);

    Class<? extends HelpActivity> getHelpScreen();

    /**
     * Takes the view a country code is chosen for; NavigatorImpl responds by opening the country
     * picker on it.
     */
    void registerListener(CountryCodeView countryCodeView);

    ProgressDialog createProgressDialog(BaseActivity activity);

    Class<? extends ChangeAliasActivity> getChangeAliasScreen();

    Class<? extends TransferAmountActivity> getTransferAmountScreen();

    Class<? extends Activity> getFingerprintScreen();

    Class<? extends SessionExpiryActivity> getSessionExpiryScreen();

    /**
     * NavigatorImpl returns a new instance on each call.
     */
    BiometricFragment createFactory();

    Class<? extends LocationsActivity> getLocationsScreen();
}
