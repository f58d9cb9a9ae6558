package app.bills;

import static ae.selmelor.digitalksa.StartApp.tap;
import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.home;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ae.selmelor.digitalksa.BankServerTestBase;
import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.aggregator.SadadAggregatorActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.moibills.MoiBillsActivity;
import ae.selmelor.digitalksa.ui.moirefunddetails.MoiRefundDetailsActivity;
import ae.selmelor.digitalksa.ui.transfermenu.MenuActivity;

import app.cards.CardsFragment;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bankserver.Bank;

import com.bridenix.R;
import com.bridenix.ui.addbillsuccess.AddBillSuccessActivity;
import com.bridenix.ui.basebeneficiaries.BaseListAdapter;
import com.bridenix.ui.benalias.EditAliasActivity;
import com.bridenix.ui.billercat.BillerCategoriesActivity;
import com.bridenix.ui.billernew.NewBillerDetailsActivity;
import com.bridenix.ui.billers.BillersActivity;
import com.bridenix.ui.billpayment.PaymentDetailsActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.bills.BillsActivity;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.creditcardpayment.CreditCardPaymentActivity;
import com.bridenix.ui.refund.RefundDetailsActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;

/** The bills and payments jobs (J14, J20-J26) from the app's start against the bank server stand-in. */
public class BillsJobsTest extends BankServerTestBase {

    /** J14: the cards tab's Pay pays the credit card shown from the current account; the bank moves the amount. */
    @Test
    public void j14_payCreditCard() throws Exception {
        home();
        StartApp.pullAccounts(); // the current accounts, which pay the card
        StartApp.runUntilShown(KsaMainActivity.class, "5001");
        ((KsaMainActivity) StartApp.current).tabs.selectTab(1);
        CardsFragment tab = (CardsFragment) runUntil(KsaMainActivity.class).currentFragment;
        Bank.Account card = StartApp.server.bank().accountOf(StartApp.server.bank().card(tab.viewModel.getSelectedCard().getId()));
        double owed = card.balance;
        tap(tab.payButtonView);
        runUntil(CreditCardPaymentActivity.class);
        type(R.id.amount_text_input_layout, "100");
        tap(StartApp.current.findViewById(R.id.submit_button));
        tap(runUntil(ConfirmTransferActivity.class).findViewById(R.id.confirm_button));
        runUntil(TransferSuccessActivity.class);
        assertEquals(owed - 100, card.balance, 0.001);
        assertEquals("Card payment " + card.name, StartApp.server.bank().account("CA0001").transactions.get(0).narrative);
    }

    /** J20: the transfer menu's bills entry lists the saved bills, each with the amount due the bank reports. */
    @Test
    public void j20_savedBillsList() throws Exception {
        String list = rows(openBills().findViewById(R.id.beneficiaries_list));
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
        tap(rowOf(openBills(), bill));
        runUntil(PaymentDetailsActivity.class);
        type(R.id.amount_input, "100");
        tap(StartApp.current.findViewById(R.id.submit_button));
        tap(runUntil(ConfirmTransferActivity.class).findViewById(R.id.confirm_button));
        runUntil(BillPaymentSuccessActivity.class);
        assertEquals(due - 100, bill.get("amountDue").getAsDouble(), 0.001);
    }

    /** J23: the list's add button pays a bill not saved: category, biller, service, number and amount; the card pays it. */
    @Test
    public void j23_oneTimePayment() throws Exception {
        payNewBill("0551234567", "80");
        Bank.Txn paid = lastPayment();
        assertEquals("SADAD payment Saudi Telecom Company", paid.narrative);
        assertEquals(80, paid.amount, 0.001);
    }

    /** J21: a bill just paid is saved from its receipt under the alias typed; the bank lists it. */
    @Test
    public void j21_addBill() throws Exception {
        payNewBill("0557654321", "20");
        tap(StartApp.current.findViewById(R.id.done_button));
        runUntil(EditAliasActivity.class);
        type(R.id.alias_input, "Work mobile");
        tap(StartApp.current.findViewById(R.id.apply_button));
        runUntil(AddBillSuccessActivity.class);
        JsonArray bills = StartApp.server.bank().bills;
        JsonObject added = bills.get(bills.size() - 1).getAsJsonObject();
        assertEquals("0557654321", added.get("billingAccount").getAsString());
        assertEquals("Work mobile", added.get("alias").getAsString());
    }

    /** J21 checks: a bill number left empty is refused on the details screen with the field's length message. */
    @Test
    public void j21_emptyBillNumberRefused() throws Exception {
        NewBillerDetailsActivity details = newBillDetails();
        tap(details.submitButton);
        String screen = describe(runUntil(NewBillerDetailsActivity.class));
        assertTrue(screen, screen.contains(details.getString(R.string.error_invalid_field)));
    }

