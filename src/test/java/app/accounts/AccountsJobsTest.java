/*
 * Runs the account and card jobs end to end. Each test signs in through StartApp.home, works the
 * home tabs and the screens they open by tapping real controls, then checks both what the app
 * shows and what the test bank server now holds. The helpers share StartApp's static current and
 * controller: runUntil moves them to each screen the app starts, while returnResult, openDeclining
 * and j8 set them by hand where Robolectric does not open or return to a screen by itself. List
 * rows are reached by scrolling a RecyclerView to a position and running the looper before reading
 * the row's view holder, because a holder exists only once its row is laid out.
 */
package app.accounts;

import static ae.selmelor.digitalksa.StartApp.tap;
import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.home;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ae.selmelor.digitalksa.BankServerTestBase;
import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.KsaFilterActivity;
import ae.selmelor.digitalksa.ui.SuccessPaymentPlanActivity;
import ae.selmelor.digitalksa.ui.accountinfo.KsaAccountInformationActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.paymentplan.PaymentPlanActivity;
import ae.selmelor.digitalksa.ui.transactiondetails.KsaTransactionDetailsActivity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.CardsFragment;

import bankserver.Bank;
import app.items.ListItem;
import app.items.TransactionRowItem;
import app.util2.DateUtil;

import com.bridenix.ui.AddCommentActivity;
import com.bridenix.ui.AddContactActivity;
import com.bridenix.ui.CashbackProgramActivity;
import com.bridenix.ui.ChangeCategoryActivity;
import com.bridenix.ui.ChangeAliasActivity;
import com.bridenix.ui.DepositDetailsActivity;
import com.bridenix.ui.LoanDetailsActivity;
import com.bridenix.ui.PdfFiles;
import com.bridenix.ui.PdfViewerActivity;
import com.bridenix.ui.cardactivate.CardPinActivity;
import com.bridenix.ui.cardactivate.CardVerificationActivity;
import com.bridenix.ui.cardactivate.SuccessActivity;
import com.bridenix.ui.reissuecard.CardReissueActivity;
import com.bridenix.ui.reissuecardsuccess.CardReissueSuccessActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.TransactionLocationActivity;
import com.bridenix.ui.splitbill.SplitBillActivity;
import com.bridenix.ui.splitbillshare.SplitBillShareActivity;
import com.bridenix.ui.otp.OtpActivity;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lib.ibm.model.Card;
import lib.ibm.model.OwnCard;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import welledex.ProductsFragment;

/** Accounts and cards jobs (J5-J13, J15) from the launcher against the bank server stand-in. */
public class AccountsJobsTest extends BankServerTestBase {

    @Test
    public void j15_cardsTabOpensCashbackProgramme() throws Exception {
        KsaMainActivity home = home();
        // Index 1 is the cards tab, the same index cardsTab uses. runUntil lets the tab's fragment
        // load and lay out, because tap fails on a control that is hidden or has no size.
        home.tabs.selectTab(1);
        tap(runUntil(KsaMainActivity.class).findViewById(com.bridenix.R.id.btn_credit_learn_more));
        // runUntil has already failed the test if another screen is in front. The instance check
        // repeats this with the screen's text as its message.
        String screen = describe(runUntil(CashbackProgramActivity.class));
        assertTrue(screen, StartApp.current instanceof CashbackProgramActivity);
    }

    /** Home -> cards tab: the tab shows the user's cards from the server (code 2); returns the tab. */
    static CardsFragment cardsTab() throws Exception {
        home().tabs.selectTab(1);
        // The cards arrive from the server after the tab opens, so home is run again until the
        // view model holds at least four. Later tests pick card 1 and the first inactive card from
        // that list.
        CardsFragment tab = (CardsFragment) StartApp.runUntilReady(KsaMainActivity.class,
                home -> ((CardsFragment) home.currentFragment).viewModel.cards.size() >= 4).currentFragment;
        // runUntilReady gives up after its minute without failing. This assertion makes a timeout
        // fail with the screen's text.
        assertTrue(describe(StartApp.current), tab.viewModel.cards.size() >= 4);
        return tab;
    }

