package app.transfer;

import static ae.selmelor.digitalksa.StartApp.tap;
import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.home;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.current;

import ae.selmelor.digitalksa.BankServerTestBase;
import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.transfermenu.MenuActivity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.accounts.AccountsFragment;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bankserver.Bank;

import com.bridenix.imagecropper.CropImageActivity;
import com.bridenix.model.CasaAccount;
import com.bridenix.ui.basebeneficiaries.BaseListAdapter;
import com.bridenix.ui.benalias.EditAliasActivity;
import com.bridenix.ui.bendelete.DeleteBeneficiaryActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.spinner.DropDownList;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.managebeneficiary.NewBeneficiaryDetailsActivity;
import com.bridenix.ui.newbeneficiarysuccess.NewBeneficiarySuccessActivity;
import com.bridenix.ui.transfer.TransferBeneficiariesActivity;
import com.bridenix.ui.transferamount.TransferAmountActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.bridenix.R;
import com.bridenix.ui.otp.OtpActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;

/** Beneficiaries and transfers (J16-J19) from the app's start against the bank server stand-in. */
public class TransfersJobsTest extends BankServerTestBase {

    /** Logs in and opens the transfer menu from the home screen's action button. */
    static MenuActivity menu() throws Exception {
        home();
        tap(current.findViewById(R.id.fab_menu));
        return runUntil(MenuActivity.class);
    }

    /** Logs in, pulls the home accounts (the current account comes in so) and opens the transfer menu. */
    static MenuActivity menuWithAccounts() throws Exception {
        home();
        StartApp.pullAccounts();
        StartApp.runUntilShown(KsaMainActivity.class, "5001");
        tap(current.findViewById(R.id.fab_menu));
        return runUntil(MenuActivity.class);
    }

    /** Opens the amount screen of a transfer to the beneficiary: transfer menu -> beneficiary list -> the row. */
    static TransferAmountActivity amountScreen(String beneficiary) throws Exception {
        tap(menuWithAccounts().findViewById(R.id.btn_transfer_money));
        return amountScreenOf(beneficiary);
    }

    /**
     * The transfer beneficiaries list's row -> the amount screen of a transfer to it. The flow also asks home for
     * its selected account, which opens home over the amount screen; the user goes back.
     */
    static TransferAmountActivity amountScreenOf(String beneficiary) throws Exception {
        List<Activity> made = new ArrayList<>();
        Created created = new Created(made);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(created);
        tap(rowOf(runUntil(TransferBeneficiariesActivity.class), beneficiary));
        runUntil(TransferAmountActivity.class, KsaMainActivity.class);
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(created);
        if (current instanceof KsaMainActivity) {
            current.onBackPressed();
            for (Activity a : made) if (a instanceof TransferAmountActivity) StartApp.current = a;
        }
        return runUntil(TransferAmountActivity.class);
    }

    /**
     * Transfers the amount to the row's beneficiary with the first reason: amount screen -> confirm -> one-time code
     * -> receipt. Returns what the confirm screen showed.
     */
    static String transfer(String row, String sum) throws Exception {
        return transfer(amountScreen(row), sum);
    }

    /** The amount on the amount screen with the first reason -> confirm -> one-time code -> receipt; returns what the confirm screen showed. */
    static String transfer(TransferAmountActivity amount, String sum) throws Exception {
        StartApp.type(R.id.l3, sum);
        ((DropDownList) dropDown(amount.findViewById(R.id.dd))).setSelection(0); // the reason
        tap(amount.findViewById(R.id.u1));
        String confirm = describe(runUntil(ConfirmTransferActivity.class));
        tap(current.findViewById(R.id.confirm_button));
        runUntil(OtpActivity.class);
        enterOtp();
        runUntil(TransferSuccessActivity.class);
        return confirm;
    }

    /** J19: a transfer of 100 SAR to Ahmed with a reason, confirmed and authorised by the one-time code, debits the amount and its fees. */
    @Test
    public void j19_transferToBeneficiary() throws Exception {
        Bank.Account account = StartApp.server.bank().account("0108012345001");
        double before = account.balance;
        tap(menuWithAccounts().findViewById(R.id.btn_transfer_money));
        // The index letter H finds no name that starts with it, though "Ahmed Al Harbi" holds one.
        assertEquals(-1, runUntil(TransferBeneficiariesActivity.class).indexOfCategory("H"));
        String confirm = transfer(amountScreenOf("Ahmed"), "100");
        assertTrue(confirm, confirm.contains("confirm_amount: 100.00 SAR") && confirm.contains("Ahmed Al Harbi"));
        double total = total(confirm);
        assertTrue(total >= 100);
        assertEquals(before - total, account.balance, 0.001);
    }

