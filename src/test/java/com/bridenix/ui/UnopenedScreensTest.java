/*
 * Starts each screen by an explicit Intent under Robolectric and checks what it shows once setup
 * has run and the main looper has drained. The open helper builds, sets up and idles every screen
 * before any assertion, and title reads the titleView that BaseActivity declares. Some tests then
 * drive a screen through its inputs: the request-money share button follows the note field, and
 * the bilingual letter form changes its button label only once both of its inputs are filled.
 */
package com.bridenix.ui;

import static ae.selmelor.digitalksa.StartApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ae.selmelor.digitalksa.model.DropdownField;
import ae.selmelor.digitalksa.model.KsaTextField;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;
import ae.selmelor.digitalksa.ui.customerletterbilingual.BilingualMsgActivity;
import ae.selmelor.digitalksa.ui.customerletterbilingual.CustomerLetterBilingualActivity;
import ae.selmelor.digitalksa.ui.customerletterbilingual.LetterBilingualActivity;

import app.letter2.BilingualBottomSheet;
import app.model2.ContactCard;

import com.bridenix.R;
import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.dev.DevCrashActivity;
import com.bridenix.ui.requestmoney.RequestMoneyActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/** J47: the screens nothing in the app opens, each started by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    /**
     * setup() takes the activity through creation, start and resume; idling the main looper
     * afterwards runs whatever was posted during those steps, so views are filled before the
     * caller inspects them.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads whatever text is on the titleView at that moment, so each title test compares it with
     * a string resource resolved from the same screen.
     */
    private static String title(BaseActivity<?> screen) {
        return screen.titleView.getText().toString();
    }

    @Test
    public void drawTicketsShowsItsTitleAndLayout() {
        DrawTicketsActivity screen = open(DrawTicketsActivity.class);
        assertEquals(screen.getString(R.string.F4), title(screen));
    }

    @Test
    public void requestMoneyPrefillsAmountAndNoteAndEnablesShare() {
        RequestMoneyActivity screen = open(RequestMoneyActivity.class);
        assertEquals(screen.getString(R.string.request_money_title), title(screen));
        // The amount field is expected to come prefilled, with the SAR currency and a non-empty
        // amount.
        assertEquals("SAR", screen.amountInput.getCurrency());
        assertFalse(screen.amountInput.getText().isEmpty());
        assertEquals(screen.getString(R.string.request_money_default_note), screen.noteInput.getText());
        assertTrue(screen.shareButton.isEnabled());

        // Clearing only the note must disable sharing, so the button's enabled state depends on
        // the note even while the amount stays filled.
        screen.noteInput.getEditText().setText("");
        assertFalse(screen.shareButton.isEnabled());
    }

    @Test
    public void devCrashShowsAMessage() {
        DevCrashActivity screen = open(DevCrashActivity.class);
        TextView message = screen.findViewById(R.id.crash_message_text);
        assertFalse(message.getText().toString().isEmpty());
        assertTrue(screen.findViewById(R.id.exit_button).isShown());
    }

    @Test
    public void bilingualMessageClosesOnOk() {
        BilingualMsgActivity screen = open(BilingualMsgActivity.class);
        tap(screen.okButton);
        // The looper is paused under Robolectric, so this advances its clock two seconds to let
        // delayed work posted by the tap run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customerLetterShowsItsTitle() {
        CustomerLetterBilingualActivity screen = open(CustomerLetterBilingualActivity.class);
        assertEquals(screen.getString(R.string.digital_letters), title(screen));
    }

    /** The first page of a bilingual letter goes on only when its text field is filled and its list has an entry chosen. */
    @Test
    public void customerLetterPageGoesOnOnlyWithEveryFieldFilled() {
        CustomerLetterBilingualActivity screen = open(CustomerLetterBilingualActivity.class);
        // The customer's national id is set before the letter is shown.
        screen.viewModel.customer.setNationalId("1012345678");
        // The same two fields, a free-text one at index 1 and a list-of-values one at index 2 with
        // a single V/Visa entry, serve both the EN and the AR blocks; Gson reads the single-quoted
        // JSON because fromJson parses leniently.
        String fields = "[{'index':1,'name':'firstName','type':'string','labelEnglishName':'First name'},"
                + "{'index':2,'name':'purpose','type':'lov','labelEnglishName':'Purpose','enum':[{'id':'V','value':'Visa'}]}]";
        KsaZalsaVioModel.CustomerLetter letter = new Gson().fromJson("{'labelEnglishName':'Salary','inputFieldsBilingual':["
                + "{'Language':'EN','fields':" + fields + "},{'Language':'AR','fields':" + fields + "}]}", KsaZalsaVioModel.CustomerLetter.class);
        // Input models for the two fields, with priorities 1 and 2; putOptionByIndex stores them
        // at positions 0 and 1, and the test later expects them as the first and second children
        // of letterInputs.
        KsaTextField name = new KsaTextField(1, 100, KsaTextField.Digits.TEXT);
        name.setId("string");
        name.setPriority(1);
        DropdownField purpose = new DropdownField("purpose");
        purpose.setId("lov");
        purpose.setPriority(2);
        purpose.setOptions(Collections.singletonList(new ContactCard.ContactRef("V", "Visa", "Visa")));
        letter.putOptionByIndex(0, name);
        letter.putOptionByIndex(1, purpose);
        screen.viewModel.showLetter(letter);
        shadowOf(Looper.getMainLooper()).idle();
        ActionableLetterTextInputLayout nameInput = (ActionableLetterTextInputLayout) screen.letterInputs.getChildAt(0);
        DropDownLayout purposeInput = (DropDownLayout) screen.letterInputs.getChildAt(1);

        // First case: name filled but nothing chosen in the list; the label staying Next shows the
        // page did not go on.
        nameInput.getEditText().setText("Sara");
        tap(screen.submitButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Next", screen.submitButton.getText().toString());
        // Second case: entry chosen but name empty; the label must still read Next.
        nameInput.getEditText().setText("");
        purposeInput.setSelection(0);
        tap(screen.submitButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Next", screen.submitButton.getText().toString());
        // Third case: both filled, so the label turns into the submit string, which the test takes
        // as the page going on.
        nameInput.getEditText().setText("Sara");
        tap(screen.submitButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.submit), screen.submitButton.getText().toString());
    }

    @Test
    public void letterBilingualShowsTheLanguageNotice() {
        LetterBilingualActivity screen = open(LetterBilingualActivity.class);
        BilingualBottomSheet sheet = null;
        // The notice is found by scanning the support fragment manager; if several
        // BilingualBottomSheet fragments were present, the last one in the list would be kept.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof BilingualBottomSheet) sheet = (BilingualBottomSheet) f;
        }
        assertTrue(sheet != null);
        // Both the sheet's title and its message must come from the expected string resources.
        assertEquals(screen.getString(R.string.required_fields), sheet.titleView.getText().toString());
        assertEquals(screen.getString(R.string.required_field_bilingual_alert_details),
                sheet.messageView.getText().toString());
    }
}
