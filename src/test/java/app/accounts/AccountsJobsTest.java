package app.accounts;

import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.logIn;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.toLogin;
import static ae.selmelor.digitalksa.StartApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.view.View;

import app.cards.CardsFragment;

import com.bridenix.ui.CashbackProgramActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.otp.OtpActivity;

import lib.ibm.model.Card;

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

    /** Home -> cards tab: the tab shows the user's cards from the server (code 2); returns the tab. */
    static CardsFragment cardsTab() throws Exception {
        home().tabs.selectTab(1);
        CardsFragment tab = (CardsFragment) runUntil(KsaMainActivity.class).currentFragment;
        assertEquals(describe(StartApp.current), 4, tab.viewModel.cards.size());
        return tab;
    }

    @Test
    public void j11_lockAndUnlockCard() throws Exception {
        CardsFragment tab = cardsTab();
        String id = tab.viewModel.getSelectedCard().getId();
        tab.cardLockButtonView.performClick();
        runUntil(KsaMainActivity.class);
        assertEquals("O", StartApp.server.bank().card(id).blockCode);
        assertEquals(Card.Status.LOCKED, tab.viewModel.getSelectedCard().getStatus2());
        assertEquals(View.VISIBLE, tab.unlockButtonView.getVisibility());
        tab.unlockButtonView.performClick();
        runUntil(KsaMainActivity.class);
        assertEquals("-", StartApp.server.bank().card(id).blockCode);
        assertEquals(Card.Status.ACTIVE, tab.viewModel.getSelectedCard().getStatus2());
    }

    /** J12's check: the PIN reset screen (cards tab -> PIN) refuses a confirmation that differs and sends nothing. */
    @Test
    public void j12_resetPinRefusesDifferentConfirmation() throws Exception {
        CardsFragment tab = cardsTab();
        String id = tab.viewModel.getSelectedCard().getId();
        String pin = StartApp.server.bank().card(id).pin;
        tab.cardPinButtonView.performClick();
        ResetPinActivity screen = runUntil(ResetPinActivity.class);
        type(com.bridenix.R.id.pin_input, "4826");
        type(com.bridenix.R.id.confirm_pin_input, "4862");
        screen.findViewById(com.bridenix.R.id.primary_button).performClick();
        runUntil(ResetPinActivity.class);
        assertEquals(screen.getString(com.bridenix.R.string.error_invalid_password),
                ActionableTextInputLayout.getErrorView(screen.findViewById(com.bridenix.R.id.confirm_pin_input)).getText().toString());
        assertEquals(pin, StartApp.server.bank().card(id).pin);
    }
}