    /** The total (amount and fees) the confirm screen showed. */
    static double total(String confirm) {
        return Double.parseDouble(confirm.replaceAll("(?s).*confirm_total: ([0-9.,]+) SAR.*", "$1").replace(",", ""));
    }

    /** Home's main action on the current account's page (Transfer) -> a beneficiary -> 100 SAR: the bank debits that account. */
    @Test
    public void j19_transferFromCurrentAccountsPage() throws Exception {
        Bank.Account account = StartApp.server.bank().account("0108012345001");
        Bank.Account savings = StartApp.server.bank().account("0108012345002");
        double before = account.balance, saved = savings.balance;
        KsaMainActivity home = home();
        StartApp.pullAccounts();
        StartApp.runUntilShown(KsaMainActivity.class, "5001");
        AccountsFragment tab = (AccountsFragment) home.currentFragment;
        int page = 0;
        while (!(tab.viewModel.accounts.get(page) instanceof CasaAccount)) page++;
        tab.viewPager.setCurrentItem(page, false);
        runUntil(KsaMainActivity.class);
        View shown = ((RecyclerView) tab.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(page).itemView;
        assertEquals(account.number, ((TextView) shown.findViewById(R.id.tv_account_details)).getText().toString());
        Button action = shown.findViewById(R.id.btn_main_action);
        assertEquals(home.getString(R.string.transfer), action.getText().toString());
        tap(action);
        String confirm = transfer(amountScreenOf("Ahmed"), "100");
        assertTrue(confirm, confirm.contains("confirm_amount: 100.00 SAR") && confirm.contains("Ahmed Al Harbi"));
        assertEquals(before - total(confirm), account.balance, 0.001);
        assertEquals(saved, savings.balance, 0.001);
    }

    /** J19: a transfer between the user's own accounts moves the amount from the current to the savings account. */
    @Test
    public void j19_transferToOwnAccount() throws Exception {
        Bank.Account account = StartApp.server.bank().account("0108012345001");
        Bank.Account savings = StartApp.server.bank().account("0108012345002");
        double before = account.balance, saved = savings.balance;
        transfer("Savings Account", "100");
        assertEquals(before - 100, account.balance, 0.001);
        assertEquals(saved + 100, savings.balance, 0.001);
    }

    /** J19 rules: no or a zero amount leaves confirm off; an amount above the available balance is refused on the screen and nothing is sent. */
    @Test
    public void j19_amountRules() throws Exception {
        Bank.Account account = StartApp.server.bank().account("0108012345001");
        double before = account.balance;
        TransferAmountActivity amount = amountScreen("Ahmed");
        ((DropDownList) dropDown(amount.findViewById(R.id.dd))).setSelection(0);
        assertFalse(amount.findViewById(R.id.u1).isEnabled());
        StartApp.type(R.id.l3, "0");
        assertFalse(amount.findViewById(R.id.u1).isEnabled());
        StartApp.type(R.id.l3, String.valueOf((long) account.available() + 1000));
        tap(amount.findViewById(R.id.u1));
        runUntil(TransferAmountActivity.class);
        String error = amount.getString(R.string.transfer_result_error);
        assertEquals(error, ActionableTextInputLayout.getErrorView(amount.findViewById(R.id.Sc)).getText().toString());
        assertEquals(before, account.balance, 0.001);
    }

    /** Opens the new beneficiary form from the beneficiaries list and fills in name, IBAN and nickname (country: Saudi Arabia). */
    static NewBeneficiaryDetailsActivity newBeneficiary(String name, String iban, String nickname) throws Exception {
        tap(beneficiaries().findViewById(R.id.action_view));
        NewBeneficiaryDetailsActivity form = runUntil(NewBeneficiaryDetailsActivity.class);
        StartApp.type(R.id.primary_input, name);
        StartApp.type(R.id.secondary_input, iban);
        StartApp.type(R.id.fifth_input, nickname);
        return form;
    }

    /** J17: a beneficiary with a valid Saudi IBAN is added at the bank. */
    @Test
    public void j17_addBeneficiary() throws Exception {
        tap(newBeneficiary("Omar Saleh", "SA0380000000608010167519", "Omar").findViewById(R.id.submit_button));
        runUntil(NewBeneficiarySuccessActivity.class);
        JsonObject added = null;
        for (JsonElement b : StartApp.server.bank().beneficiaries)
            if (b.getAsJsonObject().get("name").getAsString().equals("Omar Saleh")) added = b.getAsJsonObject();
        assertEquals("SA0380000000608010167519", added.getAsJsonObject("accountDetails").get("IBAN").getAsString());
        assertEquals("Omar", added.get("alias").getAsString());
        assertEquals("SA", added.get("countryCode").getAsString());
    }

    /** J17 rules: an IBAN of the wrong length is refused on the form; an IBAN already registered is refused and nothing is added. */
    @Test
    public void j17_ibanLengthAndDuplicate() throws Exception {
        int count = StartApp.server.bank().beneficiaries.size();
        NewBeneficiaryDetailsActivity form = newBeneficiary("Omar Saleh", "SA03800000006080101675", "Omar");
        tap(form.findViewById(R.id.submit_button));
        String screen = describe(runUntil(NewBeneficiaryDetailsActivity.class));
        assertTrue(screen, screen.contains(form.getString(R.string.error_iban_length, "24")));

        StartApp.type(R.id.secondary_input, "SA7110000000200123456789"); // Ahmed's IBAN
        tap(form.findViewById(R.id.submit_button));
        runUntil(NewBeneficiaryDetailsActivity.class);
        assertTrue(shownDialogs(), shownDialogs().contains("Conflict"));
        assertEquals(count, StartApp.server.bank().beneficiaries.size());
    }

    /** The texts of the dialogs open now. */
    static String shownDialogs() {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) StartApp.texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** J18: the details screen's delete button, confirmed on the delete screen, removes Sara at the bank and from the list. */
    @Test
    public void j18_deleteBeneficiary() throws Exception {
        int count = StartApp.server.bank().beneficiaries.size();
        BeneficiariesActivity list = beneficiaries();
        ActivityController<? extends Activity> listScreen = StartApp.controller;
        tap(rowOf(list, "Sara"));
        tap(runUntil(BeneficiaryDetailsActivity.class).findViewById(R.id.continue_button));
        tap(runUntil(DeleteBeneficiaryActivity.class).findViewById(R.id.continue_button));
        // The delete and details screens close, so the list is on top again (the start helper keeps no back stack).
        StartApp.current = list;
        StartApp.controller = listScreen;
        runUntil(BeneficiariesActivity.class);
        assertEquals(count - 1, StartApp.server.bank().beneficiaries.size());
        assertFalse(StartApp.server.bank().beneficiaries.toString().contains("Sara Khan"));
        String rows = rows(list);
        assertFalse(rows, rows.contains("Sara"));
        assertTrue(rows, rows.contains("Ahmed"));
    }

    /** The button of the screen's window that shows the text. */
    static View buttonOf(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) { View b = buttonOf(((ViewGroup) view).getChildAt(i), text); if (b != null) return b; }
        return null;
    }