    @Test
    public void j11_lockAndUnlockCard() throws Exception {
        CardsFragment tab = cardsTab();
        // The selected card's id keys every server-side lookup below. The view model's copy is
        // checked separately, so both the request and the screen's refresh are tested.
        String id = tab.viewModel.getSelectedCard().getId();
        tap(tab.cardLockButtonView);
        runUntil(KsaMainActivity.class);
        // After lock, the server's card must carry block code O while the view model reports
        // LOCKED. The unlock button must then be visible, or the next tap would fail.
        assertEquals("O", StartApp.server.bank().card(id).blockCode);
        assertEquals(Card.Status.LOCKED, tab.viewModel.getSelectedCard().getStatus2());
        assertEquals(View.VISIBLE, tab.unlockButtonView.getVisibility());
        tap(tab.unlockButtonView);
        runUntil(KsaMainActivity.class);
        // Unlocking must set the server's block code back to a dash and the status back to ACTIVE.
        assertEquals("-", StartApp.server.bank().card(id).blockCode);
        assertEquals(Card.Status.ACTIVE, tab.viewModel.getSelectedCard().getStatus2());
    }

    /** J12's check: the PIN reset screen (cards tab -> PIN) refuses a confirmation that differs and sends nothing. */
    @Test
    public void j12_resetPinRefusesDifferentConfirmation() throws Exception {
        CardsFragment tab = cardsTab();
        String id = tab.viewModel.getSelectedCard().getId();
        // The stored PIN is read before the attempt. The last assertion then shows that nothing
        // reached the server.
        String pin = StartApp.server.bank().card(id).pin;
        tap(tab.cardPinButtonView);
        ResetPinActivity screen = runUntil(ResetPinActivity.class);
        type(com.bridenix.R.id.pin_input, "4826");
        // 4826 and 4862 differ only in the order of their last two digits.
        type(com.bridenix.R.id.confirm_pin_input, "4862");
        tap(screen.findViewById(com.bridenix.R.id.primary_button));
        runUntil(ResetPinActivity.class);
        // The mismatch must show error_invalid_password under the confirmation field, and the
        // screen must stay in front instead of moving on to a one-time code.
        assertEquals(screen.getString(com.bridenix.R.string.error_invalid_password),
                ActionableTextInputLayout.getErrorView(screen.findViewById(com.bridenix.R.id.confirm_pin_input)).getText().toString());
        assertEquals(pin, StartApp.server.bank().card(id).pin);
    }

