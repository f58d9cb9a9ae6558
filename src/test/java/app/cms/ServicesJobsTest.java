/*
 * Drives the app's customer-service screens end to end under Robolectric. Each test walks from
 * home, the login screen or the launcher menu through the complaint, service, daily-limit, letter,
 * inquiry, FAQ, product-lead and legal screens, then checks both the screen text and what the bank
 * server object recorded. The helpers find views by their visible text, type into form fields by
 * position, and read the newest entry of the bank's serviceRequests array, so any test that checks
 * lastRequest relies on its own submission being appended last. After tab and field changes the
 * main looper is idled so that queued UI work runs before the next lookup.
 */
package app.cms;

import static ae.selmelor.digitalksa.StartApp.tap;
import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.enterOtp;
import static ae.selmelor.digitalksa.StartApp.home;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.toLogin;
import static ae.selmelor.digitalksa.StartApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ae.selmelor.digitalksa.BankServerTestBase;
import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.applyproductsuccess.ApplyProductSuccessActivity;
import ae.selmelor.digitalksa.ui.cmscategory.CategoryActivity;
import ae.selmelor.digitalksa.ui.cmsdailylimit.CmsDailyLimitActivity;
import ae.selmelor.digitalksa.ui.cmsrequest.RequestCmsActivity;
import ae.selmelor.digitalksa.ui.cmssuccess.SuccessCmsActivity;
import ae.selmelor.digitalksa.ui.cmstopics.TopicsActivity;
import ae.selmelor.digitalksa.ui.complaintmanagement.ComplaintManagementActivity;
import ae.selmelor.digitalksa.ui.help.KsaHelpActivity;
import ae.selmelor.digitalksa.ui.leadinfo.LeadInformationActivity;
import ae.selmelor.digitalksa.ui.letterrequestdetail.SoltaVelDetailsActivity;
import ae.selmelor.digitalksa.ui.letterrequestsuccess.SuccessSoltaVelActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.productdetails.ProductDetailsActivity;
import ae.selmelor.digitalksa.ui.products.ProductsActivity;
import ae.selmelor.digitalksa.ui.soltavel.SoltaVelActivity;
import ae.selmelor.digitalksa.ui.transfermenu.MenuActivity;
import ae.selmelor.digitalksa.ui.zalsavio.ZalsaVioActivity;

import com.bridenix.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.bridenix.ui.InquirySuccessActivity;
import com.bridenix.ui.comp.DropDownLetterLayout;
import com.bridenix.ui.faqs.FaqsActivity;
import com.bridenix.ui.faqs.FaqsCategoriesActivity;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;
import com.bridenix.ui.legal.LegalActivity;
import com.bridenix.ui.otp.OtpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.List;

/** The customer service jobs (J27-J37) from the launcher against the bank server stand-in. */
public class ServicesJobsTest extends BankServerTestBase {

    /** Each job signs in with the seeded mobile number (J30 changes it). */
    @Before
    public void seededMobileNumber() {
        // Restores the seeded number before every test, because
        // j30_changeTheRegisteredMobileNumber leaves "+966551234567" on the user and the refusal
        // test asserts "+966501234567" is still there.
        StartApp.server.bank().user("testuser").phone = "+966501234567";
    }