    /**
     * J18: the details screen's photo -> the user picks an image and crops it -> the beneficiary keeps its IBAN; when
     * the list loads again from the menu the beneficiary's row shows the photo.
     */
    @Test
    @Config(shadows = FileImageDecoder.class)
    public void j18_photoShowsOnRowAfterListReloads() throws Exception {
        KsaMainActivity home = home();
        ActivityController<? extends Activity> homeScreen = StartApp.controller;
        tap(current.findViewById(R.id.fab_menu));
        tap(runUntil(MenuActivity.class).findViewById(R.id.btn_beneficiaries));
        tap(rowOf(runUntil(BeneficiariesActivity.class), "Ahmed"));
        BeneficiaryDetailsActivity details = runUntil(BeneficiaryDetailsActivity.class);
        ActivityController<? extends Activity> detailsScreen = StartApp.controller;
        tap(details.findViewById(R.id.avatar_container));
        Application app = RuntimeEnvironment.getApplication();
        Intent cropping = shadowOf(app).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        // The crop screen asks the system for an image; the user picks a photo.
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Bitmap image = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(crop).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(buttonOf(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)));
        assertTrue(crop.isFinishing());
        shadowOf(details).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        StartApp.current = details;
        StartApp.controller = detailsScreen;
        runUntil(BeneficiariesActivity.class); // the flow shows the list with the beneficiary updated
        assertEquals("SA7110000000200123456789", details.viewModel.getBeneficiary().getIban());

