package app.accounts;

import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.logIn;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.toLogin;
import static org.junit.Assert.assertTrue;

import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import com.bridenix.ui.CashbackProgramActivity;
import com.bridenix.ui.otp.OtpActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Accounts and cards jobs (J5-J13, J15) from the launcher against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** Logs the stand-in's user in and returns the home screen. */
    static KsaMainActivity home() throws Exception {
        toLogin();
        logIn("501234567", "Test@1234");
        runUntil(OtpActivity.class);
        enterOtp();
        return runUntil(KsaMainActivity.class);
    }

    @Test
    public void j15_cardsTabOpensCashbackProgramme() throws Exception {
        KsaMainActivity home = home();
        home.tabs.selectTab(1);
        runUntil(KsaMainActivity.class).findViewById(com.bridenix.R.id.btn_credit_learn_more).performClick();
        String screen = describe(runUntil(CashbackProgramActivity.class));
        assertTrue(screen, StartApp.current instanceof CashbackProgramActivity);
    }
}
