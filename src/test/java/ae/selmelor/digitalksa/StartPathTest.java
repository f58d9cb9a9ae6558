package ae.selmelor.digitalksa;

import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.launch;
import static ae.selmelor.digitalksa.StartApp.logIn;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import bankserver.BankServer;

import com.bridenix.R;
import com.bridenix.ui.otp.OtpActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start path (jobs J1-J4) from the launcher against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void j1_splashLoadsStartUpDataAndShowsLogin() throws Exception {
        KsaLoginActivity login = launch(KsaLoginActivity.class);
        assertTrue(describe(login), login.findViewById(R.id.login_password).isShown());
    }

    @Test
    public void j2_wrongPasswordIsRefusedThenLoginWithOtpReachesHome() throws Exception {
        launch(KsaLoginActivity.class);
        logIn("testuser", "Wrong@1234");
        String screen = describe(runUntil(KsaLoginActivity.class));
        assertTrue(screen, screen.contains(StartApp.current.getString(R.string.error_invalid_credentials)));

        logIn("testuser", "Test@1234");
        runUntil(OtpActivity.class);
        enterOtp("testuser");
        runUntil(KsaMainActivity.class);
    }

    @Test
    public void j3_languageSwitchOnLoginScreen() throws Exception {
        KsaLoginActivity login = launch(KsaLoginActivity.class);
        login.findViewById(R.id.btn_language).performClick();
        KsaLoginActivity arabic = runUntil(KsaLoginActivity.class);
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void j4_homeShowsTheUsersAccounts() throws Exception {
        launch(KsaLoginActivity.class);
        logIn("testuser", "Test@1234");
        runUntil(OtpActivity.class);
        enterOtp("testuser");
        String home = describe(runUntil(KsaMainActivity.class));
        BankServer server = StartApp.server;
        assertTrue(home, home.contains(server.bank().accounts.get(0).name));
    }
}