        StartApp.current = home;
        StartApp.controller = homeScreen;
        tap(home.findViewById(R.id.fab_menu));
        tap(runUntil(MenuActivity.class).findViewById(R.id.btn_beneficiaries));
        View row = rowOf(runUntil(BeneficiariesActivity.class), "Ahmed");
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.initials).getVisibility());
        StringBuilder texts = new StringBuilder();
        StartApp.texts(row, texts);
        assertTrue(texts.toString(), texts.toString().contains("SA71 1000 0000 2001 2345 6789"));
    }

    /** J16: the transfer menu's beneficiaries entry lists the user's beneficiaries from the server. */
    @Test
    public void j16_beneficiariesListShowsTheServersBeneficiaries() throws Exception {
        tap(menu().findViewById(R.id.btn_beneficiaries));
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
        tap(rowOf(beneficiaries(), "Ahmed"));
        String screen = describe(runUntil(BeneficiaryDetailsActivity.class));
        assertTrue(screen, screen.contains("beneficiary_date: Ahmed Al Harbi"));
        assertTrue(screen, screen.contains("SA71 1000 0000 2001 2345 6789"));
    }

    /** J18: the row menu's nickname entry renames the beneficiary at the bank; a symbol typed in the alias is dropped. */
    @Test
    public void j18_renameBeneficiaryDropsSymbols() throws Exception {
        BeneficiariesActivity list = beneficiaries();
        tap(rowOf(list, "Ahmed").findViewById(R.id.menu));
        tap(((BaseListAdapter) list.recyclerView.getAdapter()).popupWindow.getContentView().findViewById(R.id.popup_share));
        EditAliasActivity alias = runUntil(EditAliasActivity.class);
        EditText input = StartApp.findEditText(alias.findViewById(R.id.alias_input));
        input.setText("");
        for (char c : "Cousin Ahmed!".toCharArray()) input.getText().append(c);
        assertEquals("Cousin Ahmed", input.getText().toString());
        tap(alias.findViewById(R.id.apply_button));
        runUntil(BeneficiariesActivity.class);
        assertEquals("Cousin Ahmed", StartApp.server.bank().beneficiaries.get(0).getAsJsonObject().get("alias").getAsString());
    }

    static BeneficiariesActivity beneficiaries() throws Exception {
        tap(menu().findViewById(R.id.btn_beneficiaries));
        return runUntil(BeneficiariesActivity.class);
    }

    /** The texts of the list's rows, as the user scrolls through them. */
    static String rows(com.bridenix.ui.basebeneficiaries.BaseListActivity<?, ?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.recyclerView.getAdapter().getItemCount(); i++) {
            list.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = list.recyclerView.getLayoutManager().findViewByPosition(i);
            if (row != null) StartApp.texts(row, sb);
        }
        return sb.toString();
    }

    /** The list row that shows the text. */
    static View rowOf(com.bridenix.ui.basebeneficiaries.BaseListActivity<?, ?> list, String text) {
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
        tap(rowOf(list, "Ahmed").findViewById(R.id.menu));
        View popup = ((BaseListAdapter) list.recyclerView.getAdapter()).popupWindow.getContentView();
        View toggle = popup.findViewById(R.id.popup_info).getVisibility() == View.VISIBLE ? popup.findViewById(R.id.popup_info) : popup.findViewById(R.id.popup_call);
        tap(toggle);
        runUntil(BeneficiariesActivity.class);
        assertFalse(StartApp.server.bank().beneficiaries.get(0).getAsJsonObject().get("favourite").getAsBoolean());
    }

    /** The drop-down list inside a drop-down field. */
    static View dropDown(View v) {
        if (v instanceof DropDownList) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { View f = dropDown(((android.view.ViewGroup) v).getChildAt(i)); if (f != null) return f; }
        return null;
    }

    /**
     * Robolectric's legacy graphics decode no image from a file descriptor, which is how SDK 35's ImageView reads
     * a file Uri (a row's photo): here a file Uri's image is read from its file, the descriptor as a stream.
     */
    @Implements(value = ImageDecoder.class, minSdk = 28, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder.Source createSource(ContentResolver resolver, Uri uri, Resources resources) {
            return ImageDecoder.createSource(new File(uri.getPath()));
        }

        @Implementation(minSdk = 34)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], source);
        }
    }

    /** Collects the screens the app creates. */
    static class Created implements Application.ActivityLifecycleCallbacks {
        final List<Activity> made;
        Created(List<Activity> made) { this.made = made; }
        public void onActivityCreated(Activity a, Bundle b) { made.add(a); }
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        public void onActivityDestroyed(Activity a) {}
    }
}
