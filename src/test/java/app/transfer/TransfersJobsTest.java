package app.transfer;

import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.logIn;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.toLogin;

import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.transfermenu.MenuActivity;

import android.os.Looper;

import java.time.Duration;

import com.bridenix.ui.beneficiaries.BeneficiariesActivity;
import com.google.gson.JsonElement;

import com.bridenix.R;
import com.bridenix.ui.otp.OtpActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beneficiaries and transfers (J16-J19) from the app's start against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransfersJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** Logs in and opens the transfer menu from the home screen's action button. */
    static MenuActivity menu() throws Exception {
        toLogin();
        logIn("501234567", "Test@1234");
        runUntil(OtpActivity.class);
        enterOtp();
        runUntil(KsaMainActivity.class).findViewById(R.id.fab_menu).performClick();
        return runUntil(MenuActivity.class);
    }

    /** J16: the transfer menu's beneficiaries entry lists the user's beneficiaries from the server. */
    @Test
    public void j16_beneficiariesListShowsTheServersBeneficiaries() throws Exception {
        menu().findViewById(R.id.btn_beneficiaries).performClick();
        BeneficiariesActivity list = runUntil(BeneficiariesActivity.class);
        // The rows as the user scrolls through them.
        String screen = "";
        for (int i = 0; i < list.recyclerView.getAdapter().getItemCount(); i++) {
            list.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen += describe(list);
        }
        for (JsonElement b : StartApp.server.bank().beneficiaries) {
            String name = b.getAsJsonObject().get("name").getAsString();
            assertTrue(name + " missing in\n" + screen, screen.contains(name));
        }
    }
}
