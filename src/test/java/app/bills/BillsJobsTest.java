package app.bills;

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
import ae.selmelor.digitalksa.ui.transfermenu.MenuActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;
import com.bridenix.ui.billpayment.PaymentDetailsActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.bills.BillsActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.otp.OtpActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bills and payments jobs (J14, J20-J26) from the app's start against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** J20: the transfer menu's bills entry lists the saved bills, each with the amount due the bank reports. */
    @Test
    public void j20_savedBillsList() throws Exception {
        String list = describe(openBills());
        for (JsonElement e : StartApp.server.bank().bills) {
            JsonObject bill = e.getAsJsonObject();
            assertTrue(list, list.contains("bill_number: " + bill.get("billingAccount").getAsString()));
            assertTrue(list, list.contains(String.format(Locale.US, "%.2f SAR", bill.get("amountDue").getAsDouble())));
        }
    }

    /** J22: a saved bill's row opens its payment; the amount entered is paid and the bank's amount due drops by it. */
    @Test
    public void j22_paySavedBill() throws Exception {
        JsonObject bill = StartApp.server.bank().bills.get(0).getAsJsonObject();
        double due = bill.get("amountDue").getAsDouble();
        RecyclerView list = openBills().findViewById(R.id.beneficiaries_list);
        list.getLayoutManager().findViewByPosition(1).performClick();
        runUntil(PaymentDetailsActivity.class);
        type(R.id.amount_input, "100");
        StartApp.current.findViewById(R.id.submit_button).performClick();
        runUntil(ConfirmTransferActivity.class).findViewById(R.id.confirm_button).performClick();
        runUntil(BillPaymentSuccessActivity.class);
        assertEquals(due - 100, bill.get("amountDue").getAsDouble(), 0.001);
    }

    /** Logs in and opens the saved bills from the transfer menu (the home screen's action button). */
    static BillsActivity openBills() throws Exception {
        toLogin();
        logIn("501234567", "Test@1234");
        runUntil(OtpActivity.class);
        enterOtp();
        runUntil(KsaMainActivity.class).findViewById(R.id.fab_menu).performClick();
        runUntil(MenuActivity.class).findViewById(ae.selmelor.digitalksa.R.id.btn_bills).performClick();
        return runUntil(BillsActivity.class);
    }
}