    /** Opens the date field's picker, picks the day so many days back and confirms. */
    static void pickDate(int field, int daysAgo) {
        // The tap opens a DatePickerDialog, taken as Robolectric's latest dialog.
        tap(StartApp.current.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The calendar starts today and goes back daysAgo days, so 0 means today. Calendar handles
        // rollover: 10 days back from the 5th of a month lands in the month before, and the year
        // changes in early January.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button confirms as a user would. Idling the looper then lets the field and
        // its checks update before the caller asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names of the transactions the accounts tab lists (the narrative travels as the category). */
    static List<String> listed(AccountsFragment tab) {
        List<String> names = new ArrayList<>();
        // Only TransactionRowItem entries are counted. Any other item kind in transactionItems is
        // skipped, so the result is names only.
        for (ListItem item : tab.viewModel.transactionItems)
            if (item instanceof TransactionRowItem) names.add(((TransactionRowItem) item).getTransaction().getCategory());
        return names;
    }

    /** J5 and its rule: the filter screen refuses an end date before the start date, then filters the card's list, whose row shows its time. */
    @Test
    public void j5_filterAccountTransactions() throws Exception {
        KsaMainActivity home = home();
        // The home controller is saved now because runUntil replaces StartApp's controller with
        // the filter screen's. returnResult needs the saved one to bring home back.
        ActivityController<?> homeScreen = StartApp.controller;
        AccountsFragment tab = (AccountsFragment) home.currentFragment;
        // Before filtering, the accounts tab lists three transaction rows.
        assertEquals(3, listed(tab).size());
        tap(home.findViewById(com.bridenix.R.id.Y0));
        KsaFilterActivity filter = runUntil(KsaFilterActivity.class);
        pickDate(com.bridenix.R.id.Dj, 10);
        pickDate(com.bridenix.R.id.cj, 20);
        // With Dj set to 10 days back and cj set to 20 days back, the screen must show the O5
        // string as the end date input's error and disable apply.
        assertEquals(filter.getString(com.bridenix.R.string.O5), ActionableTextInputLayout.getErrorView(filter.endDateInput).getText().toString());
        assertFalse(filter.applyButton.isEnabled());
        // Setting cj to today makes the range valid again before a category is ticked.
        pickDate(com.bridenix.R.id.cj, 0);
        for (int i = 0; i < filter.categoriesLayout.getChildCount(); i++) {
            CheckBox box = (CheckBox) filter.categoriesLayout.getChildAt(i);
            // The category boxes are matched by their label, and only Travel is tapped, so just
            // that category is selected.
            if (box.getText().toString().equals("Travel")) tap(box);
        }
        tap(filter.applyButton);
        // The filter screen finishes with a result. Robolectric does not deliver that result by
        // itself, so returnResult hands it to home.
        returnResult(filter, home, homeScreen);
        // Exactly one transaction in the range falls under Travel.
        assertEquals("[Saudia Airlines]", listed(tab).toString());
        int row = firstRow(tab, item -> item instanceof TransactionRowItem);
        // Scrolling and running home lays the row out, so its view holder is non-null when it is
        // read.
        tab.recyclerView.scrollToPosition(row);
        runUntil(KsaMainActivity.class);
        TextView time = tab.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(com.bridenix.R.id.tv_time);
        // The expected time comes from DateUtil.formatTime on the row's own transaction date, so
        // the check compares against the app's formatting and not a fixed string.
        assertEquals(DateUtil.formatTime(((TransactionRowItem) tab.viewModel.transactionItems.get(row)).getTransaction().getDate()), time.getText().toString());
    }

    /** Hands the finished screen's result to the screen that started it for a result, which shows again. */
    static void returnResult(Activity from, Activity to, ActivityController<?> toScreen) throws Exception {
        // A screen that has not finished itself has produced no result yet, so the test fails here
        // and prints the screen's text.
        assertTrue(describe(from), from.isFinishing());
        // receiveResult finds the pending request by the finished screen's starting intent, then
        // delivers that screen's result code and data to the target's onActivityResult.
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        StartApp.current = to;
        StartApp.controller = toScreen;
        // current and controller are pointed back at the target, so the next taps and runUntil use
        // it. runUntil then waits until the target has settled.
        runUntil(to.getClass());
    }

    /** J7: the shown account's details -> new alias (saved on the server) -> a statement opens as a PDF. */
    @Test
    public void j7_accountInformationAliasAndStatement() throws Exception {
        AccountsFragment tab = (AccountsFragment) home().currentFragment;
        String id = tab.viewModel.getAccount().getId();
        // The pager's first child is the RecyclerView holding its pages, and the holder at the
        // current item is the page of the account being shown.
        RecyclerView pages = (RecyclerView) tab.viewPager.getChildAt(0);
        tap(pages.findViewHolderForAdapterPosition(tab.viewPager.getCurrentItem()).itemView.findViewById(com.bridenix.R.id.btn_details));
        KsaAccountInformationActivity info = runUntil(KsaAccountInformationActivity.class);
        // The details controller is saved for returnResult once the alias screen finishes.
        ActivityController<?> infoScreen = StartApp.controller;
        tap(info.findViewById(com.bridenix.R.id.edit_alias_button));
        ChangeAliasActivity alias = runUntil(ChangeAliasActivity.class);
        // The alias is typed with a trailing space. The server must then hold it without that
        // space, so the check covers trimming as well as saving.
        type(com.bridenix.R.id.ze, "Travel card ");
        tap(alias.findViewById(com.bridenix.R.id.Y1));
        returnResult(alias, info, infoScreen);
        assertEquals("Travel card", StartApp.server.bank().account(id).alias);
        // describe prints texts by view id, so the account_alias view itself must show the new
        // alias after the result comes back.
        assertTrue(describe(info), describe(info).contains("account_alias: Travel card"));
        // The first child of the statements list is its first laid-out row, and tapping it opens
        // that statement as a PDF.
        tap(((RecyclerView) info.findViewById(com.bridenix.R.id.statements_list)).getChildAt(0));
        PdfViewerActivity pdf = runUntil(PdfViewerActivity.class);
        String month = pdf.titleView.getText().toString();
        // The PDF's file name is the title with its spaces removed. ISO-8859-1 maps each byte to
        // exactly one character, so the PDF's raw bytes can be searched as text.
        String text = new String(Files.readAllBytes(PdfFiles.getPdfFile(pdf, month.replace(" ", "")).toPath()), "ISO-8859-1");
        // The file must start with the PDF header and carry the account's number as plain text.
        assertTrue(month + ": " + text, text.startsWith("%PDF") && text.contains(StartApp.server.bank().account(id).number));
    }

    /** J12: cards tab -> PIN -> new PIN twice -> the server's one-time code (KSAPinReset) -> success; the card has the PIN. */
    @Test
    public void j12_resetPin() throws Exception {
        CardsFragment tab = cardsTab();
        String id = tab.viewModel.getSelectedCard().getId();
        tap(tab.cardPinButtonView);
        ResetPinActivity screen = runUntil(ResetPinActivity.class);
        type(com.bridenix.R.id.pin_input, "4826");
        // With matching entries, the screen goes on to the one-time code the server sends.
        type(com.bridenix.R.id.confirm_pin_input, "4826");
        tap(screen.findViewById(com.bridenix.R.id.primary_button));
        runUntil(OtpActivity.class);
        enterOtp();
        runUntil(ResetPinSuccessActivity.class);
        // The server's card carries the new PIN only after the code is entered and the success
        // screen shows.
        assertEquals("4826", StartApp.server.bank().card(id).pin);
    }

    /** J10 and its rules: the inactive card -> activate -> an expired month is refused, the current month only as not its own -> its own expiry -> PIN -> one-time code. */
    @Test
    public void j10_activateCard() throws Exception {
        CardsFragment tab = cardsTab();
        int inactive = 0;
        while (tab.viewModel.cards.get(inactive).getStatus2() != Card.Status.INACTIVE) inactive++;
        // setCurrentItem without smooth scroll selects the page at once. runUntil then lets the
        // tab update its selected card before it is read.
        tab.cardsViewPager.setCurrentItem(inactive, false);
        runUntil(KsaMainActivity.class);
        OwnCard card = tab.viewModel.getSelectedCard();
        tap(tab.activateCardButton);
        CardVerificationActivity<?> verification = runUntil(CardVerificationActivity.class);
        // Only the last four digits of the card number are typed.
        type(com.bridenix.R.id.card_number_input, card.getNumber().substring(card.getNumber().length() - 4));
        // A month already past must be refused with error_expiry_code_1024.
        type(com.bridenix.R.id.expiry_date_input, "01/20");
        // On this screen, resend_button leads on to the PIN screen. Each tap is followed by
        // runUntil, so the check's result is showing before it is read.
        tap(verification.findViewById(com.bridenix.R.id.resend_button));
        runUntil(CardVerificationActivity.class);
        assertEquals(verification.getString(com.bridenix.R.string.error_expiry_code_1024),
                ActionableTextInputLayout.getErrorView(verification.expiryDateInput).getText().toString());
        // The current month is not past, as a card is valid through its month: it is refused only as not the card's own.
        type(com.bridenix.R.id.expiry_date_input, new SimpleDateFormat("MM/yy").format(new java.util.Date()));
        tap(verification.findViewById(com.bridenix.R.id.resend_button));
        runUntil(CardVerificationActivity.class);
        assertEquals(verification.getString(com.bridenix.R.string.error_card_expiry_invalid),
                ActionableTextInputLayout.getErrorView(verification.expiryDateInput).getText().toString());
        // The card's own expiry in the same MM/yy form passes, and the flow moves on to the PIN
        // screen.
        type(com.bridenix.R.id.expiry_date_input, new SimpleDateFormat("MM/yy").format(card.getExpiryDate()));
        tap(verification.findViewById(com.bridenix.R.id.resend_button));
        CardPinActivity pin = runUntil(CardPinActivity.class);
        type(com.bridenix.R.id.pin_input, "1357");
        type(com.bridenix.R.id.confirm_pin_input, "1357");
        tap(pin.findViewById(com.bridenix.R.id.submit_button));
        runUntil(OtpActivity.class);
        enterOtp();
        runUntil(SuccessActivity.class);
        // Activation must both mark the server's card ACTIVE and store the PIN chosen during it.
        assertEquals("ACTIVE", StartApp.server.bank().card(card.getId()).activationStatus);
        assertEquals("1357", StartApp.server.bank().card(card.getId()).pin);
    }

    /** J13 and its rule: cards tab, 2nd card locked -> re-issue -> reason, own address edited: an empty postcode can't be sent -> sent to the new one. */
    @Test
    public void j13_reissueCardToAddress() throws Exception {
        CardsFragment tab = cardsTab();
        // The second card is chosen, and it must be locked before the re-issue button is checked
        // as visible and tapped.
        tab.cardsViewPager.setCurrentItem(1, false);
        runUntil(KsaMainActivity.class);
        String id = tab.viewModel.getSelectedCard().getId();
        tap(tab.cardLockButtonView);
        runUntil(KsaMainActivity.class);
        assertEquals(View.VISIBLE, tab.reissueButtonView.getVisibility());
        tap(tab.reissueButtonView);
        CardReissueActivity screen = runUntil(CardReissueActivity.class);
        // titleDropDown position 1 picks a reason, and the help link is tapped on the way through
        // the form.
        screen.titleDropDown.setSelection(1);
        tap(screen.findViewById(com.bridenix.R.id.help_link));
        // Region and city each take their first entry. runUntil after the region lets the screen
        // react before the city is set.
        screen.regionLayout.setSelection(0);
        runUntil(CardReissueActivity.class);
        screen.cityLayout.setSelection(0);
        type(com.bridenix.R.id.postal_code, "");
        runUntil(CardReissueActivity.class);
        // An empty postal code must keep submit disabled, and typing five digits must enable it.
        assertFalse(screen.submitButton.isEnabled());
        type(com.bridenix.R.id.postal_code, "12345");
        runUntil(CardReissueActivity.class);
        assertTrue(screen.submitButton.isEnabled());
        tap(screen.submitButton);
        runUntil(CardReissueSuccessActivity.class);
        // The re-issued card must end with block code L on the server. The account's last card is
        // taken as the new one, and its delivery address is stored as JSON text holding the typed
        // postcode.
        assertEquals("L", StartApp.server.bank().card(id).blockCode);
        List<Bank.Card> cards = StartApp.server.bank().accountOf(StartApp.server.bank().card(id)).cards;
        assertTrue(cards.get(cards.size() - 1).deliveryAddress, cards.get(cards.size() - 1).deliveryAddress.contains("\"postalCode\":\"12345\""));
    }

    /** J9: the card's first transaction that can still be split (its row shows its name) -> its plan button -> 6 months -> submit -> success. */
    @Test
    public void j9_paymentPlanForCardTransaction() throws Exception {
        AccountsFragment tab = (AccountsFragment) home().currentFragment;
        // The row must be a PaymentPlanItem whose plan is still NOT_APPLIED, so the transaction
        // has not been split yet.
        int row = firstRow(tab, item -> item instanceof PaymentPlanItem && ((PaymentPlanItem) item).getPlanStatus() == PaymentPlan.Status.NOT_APPLIED);
        Transaction transaction = ((PaymentPlanItem) tab.viewModel.transactionItems.get(row)).getTransaction();
        tab.recyclerView.scrollToPosition(row);
        runUntil(KsaMainActivity.class);
        View shown = tab.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        // The laid-out row's title must be the transaction's category, which shows that the row
        // displays its name.
        assertEquals(transaction.getCategory(), ((TextView) shown.findViewById(com.bridenix.R.id.transaction_title)).getText().toString());
        tap(shown.findViewById(com.bridenix.R.id.tv_epp));
        PaymentPlanActivity plans = runUntil(PaymentPlanActivity.class);
        assertTrue(describe(plans), describe(plans).contains(transaction.getCategory()));
        // Position 1 among the v_months children picks the plan length.
        tap(((ViewGroup) plans.findViewById(com.bridenix.R.id.v_months)).getChildAt(1));
        tap(plans.findViewById(com.bridenix.R.id.btn_submit));
        runUntil(SuccessPaymentPlanActivity.class);
        // After success, the server's copy of the transaction must report creditPlanStatus Active.
        assertEquals("Active", StartApp.server.bank().account(tab.viewModel.getAccount().getId()).transactions.stream()
                .filter(t -> t.id.equals(transaction.getId())).findFirst().get().creditPlanStatus);
    }

    /** The accounts tab's first row of the kind, once the transactions (they load after the accounts) are in. */
    static int firstRow(AccountsFragment tab, java.util.function.Predicate<ListItem> kind) throws Exception {
        // The transactions load after the accounts, so home is run again until a matching item
        // exists. If the wait times out, the loop below finds nothing and the test fails with the
        // listed names.
        StartApp.runUntilReady(KsaMainActivity.class, home -> tab.viewModel.transactionItems.stream().anyMatch(kind));
        List<ListItem> items = tab.viewModel.transactionItems;
        // The first matching index in transactionItems is returned. Callers use it as the adapter
        // position to scroll to and read.
        for (int row = 0; row < items.size(); row++) if (kind.test(items.get(row))) return row;
        fail("no such row among " + listed(tab));
        return -1;
    }

    /** The accounts tab's first transaction row -> its details screen. */
    static KsaTransactionDetailsActivity transactionDetails(AccountsFragment tab) throws Exception {
        int row = firstRow(tab, item -> item instanceof TransactionRowItem);
        // Scrolling and running home lay the row out, so its holder is non-null when it is tapped.
        tab.recyclerView.scrollToPosition(row);
        runUntil(KsaMainActivity.class);
        tap(tab.recyclerView.findViewHolderForAdapterPosition(row).itemView);
        return runUntil(KsaTransactionDetailsActivity.class);
    }

    /** J6: a transaction row on the accounts tab -> its details -> add a note, change its category -> the server's transaction holds both. */
    @Test
    public void j6_noteAndCategoryOfTransaction() throws Exception {
        AccountsFragment tab = (AccountsFragment) home().currentFragment;
        KsaTransactionDetailsActivity details = transactionDetails(tab);
        Transaction transaction = details.viewModel.getTransaction();
        // The details controller is saved, because both the comment screen and the category screen
        // return their results to it.
        ActivityController<?> detailsScreen = StartApp.controller;
        assertTrue(describe(details), describe(details).contains(transaction.getCategory()));
        tap(details.addCommentButton);
        AddCommentActivity comment = runUntil(AddCommentActivity.class);
        // The trailing space in the note must be gone from the server's copy, as with the alias.
        type(com.bridenix.R.id.add_comment_input, "Team dinner ");
        tap(comment.saveButton);
        // Two seconds of looper time let the save complete before the result is handed back and
        // the server is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        returnResult(comment, details, detailsScreen);
        assertEquals("Team dinner", StartApp.server.bank().account(tab.viewModel.getAccount().getId()).transactions.stream()
                .filter(t -> t.id.equals(transaction.getId())).findFirst().get().note);
        assertTrue(describe(details), describe(details).contains("Team dinner"));
        tap(details.categorySpinnerLayout);
        ChangeCategoryActivity categories = runUntil(ChangeCategoryActivity.class);
        // The Restaurants entry is found by its display name. If no entry has that name, the loop
        // runs off the list and throws.
        int restaurants = 0;
        while (!categories.categories.get(restaurants).getName().equals("Restaurants")) restaurants++;
        categories.categoryList.scrollToPosition(restaurants);
        // runUntil returns the category screen laid out after the scroll, so the row's holder
        // exists when it is tapped.
        tap(runUntil(ChangeCategoryActivity.class).categoryList.findViewHolderForAdapterPosition(restaurants).itemView);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        returnResult(categories, details, detailsScreen);
        // The server stores the category as its upper-case key, while the details label shows the
        // display name.
        assertEquals("RESTAURANTS", StartApp.server.bank().account(tab.viewModel.getAccount().getId()).transactions.stream()
                .filter(t -> t.id.equals(transaction.getId())).findFirst().get().category);
        assertEquals("Restaurants", details.categorySpinnerLabel.getText().toString());
    }

    /** Opens the screen just started, which asks for a permission as it opens: the user declines. */
    static <A extends Activity> A openDeclining(Class<A> screen) throws Exception {
        ShadowApplication system = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // The screen's starting intent is the next activity started after the tap. Building it
        // makes the screen request a permission, which Robolectric records as one more started
        // activity.
        StartApp.controller = Robolectric.buildActivity(screen, system.getNextStartedActivity()).setup();
        StartApp.current = StartApp.controller.get();
        // The permission request is only taken off the queue and never answered with a grant,
        // which acts as the user declining.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, system.getNextStartedActivity().getAction());
        return runUntil(screen);
    }

    /** The share typed in a row of the split bill's share screen. */
    static double share(View row) {
        // Group separators are removed before parsing, so a share shown as 1,250.50 parses as
        // 1250.5.
        return Double.parseDouble(((ActionableTextInputLayout) row.findViewById(com.bridenix.R.id.amountInput)).getText().replace(",", ""));
    }

    /**
     * J6: a transaction's details -> split bill -> a contact added by hand -> the share screen gives the user and the
     * contact half each, and the contact's share request carries its half.
     */
    @Test
    public void j6_splitBillWithContactAddedByHand() throws Exception {
        KsaTransactionDetailsActivity details = transactionDetails((AccountsFragment) home().currentFragment);
        // Debits can carry negative amounts, so half of the absolute value is each party's
        // expected share.
        double half = Math.abs(details.viewModel.getTransaction().getAmount()) / 2;
        tap(details.splitBillButton);
        SplitBillActivity split = openDeclining(SplitBillActivity.class);
        // The split screen's controller is saved so that the add-contact result can be returned to
        // it.
        ActivityController<?> splitScreen = StartApp.controller;
        tap(split.addContactButton);
        AddContactActivity contact = runUntil(AddContactActivity.class);
        type(com.bridenix.R.id.name, "Omar Saleh");
        type(com.bridenix.R.id.mobileInput, "501112233");
        tap(contact.submitButton);
        // The new contact reaches the split screen only through this returned result.
        returnResult(contact, split, splitScreen);
        // A search typed with capitals finds the contact; leaving it puts the bottom panel back.
        tap(split.searchTrigger);
        // Passing true submits the query, and a capitalised part of the name must bring the added
        // contact to position 0.
        split.searchView.setQuery("Omar", true);
        assertEquals("Omar Saleh", split.adapter.getContact(0).getName());
        split.onBackPressed();
        runUntil(SplitBillActivity.class);
        // After back, the bottom panel must be back at translationY 0.
        assertEquals(0f, split.bottomPanel.getTranslationY(), 0f);
        tap(split.submitButton);
        SplitBillShareActivity share = runUntil(SplitBillShareActivity.class);
        // Position 0 is the user and position 1 is the added contact. Each share must equal the
        // half to within half a cent.
        View me = share.contactsList.findViewHolderForAdapterPosition(0).itemView;
        View omar = share.contactsList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(half, share(me), 0.005);
        assertEquals(half, share(omar), 0.005);
        tap(omar.findViewById(com.bridenix.R.id.shareButton));
        // The share button starts a chooser, and the message itself is the intent wrapped in its
        // EXTRA_INTENT.
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The message must contain the contact's share exactly as the input shows it, followed by
        // a space.
        assertTrue(text, text.contains(((ActionableTextInputLayout) omar.findViewById(com.bridenix.R.id.amountInput)).getText() + " "));
        // The message's address extra must be the contact's phone number as the row shows it.
        assertEquals(((TextView) omar.findViewById(com.bridenix.R.id.contactPhoneNumber)).getText().toString(), sent.getStringExtra("address"));
    }

    /**
     * J6: a transaction's details -> its place (a tap on the details' map) ->
     * open maps: the link carries the transaction's latitude, then its longitude.
     */
    @Test
    public void j6_transactionPlaceOpensMapsAtItsPoint() throws Exception {
        AccountsFragment tab = (AccountsFragment) home().currentFragment;
        KsaTransactionDetailsActivity details = transactionDetails(tab);
        String id = details.viewModel.getTransaction().getId();
        // The server's copy of the transaction supplies the narrative and coordinates expected
        // below.
        Bank.Txn transaction = StartApp.server.bank().account(tab.viewModel.getAccount().getId()).transactions.stream()
                .filter(t -> t.id.equals(id)).findFirst().get();
        tap(details.findViewById(com.bridenix.R.id.map));
        TransactionLocationActivity place = openDeclining(TransactionLocationActivity.class);
        // The place screen must show the transaction's narrative.
        assertTrue(describe(place), describe(place).contains(transaction.narrative));
        tap(place.openMapsButton);
        Intent maps = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // Open maps must start an ACTION_VIEW intent whose URI query holds the server's latitude,
        // a comma, then its longitude.
        assertEquals("http://maps.google.com/?q=" + transaction.latitude + "," + transaction.longitude, maps.getData().toString());
    }

    /** Presses the products tab page's details button (page 0 the deposit, 1 the loan) and returns what the details screen shows. */
    static String productDetails(ProductsFragment tab, int page, Class<? extends Activity> screen) throws Exception {
        // The page is selected without animation and laid out, so its holder, at the same position
        // as the page, exists.
        tab.summaryViewPager.setCurrentItem(page, false);
        runUntil(KsaMainActivity.class);
        RecyclerView pages = (RecyclerView) tab.summaryViewPager.getChildAt(0);
        tap(pages.findViewHolderForAdapterPosition(page).itemView.findViewById(com.bridenix.R.id.btn_loan_details));
        return describe(runUntil(screen));
    }

    /** J8: the products tab (codes 63: getDeposits, getLoanAccounts) opens the deposit's and the loan's details. */
    @Test
    public void j8_depositAndLoanDetails() throws Exception {
        KsaMainActivity home = home();
        ActivityController<?> homeScreen = StartApp.controller;
        // Index 2 selects the products tab. runUntil returns home once the tab is showing, and its
        // current fragment is that tab.
        home.tabs.selectTab(2);
        ProductsFragment tab = (ProductsFragment) runUntil(KsaMainActivity.class).currentFragment;
        String deposit = productDetails(tab, 0, DepositDetailsActivity.class);
        // The deposit's details must show its term, its amount in SAR with group separators and
        // two decimals, and its rate.
        assertTrue(deposit, deposit.contains("12 months") && deposit.contains("50,000.00 SAR") && deposit.contains("2.50%"));
        // Back finishes the details screen, but StartApp does not move back by itself, so current
        // and controller are set back to home before the next tap.
        StartApp.current.onBackPressed();
        StartApp.current = home;
        StartApp.controller = homeScreen;
        String loan = productDetails(tab, 1, LoanDetailsActivity.class);
        // The loan's details must show its type under the loan_type view, along with its rate.
        assertTrue(loan, loan.contains("loan_type: Personal Finance") && loan.contains("4.50%"));
    }
}
