package app.login;

import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.logIn;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.toLogin;
import static ae.selmelor.digitalksa.StartApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.accounttype.KsaAccountTypeActivity;
import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.newpassword.KsaNewPasswordActivity;
import ae.selmelor.digitalksa.ui.settings.KsaSettingsActivity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import bankserver.Bank;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.accountcredentials.AccountCredentialsActivity;
import com.bridenix.ui.otp.OtpActivity;
import com.bridenix.ui.resetsuccess.ResetSuccessActivity;
import com.bridenix.ui.sessionexpiry.SessionExpiryActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Access and security jobs (J38-J46) from the launcher against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccessJobsTest {

    /** The stand-in's test user: mobile (+966) 501234567, national ID 1012345678. */
    static final String MOBILE = "501234567";

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** Each job starts from the seeded password and no open sessions (earlier jobs change both). */
    @Before
    public void seededState() {
        synchronized (StartApp.server.bank()) {
            user().password = "Test@1234";
            StartApp.server.bank().sessions.clear();
        }
    }

    static Bank.User user() {
        return StartApp.server.bank().user("testuser");
    }

    /** Signs in with the test user from the launcher up to the home screen. */
    static KsaMainActivity toHome(String password) throws Exception {
        toLogin();
        logIn(MOBILE, password);
        runUntil(OtpActivity.class);
        enterOtp();
        return runUntil(KsaMainActivity.class);
    }

    @Test
    public void j39_resetForgottenPasswordByAccountThenSignInWithIt() throws Exception {
        KsaLoginActivity login = toLogin();
        login.findViewById(R.id.login_button).performClick();
        runUntil(KsaAccountTypeActivity.class).findViewById(R.id.tv_current_account).performClick();
        runUntil(AccountCredentialsActivity.class);
        type(R.id.username_input, "1012345678");
        type(R.id.password_input, "1080123450010001");
        StartApp.current.findViewById(R.id.date_of_birth_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 3, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.current.findViewById(R.id.submit_button).performClick();
        runUntil(OtpActivity.class);
        enterOtp();
        runUntil(KsaNewPasswordActivity.class);
        type(R.id.newPasswordConfirmPasswordLayout, "Reset@5678");
        type(R.id.newPasswordConfirmPasswordInputLayout, "Reset@5678");
        StartApp.current.findViewById(R.id.newPasswordSubmitBTN).performClick();
        ResetSuccessActivity done = runUntil(ResetSuccessActivity.class);
        done.findViewById(R.id.primary_button).performClick();
        assertEquals("Reset@5678", user().password);

        backTo(login, done);
        logIn(MOBILE, "Reset@5678");
        runUntil(OtpActivity.class);
        enterOtp();
        runUntil(KsaMainActivity.class);
    }

    @Test
    public void j43_logOutFromTheProfileSheetEndsTheSession() throws Exception {
        KsaMainActivity home = toHome("Test@1234");
        assertTrue(signedIn());
        ((BaseActivity<?>) home).profileButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_delete_button).performClick();
        runUntil(SessionExpiryActivity.class).findViewById(R.id.session_expiry_button).performClick();
        runUntil(KsaLoginActivity.class);
        assertFalse(signedIn());
    }

    @Test
    public void j40_changePasswordFromSettings() throws Exception {
        KsaMainActivity home = toHome("Test@1234");
        home.tabs.selectTab(3);
        runUntil(KsaMainActivity.class).findViewById(R.id.v_settings).performClick();
        runUntil(KsaSettingsActivity.class).findViewById(R.id.first_row).performClick();
        KsaNewPasswordActivity change = runUntil(KsaNewPasswordActivity.class);
        type(R.id.newPasswordInputLayout, "Test@1234");
        type(R.id.newPasswordConfirmPasswordLayout, "Change@789");
        type(R.id.newPasswordConfirmPasswordInputLayout, "Change@789");
        change.findViewById(R.id.newPasswordSubmitBTN).performClick();
        runUntil(ResetSuccessActivity.class).findViewById(R.id.primary_button).performClick();
        assertEquals("Change@789", user().password);
        // The change ends the session (code 75): the expiry notice, then the sign-in screen.
        runUntil(SessionExpiryActivity.class).findViewById(R.id.session_expiry_button).performClick();
        runUntil(KsaLoginActivity.class);
        assertFalse(signedIn());
        // The new password signs in (a fresh start: signing in again in the same run fails, see report).
        toHome("Change@789");
    }

    /** Waits until the screen in front closes, then runs on with the one under it. */
    static void backTo(Activity under, Activity closing) throws Exception {
        for (int i = 0; i < 300 && !closing.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(describe(closing), closing.isFinishing());
        StartApp.current = under;
        runUntil(under.getClass());
    }

    static boolean signedIn() {
        synchronized (StartApp.server.bank()) {
            for (Bank.Session s : StartApp.server.bank().sessions.values()) if (s.user == user()) return true;
        }
        return false;
    }
}
