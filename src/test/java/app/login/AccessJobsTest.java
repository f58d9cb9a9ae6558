/*
 * Drives the app's login, registration, password and push-notification screens under Robolectric
 * and checks what each flow leaves in the in-process bank server. Each test moves through screens
 * with the StartApp helpers: tap and type act on the current activity, and runUntil advances until
 * the named activity is in front. After a flow, the test reads Bank state such as the user's
 * password, registered flag or sessions. seededState restores the password and clears the sessions
 * before every test, because the server is static and shared between tests. The helpers at the end
 * bundle repeated navigation; backTo re-points StartApp.current to an activity opened earlier.
 */
package app.login;

import static ae.selmelor.digitalksa.StartApp.tap;
import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.home;
import static ae.selmelor.digitalksa.StartApp.logIn;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.signIn;
import static ae.selmelor.digitalksa.StartApp.toLogin;
import static ae.selmelor.digitalksa.StartApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.selmelor.digitalksa.BankServerTestBase;
import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.accounttype.KsaAccountTypeActivity;
import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.newpassword.KsaNewPasswordActivity;
import ae.selmelor.digitalksa.ui.settings.KsaSettingsActivity;
import ae.selmelor.digitalksa.ui.welcome.KsaWelcomeActivity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.DatePicker;

import bankserver.Bank;

import com.bridenix.R;
import com.bridenix.push.FabFirebaseMessagingService;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.accountcredentials.AccountCredentialsActivity;
import com.bridenix.ui.cardcredentials.CardCredentialsActivity;
import com.bridenix.ui.otp.OtpActivity;
import com.bridenix.ui.resetsuccess.ResetSuccessActivity;
import com.bridenix.ui.sessionexpiry.SessionExpiryActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Access and security jobs (J38-J46) from the launcher against the bank server stand-in. */
public class AccessJobsTest extends BankServerTestBase {

    /** The stand-in's test user: mobile (+966) 501234567, national ID 1012345678. */
    static final String MOBILE = "501234567";

    /** Each job starts from the seeded password and no open sessions (earlier jobs change both). */
    @Before
    public void seededState() {
        // Locks the bank object, the same monitor that signedIn and the device seeding use, so the
        // reset is never seen half done.
        synchronized (StartApp.server.bank()) {
            user().password = "Test@1234";
            StartApp.server.bank().sessions.clear();
        }
    }

    /**
     * Looks the user up by key on every call, so it returns the object the bank holds at that
     * moment; signedIn relies on this for its identity comparison.
     */
    static Bank.User user() {
        return StartApp.server.bank().user("testuser");
    }

    @Test
    public void j39_resetForgottenPasswordByAccountThenSignInWithIt() throws Exception {
        KsaLoginActivity login = toLogin();
        tap(login.findViewById(R.id.login_button));
        // The current-account type leads to the account credentials form: the national ID goes in
        // username_input and the account number in password_input.
        tap(runUntil(KsaAccountTypeActivity.class).findViewById(R.id.tv_current_account));
        runUntil(AccountCredentialsActivity.class);
        type(R.id.username_input, "1012345678");
        type(R.id.password_input, "1080123450010001");
        tap(StartApp.current.findViewById(R.id.date_of_birth_container));
        // Idling the main looper lets the date picker dialog open before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based.
        picker.updateDate(1990, 3, 15);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs the dialog's date-set callback so the form holds the date before submit.
        shadowOf(Looper.getMainLooper()).idle();
        tap(StartApp.current.findViewById(R.id.submit_button));
        runUntil(OtpActivity.class);
        enterOtp();
        runUntil(KsaNewPasswordActivity.class);
        // In the reset flow no current password is typed; the field with this id takes the new
        // password and the next one its confirmation.
        type(R.id.newPasswordConfirmPasswordLayout, "Reset@5678");
        type(R.id.newPasswordConfirmPasswordInputLayout, "Reset@5678");
        tap(StartApp.current.findViewById(R.id.newPasswordSubmitBTN));
        ResetSuccessActivity done = runUntil(ResetSuccessActivity.class);
        tap(done.findViewById(R.id.primary_button));
        // The bank holds the new password as soon as the success screen is left.
        assertEquals("Reset@5678", user().password);

        // Waits for the success screen to finish, then returns to the same login instance so
        // signIn starts from it.
        backTo(login, done);
        signIn(MOBILE, "Reset@5678");
    }