    /** Clicks the first view under the screen's root whose text is the given text (or its row). */
    static void click(String text) {
        // Searches only the current activity's window, depth first, so when a label appears twice
        // the first one in child order wins.
        View view = find(StartApp.current.getWindow().getDecorView(), text);
        assertTrue(text + " not on " + describe(StartApp.current), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given text exactly.
     * Buttons are TextViews too, so button labels match. contentEquals compares characters, so
     * styled or spanned text still matches.
     */
    static View find(View view, String text) {
        // INVISIBLE and GONE both prune the whole subtree here, so a label under a hidden
        // container is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Home's "more" tab, then its row. */
    static void fromMore(int row) throws Exception {
        KsaMainActivity home = home();
        // Index 3 is the "more" tab. Idling the main looper lets the tab switch finish before the
        // row is looked up.
        home.tabs.selectTab(3);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(row));
    }

    /** Types into the n-th visible text field of the screen (fields a form builds have no ids). */
    static void typeField(int n, String text) {
        // Fields are collected in depth-first order and only while visible, so n counts visible
        // EditTexts only. A field the form hides shifts the index of every field after it.
        List<EditText> fields = new ArrayList<>();
        edits(StartApp.current.getWindow().getDecorView(), fields);
        // setText bypasses any keyboard. get(n) throws IndexOutOfBoundsException when fewer than
        // n+1 visible fields exist.
        fields.get(n).setText(text);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Appends every visible EditText below view in child order; a hidden container drops all the
     * fields inside it.
     */
    static void edits(View view, List<EditText> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) edits(((ViewGroup) view).getChildAt(i), out);
    }

    static JsonObject lastRequest() {
        JsonArray all = StartApp.server.bank().serviceRequests;
        // Reads the newest request; on an empty array the index is -1 and get throws.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Help's complaint row: the request types of the bank's CMS. */
    static ComplaintManagementActivity toCustomerSupport() throws Exception {
        // The help row lives on the more tab; help's complaint row then opens the CMS screen whose
        // tabs j28 switches.
        fromMore(ae.selmelor.digitalksa.R.id.v_help);
        tap(runUntil(KsaHelpActivity.class).findViewById(ae.selmelor.digitalksa.R.id.v_raise_complaint));
        return runUntil(ComplaintManagementActivity.class);
    }

    /** J27: a complaint sent with its text empty is refused on the form; the text typed then, it reaches the bank. */
    @Test
    public void j27_complainAboutABranch() throws Exception {
        toCustomerSupport();
        click("Raise complaint");
        runUntil(CategoryActivity.class);
        click("Branches");
        runUntil(TopicsActivity.class);
        click("Olaya Branch");
        runUntil(RequestCmsActivity.class);
        // Submits with the complaint text still empty, so the form must stay on RequestCmsActivity
        // and show the empty-field message.
        click("Submit");
        String refused = describe(runUntil(RequestCmsActivity.class));
        assertTrue(refused, refused.contains(StartApp.current.getString(R.string.field_can_not_empty)));
        // Field 0 is the complaint text; the second Submit then goes through.
        typeField(0, "Long wait at the counter");
        click("Submit");
        String done = describe(runUntil(SuccessCmsActivity.class));
        JsonObject raised = lastRequest();
        // The success screen must show the exact case number the server stored, which ties the
        // screen to this request.
        assertTrue(done + raised, done.contains(raised.get("caseNumber").getAsString()));
        assertEquals("Complaint", raised.get("requestType").getAsString());
        // The form object is stringified, so the text is found under whatever key the form sends
        // it.
        assertTrue(raised.toString(), raised.getAsJsonObject("form").toString().contains("Long wait at the counter"));
    }

    /**
     * Empties the bank's request list and seeds one complaint owned by testuser. Whatever the
     * history tab lists can then only come from this seeded entry, and the tab must show its case
     * number and English topic name.
     */
    @Test
    public void j28_complaintHistoryShowsTheCustomersRequests() throws Exception {
        while (StartApp.server.bank().serviceRequests.size() > 0) StartApp.server.bank().serviceRequests.remove(0);
        StartApp.server.bank().serviceRequests.add(bankserver.Bank.object("owner", "testuser", "requestType", "Complaint",
                "caseNumber", "CAS-7777", "createdOn", "2026-01-05T10:00:00", "topicNameEN", "Branch service",
                "topicNameAR", "خدمة الفرع", "requestStatus", "Open", "categoryId", "3", "form", new JsonObject()));
        ComplaintManagementActivity support = toCustomerSupport();
        // Tab 1 holds the history, and the screen is described again only after selecting it.
        support.tabLayout.getTabAt(1).select();
        String history = describe(runUntil(ComplaintManagementActivity.class));
        assertTrue(history, history.contains("CAS-7777") && history.contains("Branch service"));
    }

    /**
     * Goes from the launcher's floating menu to the daily-limit screen, which shows the seeded
     * 50,000 SAR total. Raising the local-transfer limit to 60,000 through a CMS request must also
     * rewrite the first limit entry on the server.
     */
    @Test
    public void j29_raiseTheDailyTransferLimit() throws Exception {
        tap(home().findViewById(R.id.fab_menu));
        tap(runUntil(MenuActivity.class).findViewById(ae.selmelor.digitalksa.R.id.btn_daily_limit));
        String limits = describe(runUntil(CmsDailyLimitActivity.class));
        assertTrue(limits, limits.contains("Total limit: 50,000 SAR"));
        tap(StartApp.current.findViewById(R.id.btn_update));
        runUntil(TopicsActivity.class);
        click("Local transfers");
        runUntil(RequestCmsActivity.class);
        type(R.id.cnt_input, "60000");
        click("Submit");
        String done = describe(runUntil(SuccessCmsActivity.class));
        assertTrue(done, done.contains(lastRequest().get("caseNumber").getAsString()));
        // totalLimit is read as a double, hence the 0.001 tolerance around 60000.0.
        assertEquals(60000.0, StartApp.server.bank().limits.get(0).getAsJsonObject().get("totalLimit").getAsDouble(), 0.001);
    }

    /**
     * The Profile mobile-number request passes through an OTP screen before it succeeds; only
     * after that does the server's phone for testuser change.
     */
    @Test
    public void j30_changeTheRegisteredMobileNumber() throws Exception {
        toCustomerSupport();
        click("Raise service");
        runUntil(CategoryActivity.class);
        click("Profile"); // its one topic, the mobile number change, opens at once
        runUntil(RequestCmsActivity.class);
        // Field 1 is the number. The nine digits 551234567 with +966 in front give the asserted
        // +966551234567.
        typeField(1, "551234567");
        click("Submit");
        runUntil(OtpActivity.class);
        enterOtp();
        String done = describe(runUntil(SuccessCmsActivity.class));
        assertEquals("+966551234567", StartApp.server.bank().user("testuser").phone);
        assertTrue(done, done.contains(lastRequest().get("caseNumber").getAsString()));
    }

    /** J30 from the cards tab: Redeem opens the cash-from-card request with the user's credit card in its list. */
    @Test
    public void j30_cashFromTheCreditCardOnTheCardsTab() throws Exception {
        // Tab 1 is the cards tab; idling lets it lay out before its Redeem button is looked up.
        home().tabs.selectTab(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tap(runUntil(KsaMainActivity.class).findViewById(R.id.btn_redeem));
        ((DropDownLetterLayout) runUntil(RequestCmsActivity.class).inputsLayout.getChildAt(0)).setSelection(0);
        // The dropdown at inputs index 0 already holds the first card, and visible field 1 takes
        // the amount 200.
        typeField(1, "200");
        click("Submit");
        String done = describe(runUntil(SuccessCmsActivity.class));
        JsonObject sent = lastRequest().getAsJsonObject("form");
        assertTrue(done, done.contains(lastRequest().get("caseNumber").getAsString()));
        // The four form values are joined into one string so that a single assertion shows all of
        // them when it fails.
        assertEquals("54 CRD301 4847350012347890 200", sent.get("topicId").getAsString() + " " + sent.get("cardId").getAsString()
                + " " + sent.get("accountNumber").getAsString() + " " + sent.get("transactionAmount").getAsString());
    }

    /** J30 from the cards tab: Service opens the supplementary card request; the chosen card's limit bounds the new card's. */
    @Test
    public void j30_supplementaryCardFromTheCardsTab() throws Exception {
        home().tabs.selectTab(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tap(runUntil(KsaMainActivity.class).findViewById(R.id.btn_service));
        ((DropDownLetterLayout) runUntil(RequestCmsActivity.class).inputsLayout.getChildAt(1)).setSelection(0);
        // Typing the amount after the card is chosen must leave the form showing the limit hint
        // taken from that card.
        typeField(1, "5000");
        assertTrue(describe(StartApp.current), describe(StartApp.current).contains("Card limit up to 20000.0 SAR"));
        click("Submit");
        runUntil(SuccessCmsActivity.class);
        JsonObject sent = lastRequest().getAsJsonObject("form");
        // The sent form pairs topic 57 with the chosen card and the typed 5000.
        assertEquals("57 CRD301 5000", sent.get("topicId").getAsString() + " " + sent.get("cardId").getAsString()
                + " " + sent.get("transactionAmount").getAsString());
    }

    /** Customer letters from home's "more" tab, the form of the letter asked for. */
    static ViewGroup toLetterForm() throws Exception {
        fromMore(ae.selmelor.digitalksa.R.id.v_customer_letters);
        runUntil(ZalsaVioActivity.class);
        click("Credit card certificate");
        // Returns the letter's input container, whose children tests address by index (1 for a
        // name field, 6 for the product dropdown).
        return runUntil(SoltaVelActivity.class).findViewById(R.id.v_letter_inputs);
    }

    /**
     * Fills the four English name fields at visible indexes 1 to 4, picks the credit-card product,
     * then confirms on a details screen. The letter is read back from services.letters, not from
     * serviceRequests.
     */
    @Test
    public void j31_requestACustomerLetter() throws Exception {
        ViewGroup inputs = toLetterForm();
        typeField(1, "Sara");
        typeField(2, "Ahmed");
        typeField(3, "Ali");
        typeField(4, "Alharbi");
        ((DropDownLetterLayout) inputs.getChildAt(6)).setSelection(0); // product: credit card
        click("Submit");
        String details = describe(runUntil(SoltaVelDetailsActivity.class));
        assertTrue(details, details.contains("Sara") && details.contains("Ahmed"));
        // Confirm on the details screen sends the letter; Submit only opened that screen.
        tap(StartApp.current.findViewById(R.id.btn_confirm));
        String done = describe(runUntil(SuccessSoltaVelActivity.class));
        JsonArray letters = StartApp.server.services.letters;
        JsonObject letter = letters.get(letters.size() - 1).getAsJsonObject();
        // The assertion checks letterType and the first and family names together, "Sara" from
        // field 1 and "Alharbi" from field 4.
        assertEquals("Card_Certificate Sara Alharbi", letter.get("letterType").getAsString() + " "
                + letter.get("firstNameEN").getAsString() + " " + letter.get("familyNameEN").getAsString());
        assertTrue(done, done.contains(letter.get("referenceNumber").getAsString()));
    }

    /** An English letter takes Latin letters only: a name in Arabic script is cleared, and the empty name refused. */
    @Test
    public void letterRefusesANameOutsideItsLanguage() throws Exception {
        ViewGroup inputs = toLetterForm();
        typeField(1, "سارة");
        // The Arabic name is cleared from field 1 as soon as it is typed. The field stays empty,
        // so Submit must be refused with the empty-field message even though the other fields are
        // filled.
        assertEquals("", StartApp.findEditText(inputs.getChildAt(1)).getText().toString());
        typeField(2, "Ahmed");
        typeField(3, "Ali");
        typeField(4, "Alharbi");
        ((DropDownLetterLayout) inputs.getChildAt(6)).setSelection(0);
        click("Submit");
        String refused = describe(runUntil(SoltaVelActivity.class));
        assertTrue(refused, refused.contains(StartApp.current.getString(R.string.field_can_not_empty)));
    }

    /** Five photos from the camera: the form then offers no way to add a sixth. */
    static void attachFivePhotos(RequestCmsActivity form) {
        // Grants the camera permission once, before the five captures.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int i = 1; i <= 5; i++) {
            // The button must still be visible before each of the five adds; only after the fifth
            // may it be gone.
            assertEquals(View.VISIBLE, form.attachmentButton.getVisibility());
            Intent capture = openAttachmentPicker(form, R.id.v_camera);
            Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            // The capture result carries an 8x8 bitmap under "data", the extra a camera capture
            // without an output file returns.
            Shadows.shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, form.viewModel.attachments.size());
        // Five held attachments hide the button, which is how the form offers no sixth.
        assertEquals(View.GONE, form.attachmentButton.getVisibility());
    }

    /** The form's attachment button -> the sheet's option; returns the picker the option started. */
    static Intent openAttachmentPicker(RequestCmsActivity form, int option) {
        tap(form.attachmentButton);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the sheet the attachment button opened, and option picks camera or
        // gallery inside it.
        tap(ShadowDialog.getLatestDialog().findViewById(option));
        // Takes the intent the option started from the application's started-activity queue, so
        // each call consumes one intent.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A gallery that streams its photos, as a cloud one does: its stream tells no size ahead. */
    public static class StreamedGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any query with one row holding only a DATA path and no size column, so the
            // app cannot learn the size from the query.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/gallery/large.png"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A 4 MB gallery photo, alone or beside a held photo, passes the 3 MB the attachments may hold, and is refused though its gallery streams it. */
    @Test
    public void cmsAttachmentsRefuseAStreamedGalleryPhotoOverTheirSize() throws Exception {
        // Takes the same path as j29 to reach the local-transfers form, which accepts attachments.
        tap(home().findViewById(R.id.fab_menu));
        tap(runUntil(MenuActivity.class).findViewById(ae.selmelor.digitalksa.R.id.btn_daily_limit));
        tap(runUntil(CmsDailyLimitActivity.class).findViewById(R.id.btn_update));
        runUntil(TopicsActivity.class);
        click("Local transfers");
        RequestCmsActivity form = runUntil(RequestCmsActivity.class);
        // The camera is used later to add one small photo beside the streamed one.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // png now holds an 8x8 PNG followed by 4 << 20 = 4,194,304 zero bytes, more than the 3 MB
        // the attachments may hold.
        png.write(new byte[4 << 20]);
        Uri photo = Uri.parse("content://streamed.gallery/large.png");
        Robolectric.setupContentProvider(StreamedGallery.class, "streamed.gallery");
        // Wrapping the byte stream in a channel and back yields a stream whose available() reports
        // 0, so the size is only known by reading it.
        Shadows.shadowOf(form.getContentResolver()).registerInputStreamSupplier(photo,
                () -> Channels.newInputStream(Channels.newChannel(new ByteArrayInputStream(png.toByteArray()))));
        // The first gallery pick, with nothing held yet, must be refused: the count stays 0.
        Shadows.shadowOf(form).receiveResult(openAttachmentPicker(form, R.id.v_gallery), Activity.RESULT_OK, new Intent().setData(photo));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, form.viewModel.attachments.size());
        // A small camera photo is accepted, making one held attachment.
        Intent capture = openAttachmentPicker(form, R.id.v_camera);
        Shadows.shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The same 4 MB photo, offered beside the held one, must be refused too, leaving exactly
        // 1.
        Shadows.shadowOf(form).receiveResult(openAttachmentPicker(form, R.id.v_gallery), Activity.RESULT_OK, new Intent().setData(photo));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, form.viewModel.attachments.size());
    }

    /**
     * The request forms refuse a new daily limit outside the limit's range (1,000 to 100,000 for
     * local transfers) and an empty required field, one after another on the same form, and a
     * mobile number of the wrong length, each with the app's message and nothing sent; a sixth
     * attachment cannot be added.
     */
    @Test
    public void cmsFormsRefuseLimitsOutOfRangeEmptyFieldsShortMobileNumbersAndASixthAttachment() throws Exception {
        tap(home().findViewById(R.id.fab_menu));
        tap(runUntil(MenuActivity.class).findViewById(ae.selmelor.digitalksa.R.id.btn_daily_limit));
        CmsDailyLimitActivity limits = runUntil(CmsDailyLimitActivity.class);
        // Snapshot of the first limit as JSON text, compared after the three refusals to show
        // nothing was saved.
        String limit = StartApp.server.bank().limits.get(0).toString();
        // Each case pairs a typed value with its expected message: 500 is below the 1,000 floor,
        // 250000 is above the 100,000 ceiling, and the empty string hits the required-field check.
        String[][] cases = {{"500", "The limit cannot be less than 1,000.00"}, {"250000", "The limit cannot be more than 100,000.00"},
                {"", limits.getString(R.string.field_can_not_empty)}};
        tap(limits.findViewById(R.id.btn_update));
        runUntil(TopicsActivity.class);
        click("Local transfers");
        // Five attachments are added first, so the sixth-attachment check and the refusals happen
        // on the same form.
        attachFivePhotos(runUntil(RequestCmsActivity.class));
        for (String[] c : cases) {
            // Each value replaces the last in the same input, and after every Submit the form must
            // still be RequestCmsActivity.
            type(R.id.cnt_input, c[0]);
            click("Submit");
            String refused = describe(runUntil(RequestCmsActivity.class));
            assertTrue(c[0] + " " + refused, refused.contains(c[1]));
        }
        assertEquals(limit, StartApp.server.bank().limits.get(0).toString());

        toCustomerSupport(); // the app started again: the limits form's flow ends with it
        click("Raise service");
        runUntil(CategoryActivity.class);
        click("Profile");
        runUntil(RequestCmsActivity.class);
        // 5512345 has seven digits, two short of the nine that j30 gets accepted.
        typeField(1, "5512345");
        click("Submit");
        String refused = describe(runUntil(RequestCmsActivity.class));
        assertTrue(refused, refused.contains(StartApp.current.getString(R.string.error_incorrect_mobile)));
        // The refusal must leave the phone that seededMobileNumber set before this test.
        assertEquals("+966501234567", StartApp.server.bank().user("testuser").phone);
    }

    /**
     * Starts from the more tab's customer-service row. Typing a description must enable submit,
     * and the sent form must pair the description with the user's email.
     */
    @Test
    public void j34_leaveAnInquiryFromMore() throws Exception {
        fromMore(ae.selmelor.digitalksa.R.id.v_customer_service);
        LeaveInquiryActivity form = runUntil(LeaveInquiryActivity.class);
        type(R.id.inquiryDescriptionInput, "Please call me about my card");
        assertTrue(form.submitButton.isEnabled());
        tap(form.submitButton);
        runUntil(InquirySuccessActivity.class);
        JsonObject sent = lastRequest().getAsJsonObject("form");
        assertEquals("Please call me about my card test.user@example.com",
                sent.get("serviceRequestDescription").getAsString() + " " + sent.get("emailID").getAsString());
    }

    /**
     * Reached from the login screen without signing in; the credit-cards FAQ category must list a
     * known question.
     */
    @Test
    public void j33_helpShowsTheBanksFaqs() throws Exception {
        tap(toLogin().findViewById(R.id.btn_customer_support));
        tap(runUntil(KsaHelpActivity.class).findViewById(R.id.faqs));
        // The category label is read from the app's string resource, so the click matches the text
        // shown on screen.
        click(runUntil(FaqsCategoriesActivity.class).getString(R.string.faqcCreditCards));
        String faqs = describe(runUntil(FaqsActivity.class));
        assertTrue(faqs, faqs.contains("How do I lock my card?"));
    }

    /** J32 before login: the product list, its details, the lead form (income below the product's minimum refused), the lead. */
    @Test
    public void j32_applyForAProductBeforeLogin() throws Exception {
        tap(toLogin().findViewById(R.id.btn_apply_for_product));
        runUntil(ProductsActivity.class);
        click("Platinum Credit Card");
        tap(runUntil(ProductDetailsActivity.class).findViewById(R.id.btn_apply));
        LeadInformationActivity form = runUntil(LeadInformationActivity.class);
        type(R.id.cnt_first_name, "Sara");
        type(R.id.cnt_last_name, "Ali");
        type(R.id.ti_mobile_number, "551234567");
        form.cityDropDown.setSelection(1);
        // 5000 is under the product's 8,000.00 minimum, so the message formatted with that minimum
        // must appear and the form must stay.
        type(R.id.ti_monthly_income, "5000");
        tap(form.submitButton);
        String refused = describe(runUntil(LeadInformationActivity.class));
        assertTrue(refused, refused.contains(form.getString(R.string.min_income_should_be, "8,000.00")));

        // 9000 clears the minimum; the same form object is reused, so the first name, last name,
        // mobile and city are kept.
        type(R.id.ti_monthly_income, "9000");
        tap(form.submitButton);
        String done = describe(runUntil(ApplyProductSuccessActivity.class));
        JsonObject lead = lastRequest();
        assertTrue(done + lead, done.contains(lead.get("caseNumber").getAsString()));
        JsonObject sent = lead.getAsJsonObject("form");
        // The salary arrives as 9000.0, a number rather than the typed text.
        assertEquals("Sara Ali CC01 9000.0", sent.get("FirstName").getAsString() + " " + sent.get("LastName").getAsString()
                + " " + sent.get("ProductCode").getAsString() + " " + sent.get("MonthlyNetSalary").getAsString());
    }

    /**
     * The privacy-policy entry sits in the popup the login screen's menu button opens, so it is
     * read from the latest popup window.
     */
    @Test
    public void j36_privacyPolicyFromTheLoginMenu() throws Exception {
        tap(toLogin().findViewById(R.id.btn_menu));
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_privacy_policy));
        LegalActivity legal = runUntil(LegalActivity.class);
        // The legal web view must load the server's base URL plus the privacy-policy page path.
        assertEquals(StartApp.server.baseUrl() + "wbs/LoginPrivacyPolicy.html", Shadows.shadowOf(legal.webView).getLastLoadedUrl());
    }
}
