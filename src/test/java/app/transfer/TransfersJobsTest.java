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
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import com.bridenix.ui.basebeneficiaries.BaseListAdapter;
import com.bridenix.ui.benalias.EditAliasActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;
import com.google.gson.JsonElement;

import com.bridenix.R;
import com.bridenix.ui.otp.OtpActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** J16: a beneficiary's row opens its details: name, IBAN and bank as the server holds them. */
    @Test
    public void j16_beneficiaryDetails() throws Exception {
        rowOf(beneficiaries(), "Ahmed").performClick();
        String screen = describe(runUntil(BeneficiaryDetailsActivity.class));
        assertTrue(screen, screen.contains("beneficiary_date: Ahmed Al Harbi"));
        assertTrue(screen, screen.contains("SA71 1000 0000 2001 2345 6789"));
    }

    /** J18: the row menu's nickname entry renames the beneficiary at the bank; a symbol typed in the alias is dropped. */
    @Test
    public void j18_renameBeneficiaryDropsSymbols() throws Exception {
        BeneficiariesActivity list = beneficiaries();
        rowOf(list, "Ahmed").findViewById(R.id.menu).performClick();
        ((BaseListAdapter) list.recyclerView.getAdapter()).popupWindow.getContentView().findViewById(R.id.popup_share).performClick();
        EditAliasActivity alias = runUntil(EditAliasActivity.class);
        EditText input = StartApp.findEditText(alias.findViewById(R.id.alias_input));
        input.setText("");
        for (char c : "Cousin Ahmed!".toCharArray()) input.getText().append(c);
        assertEquals("Cousin Ahmed", input.getText().toString());
        alias.findViewById(R.id.apply_button).performClick();
        runUntil(BeneficiariesActivity.class);
        assertEquals("Cousin Ahmed", StartApp.server.bank().beneficiaries.get(0).getAsJsonObject().get("alias").getAsString());
    }

    static BeneficiariesActivity beneficiaries() throws Exception {
        menu().findViewById(R.id.btn_beneficiaries).performClick();
        return runUntil(BeneficiariesActivity.class);
    }

    /** The list row that shows the text. */
    static View rowOf(BeneficiariesActivity list, String text) {
        for (int i = 0; i < list.recyclerView.getAdapter().getItemCount(); i++) {
            list.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = list.recyclerView.getLayoutManager().findViewByPosition(i);
            StringBuilder sb = new StringBuilder();
            if (row != null) StartApp.texts(row, sb);
            if (sb.toString().contains(text)) return row;
        }
        throw new AssertionError(text + " not in " + describe(list));
    }

    /** J16: the row menu's favourite entry takes Ahmed off the favourites at the bank. */
    @Test
    public void j16_favouriteToggle() throws Exception {
        BeneficiariesActivity list = beneficiaries();
        rowOf(list, "Ahmed").findViewById(R.id.menu).performClick();
        View popup = ((BaseListAdapter) list.recyclerView.getAdapter()).popupWindow.getContentView();
        View toggle = popup.findViewById(R.id.popup_info).getVisibility() == View.VISIBLE ? popup.findViewById(R.id.popup_info) : popup.findViewById(R.id.popup_call);
        toggle.performClick();
        runUntil(BeneficiariesActivity.class);
        assertFalse(StartApp.server.bank().beneficiaries.get(0).getAsJsonObject().get("favourite").getAsBoolean());
    }
}
