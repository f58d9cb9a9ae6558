/*
 * Drives the app from its launcher through the start path against the test bank server, which
 * BankServerTestBase starts once for the class, so server data changed by one test is still there
 * in the next. Each test starts over through StartApp.launch, which aborts flows left running by
 * an earlier test, then taps real controls and uses runUntil to wait until the expected screen has
 * stayed in front. It then checks what that screen shows or what the server holds. The update
 * tests first set the fake Play Core update manager to offer an update, so that the splash sees
 * one when it starts.
 */
package ae.selmelor.digitalksa;

import static ae.selmelor.digitalksa.StartApp.tap;
import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.toLogin;
import static ae.selmelor.digitalksa.StartApp.logIn;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.welcome.KsaWelcomeActivity;


import bankserver.Bank;

import com.bridenix.R;

import com.bridenix.ui.otp.OtpActivity;
import com.bridenix.ui.splash.SplashActivity;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start path (jobs J1-J4, the update prompt J44) from the launcher against the bank server stand-in. */
public class StartPathTest extends BankServerTestBase {

    /** The stand-in's test user signs in with the mobile number (+966) 501234567. */
    static final String MOBILE = "501234567";

    @Test
    public void j1_splashLoadsStartUpDataAndShowsLogin() throws Exception {
        // toLogin taps past the welcome pages if they show. Checking that the password field is
        // shown, not merely found, proves the login screen was laid out and is visible.
        KsaLoginActivity login = toLogin();
        assertTrue(describe(login), login.findViewById(R.id.login_password).isShown());
    }

    @Test
    public void j2_wrongPasswordIsRefusedThenLoginWithOtpReachesHome() throws Exception {
        toLogin();
        // The wrong password must leave the app on the login screen. runUntil returns only once
        // that screen has stayed in front with no use case running, so the refusal has been shown
        // by then.
        logIn(MOBILE, "Wrong@1234");
        String screen = describe(runUntil(KsaLoginActivity.class));
        // The error string is looked up through the current activity, so it is in the same
        // language as the screen's text.
        assertTrue(screen, screen.contains(StartApp.current.getString(R.string.error_invalid_credentials)));

        // The same login screen then takes the right password. signIn fails the test unless the
        // one-time code screen and then home each show within runUntil's wait.
        signIn(MOBILE, "Test@1234");
    }

    @Test
    public void j3_languageSwitchOnLoginScreen() throws Exception {
        KsaLoginActivity login = toLogin();
        // The language button recreates the screen. The old instance is kept so that runUntilNew
        // can wait until a different instance is in front.
        tap(login.findViewById(R.id.btn_language));
        KsaLoginActivity arabic = StartApp.runUntilNew(login);
        // The new instance's resources must carry Arabic as their first locale, which shows that
        // the recreation applied the switch.
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void j4_homeShowsTheUsersAccounts() throws Exception {
        toLogin();
        logIn(MOBILE, "Test@1234");
        runUntil(OtpActivity.class);
        enterOtp();
        // The credit account is the first kind that home lists after sign-in, so the test waits
        // for its name rather than only for the home screen.
        Bank.Account card = StartApp.server.bank().accounts.stream().filter(a -> a.kind.equals("CREDIT")).findFirst().get();
        String home = StartApp.runUntilShown(KsaMainActivity.class, card.name);
        assertTrue(home, home.contains(card.name));

        // Pulling the accounts down loads them again, now with the current account (the profile has come in).
        StartApp.pullAccounts();
        Bank.Account current = StartApp.server.bank().accounts.stream().filter(a -> a.kind.equals("CURRENT")).findFirst().get();
        // Only the last four digits are looked for, because home shows account numbers masked. For
        // a number ending 7788, the text searched for is 7788.
        String digits = current.number.substring(current.number.length() - 4);
        home = StartApp.runUntilShown(KsaMainActivity.class, digits);
        assertTrue(home, home.contains(digits));
    }

    @Test
    public void j44_flexibleUpdateShowsTheUpdateDialogWhoseUpdateStartsPlaysFlow() throws Exception {
        // The offered update is flexible, so before the tap the immediate update flow must not be
        // showing.
        FakeAppUpdateManager store = updateAvailable();
        updateDialog();
        assertFalse(store.isImmediateFlowVisible());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.update_button));
        // Each runUntil waits up to a minute for the splash to settle. Up to ten such rounds give
        // the update button's request time to reach the fake manager before the final assertion.
        for (int i = 0; i < 10 && !store.isImmediateFlowVisible(); i++) runUntil(SplashActivity.class);
        assertTrue(store.isImmediateFlowVisible());
    }

    @Test
    public void j44_notNowInTheUpdateDialogGoesOnToLogin() throws Exception {
        FakeAppUpdateManager store = updateAvailable();
        updateDialog();
        // Not now must let the start go on as if no update were offered: first welcome or login,
        // then past welcome, while the fake manager still shows no update flow.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.not_now_button));
        runUntil(KsaWelcomeActivity.class, KsaLoginActivity.class);
        StartApp.pastWelcome();
        assertFalse(store.isImmediateFlowVisible());
    }

    @Test
    public void updateRules_anUpdateTheBankForcesStartsPlaysFlowWithoutTheDialog() throws Exception {
        FakeAppUpdateManager store = updateAvailable();
        // Adding the offered version to the bank's forced list makes the app start the update flow
        // itself. The finally block empties the list again because the server, and its data, lasts
        // for the whole class.
        StartApp.server.bank().forcedUpdateVersions.add("2.3.4");
        try {
            StartApp.launch(SplashActivity.class);
            for (int i = 0; i < 10 && !store.isImmediateFlowVisible(); i++) runUntil(SplashActivity.class);
        } finally {
            StartApp.server.bank().forcedUpdateVersions.clear();
        }
        assertTrue(store.isImmediateFlowVisible());
        // The dialog title looked up in the app's current language must be absent, which shows
        // that the forced path skipped the dialog.
        assertFalse(describe(StartApp.current), describe(StartApp.current).contains(StartApp.current.getString(R.string.update_dialog_title)));
    }

    /** The Play Store stand-in offers version code 1020304 (version 2.3.4), which the bank leaves flexible. */
    static FakeAppUpdateManager updateAvailable() {
        // The cast works only because AppUpdateManagerFactory hands out a FakeAppUpdateManager
        // under this test setup. A real manager would make it throw.
        FakeAppUpdateManager store = (FakeAppUpdateManager) AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication());
        store.setUpdateAvailable(1020304);
        return store;
    }

    /** Starts the app and runs it until the splash shows the update dialog. */
    static void updateDialog() throws Exception {
        StartApp.launch(SplashActivity.class);
        String title = StartApp.current.getString(R.string.update_dialog_title);
        // The dialog may open after the splash first settles. describe also lists an open dialog,
        // so the splash is run again until the title shows.
        String splash = StartApp.runUntilShown(SplashActivity.class, title);
        assertTrue(splash, splash.contains(title));
    }
}
