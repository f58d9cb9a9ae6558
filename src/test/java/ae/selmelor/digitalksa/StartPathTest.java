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

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;


import bankserver.Bank;

import com.bridenix.R;

import com.bridenix.ui.otp.OtpActivity;

import org.junit.Test;

/** The start path (jobs J1-J4) from the launcher against the bank server stand-in. */
public class StartPathTest extends BankServerTestBase {

    /** The stand-in's test user signs in with the mobile number (+966) 501234567. */
    static final String MOBILE = "501234567";

    @Test
    public void j1_splashLoadsStartUpDataAndShowsLogin() throws Exception {
        KsaLoginActivity login = toLogin();
        assertTrue(describe(login), login.findViewById(R.id.login_password).isShown());
    }

    @Test
    public void j2_wrongPasswordIsRefusedThenLoginWithOtpReachesHome() throws Exception {
        toLogin();
        logIn(MOBILE, "Wrong@1234");
        String screen = describe(runUntil(KsaLoginActivity.class));
        assertTrue(screen, screen.contains(StartApp.current.getString(R.string.error_invalid_credentials)));

        signIn(MOBILE, "Test@1234");
    }

    @Test
    public void j3_languageSwitchOnLoginScreen() throws Exception {
        KsaLoginActivity login = toLogin();
        tap(login.findViewById(R.id.btn_language));
        KsaLoginActivity arabic = StartApp.runUntilNew(login);
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void j4_homeShowsTheUsersAccounts() throws Exception {
        toLogin();
        logIn(MOBILE, "Test@1234");
        runUntil(OtpActivity.class);
        enterOtp();
        Bank.Account card = StartApp.server.bank().accounts.stream().filter(a -> a.kind.equals("CREDIT")).findFirst().get();
        String home = StartApp.runUntilShown(KsaMainActivity.class, card.name);
        assertTrue(home, home.contains(card.name));

        // Pulling the accounts down loads them again, now with the current account (the profile has come in).
        StartApp.pullAccounts();
        Bank.Account current = StartApp.server.bank().accounts.stream().filter(a -> a.kind.equals("CURRENT")).findFirst().get();
        String digits = current.number.substring(current.number.length() - 4);
        home = StartApp.runUntilShown(KsaMainActivity.class, digits);
        assertTrue(home, home.contains(digits));
    }
}