    /** J22 checks: an amount below the bill's minimum is refused with the minimum; nothing is paid. */
    @Test
    public void j22_amountBelowMinimumRefused() throws Exception {
        JsonObject bill = StartApp.server.bank().bills.get(0).getAsJsonObject();
        double due = bill.get("amountDue").getAsDouble();
        tap(rowOf(openBills(), bill));
        runUntil(PaymentDetailsActivity.class);
        type(R.id.amount_input, "0.50");
        tap(StartApp.current.findViewById(R.id.submit_button));
        String screen = describe(runUntil(PaymentDetailsActivity.class));
        assertTrue(screen, screen.contains(StartApp.current.getString(R.string.payment_amount_below_minimum, "1.00")));
        assertEquals(due, bill.get("amountDue").getAsDouble(), 0.001);
    }

    /** J24: a saved bill's row menu marks it favourite and renames it; the bank keeps both. */
    @Test
    public void j24_favouriteAndRenameBill() throws Exception {
        BillsActivity bills = openBills();
        JsonObject mobile = StartApp.server.bank().bills.get(1).getAsJsonObject();
        JsonObject home = StartApp.server.bank().bills.get(0).getAsJsonObject();
        assertEquals(false, mobile.get("favourite").getAsBoolean());
        tap(popup(bills, mobile).findViewById(R.id.popup_call));
        runUntil(BillsActivity.class);
        assertEquals(true, mobile.get("favourite").getAsBoolean());
        tap(popup(bills, home).findViewById(R.id.popup_share));
        runUntil(EditAliasActivity.class);
        type(R.id.alias_input, "Family home");
        tap(StartApp.current.findViewById(R.id.apply_button));
        runUntil(BillsActivity.class);
        assertEquals("Family home", home.get("alias").getAsString());
    }

    /** J25: the menu's MOI entry pays a passport renewal: the fee follows the duration picked (10 years), the account pays it. */
    @Test
    public void j25_moiFeePayment() throws Exception {
        row(openMoiWithCurrentAccounts().billersList, 0);
        NewBillerDetailsActivity details = runUntil(NewBillerDetailsActivity.class);
        details.billerDropDown.setSelection(0);
        StartApp.findEditText(runUntil(NewBillerDetailsActivity.class).fieldsContainer).setText("1012345678");
        ((DropDownLayout) details.fieldsContainer.getChildAt(1)).getDropDown().setSelection(1);
        tap(details.submitButton);
        tap(runUntil(PaymentDetailsActivity.class).findViewById(R.id.submit_button));
        tap(runUntil(ConfirmTransferActivity.class).findViewById(R.id.confirm_button));
        runUntil(BillPaymentSuccessActivity.class);
        Bank.Txn paid = null;
        for (Bank.Account a : StartApp.server.bank().accounts)
            for (Bank.Txn t : a.transactions) if (t.narrative.equals("MOI payment 011")) paid = t;
        assertEquals(600, paid.amount, 0.001);
    }

    /** J26: the menu's SADAD entry pays the aggregator biller: service, payment number, amount; the card pays it. */
    @Test
    public void j26_sadadAggregator() throws Exception {
        tap(openMenu().findViewById(ae.selmelor.digitalksa.R.id.btn_sadad));
        SadadAggregatorActivity sadad = runUntil(SadadAggregatorActivity.class);
        sadad.billerDropDown.setSelection(0);
        StartApp.findEditText(runUntil(SadadAggregatorActivity.class).fieldsContainer).setText("12345678901");
        tap(sadad.submitButton);
        runUntil(PaymentDetailsActivity.class);
        type(R.id.amount_input, "60");
        tap(StartApp.current.findViewById(R.id.submit_button));
        tap(runUntil(ConfirmTransferActivity.class).findViewById(R.id.confirm_button));
        runUntil(BillPaymentSuccessActivity.class);
        assertEquals("SADAD payment SADAD Aggregator", lastPayment().narrative);
        assertEquals(60, lastPayment().amount, 0.001);
    }

    /** J25: the menu's MOI entry lists the bank's refunds on its refund tab; a refund's menu opens its details. */
    @Test
    public void j25_moiRefunds() throws Exception {
        tap(openMenu().findViewById(ae.selmelor.digitalksa.R.id.btn_moi_payment));
        MoiBillsActivity moi = runUntil(MoiBillsActivity.class);
        moi.tabLayout.getTabAt(1).select();
        String list = describe(runUntil(MoiBillsActivity.class));
        JsonObject refund = StartApp.server.billers.refunds.get(0).getAsJsonObject();
        assertTrue(list, list.contains("tv_service_name: " + refund.get("RefundId").getAsString()));
        tap(moi.refundsList.getLayoutManager().findViewByPosition(0).findViewById(ae.selmelor.digitalksa.R.id.btn_menu));
        tap(moi.refundAdapter.popupWindow.getContentView().findViewById(ae.selmelor.digitalksa.R.id.btn_view_details));
        String details = describe(runUntil(RefundDetailsActivity.class));
        assertTrue(details, details.contains(String.format(Locale.US, "%.2f", refund.get("Amt").getAsDouble())));
    }

