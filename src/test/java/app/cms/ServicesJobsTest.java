package app.cms;

import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.toLogin;
import static ae.selmelor.digitalksa.StartApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.applyproductsuccess.ApplyProductSuccessActivity;
import ae.selmelor.digitalksa.ui.help.KsaHelpActivity;
import ae.selmelor.digitalksa.ui.leadinfo.LeadInformationActivity;
import ae.selmelor.digitalksa.ui.productdetails.ProductDetailsActivity;
import ae.selmelor.digitalksa.ui.products.ProductsActivity;

import com.bridenix.R;
import com.google.gson.JsonObject;
import com.bridenix.ui.faqs.FaqsActivity;
import com.bridenix.ui.faqs.FaqsCategoriesActivity;
import com.bridenix.ui.legal.LegalActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

/** The customer service jobs (J27-J37) from the launcher against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** Clicks the first view under the screen's root whose text is the given text (or its row). */
    static void click(String text) {
        View view = find(StartApp.current.getWindow().getDecorView(), text);
        assertTrue(text + " not on " + describe(StartApp.current), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void j33_helpShowsTheBanksFaqs() throws Exception {
        toLogin().findViewById(R.id.btn_customer_support).performClick();
        runUntil(KsaHelpActivity.class).findViewById(R.id.faqs).performClick();
        click(runUntil(FaqsCategoriesActivity.class).getString(R.string.faqcCreditCards));
        String faqs = describe(runUntil(FaqsActivity.class));
        assertTrue(faqs, faqs.contains("How do I lock my card?"));
    }

    /** J32 before login: the product list, its details, the lead form (income below the product's minimum refused), the lead. */
    @Test
    public void j32_applyForAProductBeforeLogin() throws Exception {
        toLogin().findViewById(R.id.btn_apply_for_product).performClick();
        runUntil(ProductsActivity.class);
        click("Platinum Credit Card");
        runUntil(ProductDetailsActivity.class).findViewById(R.id.btn_apply).performClick();
        LeadInformationActivity form = runUntil(LeadInformationActivity.class);
        type(R.id.cnt_first_name, "Sara");
        type(R.id.cnt_last_name, "Ali");
        type(R.id.ti_mobile_number, "551234567");
        form.cityDropDown.setSelection(1);
        type(R.id.ti_monthly_income, "5000");
        form.submitButton.performClick();
        String refused = describe(runUntil(LeadInformationActivity.class));
        assertTrue(refused, refused.contains(form.getString(R.string.min_income_should_be, "8,000.00")));

        type(R.id.ti_monthly_income, "9000");
        form.submitButton.performClick();
        String done = describe(runUntil(ApplyProductSuccessActivity.class));
        JsonObject lead = StartApp.server.bank().serviceRequests.get(0).getAsJsonObject();
        assertTrue(done + lead, done.contains(lead.get("caseNumber").getAsString()));
        JsonObject sent = lead.getAsJsonObject("form");
        assertEquals("Sara Ali CC01 9000.0", sent.get("FirstName").getAsString() + " " + sent.get("LastName").getAsString()
                + " " + sent.get("ProductCode").getAsString() + " " + sent.get("MonthlyNetSalary").getAsString());
    }

    @Test
    public void j36_privacyPolicyFromTheLoginMenu() throws Exception {
        toLogin().findViewById(R.id.btn_menu).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_privacy_policy).performClick();
        LegalActivity legal = runUntil(LegalActivity.class);
        assertEquals(StartApp.server.baseUrl() + "wbs/LoginPrivacyPolicy.html", Shadows.shadowOf(legal.webView).getLastLoadedUrl());
    }
}