    @Test
    public void j43_logOutFromTheProfileSheetEndsTheSession() throws Exception {
        KsaMainActivity home = home();
        // home() has signed in, so the bank holds a session for the test user.
        assertTrue(signedIn());
        tap(((BaseActivity<?>) home).profileButton);
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.profile_delete_button));
        tap(runUntil(SessionExpiryActivity.class).findViewById(R.id.session_expiry_button));
        runUntil(KsaLoginActivity.class);
        // The session that signedIn found earlier is now gone at the server.
        assertFalse(signedIn());
    }

    @Test
    public void j40_changePasswordFromSettings() throws Exception {
        KsaNewPasswordActivity change = changePasswordScreen();
        // The current-password field must match the seeded value that seededState guarantees.
        type(R.id.newPasswordInputLayout, "Test@1234");
        type(R.id.newPasswordConfirmPasswordLayout, "Change@789");
        type(R.id.newPasswordConfirmPasswordInputLayout, "Change@789");
        tap(change.findViewById(R.id.newPasswordSubmitBTN));
        tap(runUntil(ResetSuccessActivity.class).findViewById(R.id.primary_button));
        assertEquals("Change@789", user().password);
        // The change ends the session (code 75): the expiry notice, then the sign-in screen.
        tap(runUntil(SessionExpiryActivity.class).findViewById(R.id.session_expiry_button));
        runUntil(KsaLoginActivity.class);
        assertFalse(signedIn());
        // The new password signs in on the same login screen, without restarting the app.
        signIn(MOBILE, "Change@789");
    }

    @Test
    public void j42_settingsShowTheDevicesRegisteredWithTheBank() throws Exception {
        synchronized (StartApp.server.bank()) {
            // Stored names end in "_1"; the assertion below looks only for the text before that
            // suffix.
            StartApp.server.bank().devices.add(device("d-iphone", "A", "Sara's iPhone_1"));
            StartApp.server.bank().devices.add(device("d-pixel", "G", "Pixel 8_1"));
        }
        settings();
        // The device list arrives asynchronously, so the test waits until one device name is
        // rendered before reading the whole screen.
        String shown = StartApp.runUntilShown(KsaSettingsActivity.class, "Pixel 8");
        assertTrue(shown, shown.contains("Sara's iPhone") && shown.contains("Pixel 8"));
    }

    /** A device of the test user's with biometric sign-in on, as the bank keeps it. */
    static JsonObject device(String deviceId, String platform, String name) {
        // The name argument is stored under phoneNumber, and userName links the device to the test
        // user.
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", deviceId);
        d.addProperty("platform", platform);
        d.addProperty("phoneNumber", name);
        d.addProperty("user", user().userName);
        return d;
    }

    @Test
    public void j38_registerForOnlineBankingByAccountThenSignIn() throws Exception {
        KsaLoginActivity login = toLogin();
        // The third login button starts registration instead of the password reset that
        // login_button starts.
        tap(login.findViewById(R.id.login_button_third));
        tap(runUntil(KsaAccountTypeActivity.class).findViewById(R.id.tv_current_account));
        runUntil(AccountCredentialsActivity.class);
        type(R.id.username_input, "1098765432");
        type(R.id.password_input, "1080987650020001");
        pickBirthDate(1988, 1, 20);
        tap(StartApp.current.findViewById(R.id.submit_button));
        runUntil(OtpActivity.class);
        enterOtp();
        runUntil(KsaNewPasswordActivity.class);
        type(R.id.newPasswordConfirmPasswordLayout, "Sara@2024x");
        type(R.id.newPasswordConfirmPasswordInputLayout, "Sara@2024x");
        tap(StartApp.current.findViewById(R.id.newPasswordSubmitBTN));
        ResetSuccessActivity done = runUntil(ResetSuccessActivity.class);
        tap(done.findViewById(R.id.primary_button));
        // The bank keys the newly registered customer by the national ID typed into the form.
        Bank.User sara = StartApp.server.bank().user("1098765432");
        assertTrue(sara.registered);
        assertEquals("Sara@2024x", sara.password);

        backTo(login, done);
        signIn("551234567", "Sara@2024x");
    }

    @Test
    public void passwordRules_newEqualToOldAndDifferingConfirmationAreRefused() throws Exception {
        KsaNewPasswordActivity change = changePasswordScreen();
        // When all three fields hold the current password, the change is refused with the
        // error_confirm_password message.
        type(R.id.newPasswordInputLayout, "Test@1234");
        type(R.id.newPasswordConfirmPasswordLayout, "Test@1234");
        type(R.id.newPasswordConfirmPasswordInputLayout, "Test@1234");
        tap(change.findViewById(R.id.newPasswordSubmitBTN));
        assertShows(R.string.error_confirm_password, runUntil(KsaNewPasswordActivity.class));
        // A confirmation differing from the new password in its last character is refused with
        // error_password_format.
        type(R.id.newPasswordConfirmPasswordLayout, "Change@789");
        type(R.id.newPasswordConfirmPasswordInputLayout, "Change@780");
        tap(change.findViewById(R.id.newPasswordSubmitBTN));
        assertShows(R.string.error_password_format, runUntil(KsaNewPasswordActivity.class));
        // An empty current-password field is refused with a literal prompt rather than a resource
        // lookup.
        type(R.id.newPasswordInputLayout, "");
        type(R.id.newPasswordConfirmPasswordInputLayout, "Change@789");
        tap(change.findViewById(R.id.newPasswordSubmitBTN));
        String screen = describe(runUntil(KsaNewPasswordActivity.class));
        assertTrue(screen, screen.contains("Please enter your current password"));
        // None of the three refusals reached the bank: the seeded password is unchanged.
        assertEquals("Test@1234", user().password);
    }

    @Test
    public void otpRules_wrongCodeIsRefusedThenTheRightOneSignsIn() throws Exception {
        toLogin();
        logIn(MOBILE, "Test@1234");
        runUntil(OtpActivity.class);
        String sent = StartApp.server.lastOtp();
        // Changes only the first digit, to '2' if it is '1' and to '1' otherwise, so the code is
        // wrong but keeps its length: "123456" becomes "223456" and "456789" becomes "156789".
        type(R.id.otpEditText, (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        assertShows(R.string.otpIncorrect, runUntil(OtpActivity.class));
        // Closes the error dialog before the right code is entered.
        ShadowDialog.getLatestDialog().dismiss();
        enterOtp();
        runUntil(KsaMainActivity.class);
    }

    @Test
    public void registrationRules_birthDateUnder18AndShortAccountNumberAreRefused() throws Exception {
        KsaLoginActivity login = toLogin();
        tap(login.findViewById(R.id.login_button_third));
        tap(runUntil(KsaAccountTypeActivity.class).findViewById(R.id.tv_current_account));
        AccountCredentialsActivity form = runUntil(AccountCredentialsActivity.class);
        // The birth date picker offers no day later than 18 years back (plus one day).
        tap(form.findViewById(R.id.date_of_birth_container));
        shadowOf(Looper.getMainLooper()).idle();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // latest is now minus 18 years plus one day, time of day included, so maxDate is compared
        // in milliseconds.
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -18);
        latest.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(picker.getMaxDate() <= latest.getTimeInMillis());
        // The day the picker opens on must also not be after that limit.
        assertFalse(new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()).after(latest));
        ShadowDialog.getLatestDialog().dismiss();
        // A 15-digit account number is refused with the form's message; nothing goes to the bank.
        type(R.id.username_input, "1098765432");
        // This account number has 15 digits; the accepted ones above have 16.
        type(R.id.password_input, "108098765002000");
        pickBirthDate(1988, 1, 20);
        // The last issued code is the marker for a request reaching the bank: if it is unchanged
        // after submit, no code was sent.
        String otpBefore = StartApp.server.lastOtp();
        tap(form.findViewById(R.id.submit_button));
        assertShows(R.string.resultCode16Error, runUntil(AccountCredentialsActivity.class));
        assertEquals(otpBefore, StartApp.server.lastOtp());
        // A customer already registered is refused by the bank: the form stays with the error, no code is sent.
        type(R.id.username_input, "1012345678");
        type(R.id.password_input, "1080123450010001");
        pickBirthDate(1990, 3, 15);
        // Keeps the current dialog so the bank's error dialog can be told apart from an older one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tap(form.findViewById(R.id.submit_button));
        // runUntil stops at whichever of the three screens is in front; identity with form proves
        // the flow went neither to OTP nor to the new password.
        assertTrue(describe(form), runUntil(AccountCredentialsActivity.class, KsaNewPasswordActivity.class, OtpActivity.class) == form);
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(otpBefore, StartApp.server.lastOtp());
        assertTrue(user().registered);
    }

    @Test
    public void j46_pushMessageShowsItsAlertAsNotification() throws Exception {
        toLogin();
        // Builds the messaging service through its lifecycle so it can post notifications in the
        // shadow NotificationManager.
        FabFirebaseMessagingService service = Robolectric.setupService(FabFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com")
                .addData("alert", "Your salary of SAR 18,000.00 was credited").addData("type", "credit").build());
        // A data message with no alert key; the count of one below requires that it posts nothing.
        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com").addData("type", "silent").build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your salary of SAR 18,000.00 was credited", shadowOf(shown.get(0)).getContentText());
        // The title comes from the app's resource; the text is the alert value verbatim.
        assertEquals(service.getString(R.string.notificationTitle), shadowOf(shown.get(0)).getContentTitle());
    }

    @Test
    public void j45_welcomePagesSwipeAndSkipOpensRegistrationByCard() throws Exception {
        KsaWelcomeActivity welcome = (KsaWelcomeActivity) StartApp.launch(KsaWelcomeActivity.class);
        TextView description = welcome.findViewById(R.id.description_text);
        swipeLeft(welcome.findViewById(R.id.tutorial_panel));
        // Two simulated seconds let the page change and text update settle before the description
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(welcome.getString(R.string.onboarding_description_1), description.getText().toString());
        swipeLeft(welcome.findViewById(R.id.tutorial_panel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(welcome.getString(R.string.onboarding_description_2), description.getText().toString());
        // "Skip" starts registration (code 11): the card details form.
        tap(welcome.findViewById(R.id.skip_button));
        CardCredentialsActivity form = runUntil(CardCredentialsActivity.class);
        assertTrue(form.findViewById(R.id.card_number_input).isShown());
    }

    /** A quick finger stroke from right to left across the view. */
    static void swipeLeft(View view) {
        // All events share one down time; x falls from 600 to 100 at a fixed y in 50 ms, so the
        // panel sees a fast leftward fling ended by ACTION_UP.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /**
     * Repeats the inline picker steps from the reset test: open, idle, set, confirm, idle.
     */
    static void pickBirthDate(int year, int month, int day) {
        tap(StartApp.current.findViewById(R.id.date_of_birth_container));
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen (or its dialog) shows the app's message (format arguments aside). */
    static void assertShows(int message, Activity screen) {
        // Cuts from the first positional placeholder to the end, so only the fixed lead text is
        // sought: "Limit is %1$s SAR" becomes "Limit is ". Text with no placeholder is used whole.
        String text = screen.getString(message).replaceAll("%\\d\\$s.*", "");
        assertTrue(text + " not in " + describe(screen), describe(screen).contains(text));
    }

    /** Waits until the screen in front closes, then runs on with the one under it. */
    static void backTo(Activity under, Activity closing) throws Exception {
        // At most 300 rounds of 100 ms of looper time plus a real 20 ms sleep, which gives the
        // server's thread time to answer.
        for (int i = 0; i < 300 && !closing.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(describe(closing), closing.isFinishing());
        // StartApp tracks only the front screen, so the earlier activity must be made current
        // again before runUntil can resume it.
        StartApp.current = under;
        runUntil(under.getClass());
    }

    static boolean signedIn() {
        synchronized (StartApp.server.bank()) {
            // Compares by identity with the bank's own user object, under the same lock that
            // seededState takes when it clears sessions.
            for (Bank.Session s : StartApp.server.bank().sessions.values()) if (s.user == user()) return true;
        }
        return false;
    }

    /** Signs in and opens the password change from the more tab's settings. */
    static KsaNewPasswordActivity changePasswordScreen() throws Exception {
        // In settings, the first row opens the password change screen.
        tap(settings().findViewById(R.id.first_row));
        return runUntil(KsaNewPasswordActivity.class);
    }

    /** Signs in and opens the settings from the more tab. */
    static KsaSettingsActivity settings() throws Exception {
        // home() signs in first; tab index 3 brings the v_settings entry on screen, and runUntil
        // lets the switch settle before the tap.
        home().tabs.selectTab(3);
        tap(runUntil(KsaMainActivity.class).findViewById(R.id.v_settings));
        return runUntil(KsaSettingsActivity.class);
    }
}