    /** J25: the refund tab's request refunds a paid MOI fee to the account picked; the receipt shows the bank's refund id. */
    @Test
    public void j25_moiRefundRequest() throws Exception {
        openMoiWithCurrentAccounts().tabLayout.getTabAt(1).select();
        tap(runUntil(MoiBillsActivity.class).requestRefundButton);
        row(runUntil(BillersActivity.class).billersList, 0);
        MoiRefundDetailsActivity details = runUntil(MoiRefundDetailsActivity.class);
        details.billerDropDown.setSelection(0);
        StartApp.findEditText(runUntil(MoiRefundDetailsActivity.class).fieldsContainer).setText("1012345678");
        ((DropDownLayout) details.fieldsContainer.getChildAt(1)).getDropDown().setSelection(0);
        details.dropDown.getDropDown().setSelection(0);
        Bank.Account account = StartApp.server.bank().account(details.viewModel.getAccount().getNumber());
        double balance = account.balance;
        tap(details.submitButton);
        tap(runUntil(ConfirmTransferActivity.class).findViewById(R.id.confirm_button));
        String done = describe(runUntil(BillPaymentSuccessActivity.class));
        JsonArray refunds = StartApp.server.billers.refunds;
        String refundId = refunds.get(refunds.size() - 1).getAsJsonObject().get("RefundId").getAsString();
        assertTrue(done, done.contains(refundId));
        assertEquals(balance + 300, account.balance, 0.001);
        assertEquals("MOI refund 011", account.transactions.get(0).narrative);
    }

    /** Opens the action popup of the bills list's row of that bill. */
    static View popup(BillsActivity bills, JsonObject bill) {
        tap(rowOf(bills, bill).findViewById(R.id.bill_action));
        RecyclerView list = bills.findViewById(R.id.beneficiaries_list);
        return ((BaseListAdapter) list.getAdapter()).popupWindow.getContentView();
    }

    /** The bills list's row showing that bill's number, scrolled into view. */
    static View rowOf(BillsActivity bills, JsonObject bill) {
        RecyclerView list = bills.findViewById(R.id.beneficiaries_list);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = list.getLayoutManager().findViewByPosition(position);
            TextView number = row.findViewById(R.id.bill_number);
            if (number != null && number.getText().toString().equals(bill.get("billingAccount").getAsString())) return row;
        }
        throw new AssertionError("no row for " + bill);
    }

    /** The add button's flow up to the details of the first biller's first service (STC, postpaid mobile). */
    static NewBillerDetailsActivity newBillDetails() throws Exception {
        tap(openBills().findViewById(R.id.add_bill_button));
        row(runUntil(BillerCategoriesActivity.class).categoriesRecycler, 0);
        row(runUntil(BillersActivity.class).billersList, 0);
        NewBillerDetailsActivity details = runUntil(NewBillerDetailsActivity.class);
        details.billerDropDown.setSelection(0);
        return runUntil(NewBillerDetailsActivity.class);
    }

    /** Pays a new bill of that number from the add button through to the receipt. */
    static void payNewBill(String number, String amount) throws Exception {
        NewBillerDetailsActivity details = newBillDetails();
        StartApp.findEditText(details.fieldsContainer).setText(number);
        tap(details.submitButton);
        runUntil(PaymentDetailsActivity.class);
        type(R.id.amount_input, amount);
        tap(StartApp.current.findViewById(R.id.submit_button));
        tap(runUntil(ConfirmTransferActivity.class).findViewById(R.id.confirm_button));
        runUntil(BillPaymentSuccessActivity.class);
    }

    /** The newest bill payment the bank booked. */
    static Bank.Txn lastPayment() {
        Bank.Txn last = null;
        for (Bank.Account a : StartApp.server.bank().accounts)
            for (Bank.Txn t : a.transactions)
                if (t.narrative.startsWith("SADAD payment") && (last == null || sequence(t) > sequence(last))) last = t;
        return last;
    }

    static long sequence(Bank.Txn t) {
        return Long.parseLong(t.id.substring(2));
    }

    /** The texts of every row of a list, each scrolled into view. */
    static String rows(RecyclerView list) {
        StringBuilder texts = new StringBuilder();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StartApp.texts(list.getLayoutManager().findViewByPosition(position), texts);
        }
        return texts.toString();
    }

    static void row(RecyclerView list, int position) {
        tap(list.getLayoutManager().findViewByPosition(position));
    }

    /** Logs in and opens the saved bills from the transfer menu. */
    static BillsActivity openBills() throws Exception {
        tap(openMenu().findViewById(ae.selmelor.digitalksa.R.id.btn_bills));
        return runUntil(BillsActivity.class);
    }

    /** Logs in, pulls the current accounts (which pay MOI fees and receive refunds) and opens the menu's MOI payments. */
    static MoiBillsActivity openMoiWithCurrentAccounts() throws Exception {
        home();
        StartApp.pullAccounts();
        tap(runUntil(KsaMainActivity.class).findViewById(R.id.fab_menu));
        tap(runUntil(MenuActivity.class).findViewById(ae.selmelor.digitalksa.R.id.btn_moi_payment));
        return runUntil(MoiBillsActivity.class);
    }

    /** Logs in and opens the transfer menu (the home screen's action button). */
    static MenuActivity openMenu() throws Exception {
        tap(home().findViewById(R.id.fab_menu));
        return runUntil(MenuActivity.class);
    }
}
