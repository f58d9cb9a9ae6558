/*
 * Builds a help screen whose rows lead to a leave-inquiry screen, FAQs, a support or locations
 * screen, email, a call-choice bottom sheet, Facebook and Twitter. The base-class hooks split the
 * work: initViews looks up the views, setupData shows the support row only when a cached profile
 * exists, and setupContent attaches the click handlers. The bottom sheet is rebuilt on each phone
 * tap and kept in contactDialog so that its call and cancel handlers can dismiss it. The social
 * links prefer the installed app's URI scheme and fall back to a web URL.
 */
package com.bridenix.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.banking.StatusCode;
import app.core.AppState;
import app.config2.ViewUtils;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.ui.faqs.FaqsCategoriesActivity;
import com.bridenix.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Inject;

public class HelpActivity extends BaseActivity {
    @Inject
    public UseCaseRunner<StatusCode> helpUseCase;
    @Inject
    public BaseProfileManager featureToggles;
    public View leaveInquiryView;
    public View faqsView;
    public View supportView;
    public TextView phoneView;
    public TextView emailView;
    public LinearLayout contactLayout;
    public View facebookView;
    public View twitterView;

    /**
     * Holds the most recently built sheet; showContactSheet replaces it on every call, and the
     * call and cancel handlers dismiss whatever it holds at the time.
     */
    public BottomSheetDialog contactDialog;
    @Inject
    public Navigator navigator;


    private void onContactClick(View view) {
        showContactSheet();
    }

    /**
     * The recipient is the text emailView shows at the time of the tap, prefixed with "mailto:"
     * and opened with ACTION_VIEW.
     */
    private void sendEmail(View view) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final Uri data = Uri.parse("mailto:" + emailView.getText().toString());
        intent.setData(data);
        startActivity(intent);
    }
    private void onFacebookClick(View view) {
        openFacebook();
    }


    private void openSupportScreen(View view) {
        // The target class comes from the injected navigator, so injectDependencies must have run
        // before this row can work.
        startActivity(new Intent(this, navigator.getLocationsScreen()));
    }


    private void openFaqs(View view) {
        startActivity(new Intent(this, FaqsCategoriesActivity.class));
    }

    private void openLeaveInquiry(View view) {
        Intent intent = new Intent(this, com.bridenix.ui.leaveinquiry.LeaveInquiryActivity.class);
        // Passes the integer 1 under "leave.inquiry.feature" for the inquiry screen to read.
        intent.putExtra("leave.inquiry.feature", 1);
        startActivity(intent);
    }

    private void openTwitter(View view) {
        startActivity(createTwitterIntent());
    }
    @Override
    public void initViews() {
        leaveInquiryView = findViewById(R.id.leave_inquiry);
        faqsView = findViewById(R.id.faqs);
        supportView = findViewById(R.id.support);
        phoneView =
                findViewById(R.id.phone_number);
        emailView =
                findViewById(R.id.email);
        contactLayout =
                findViewById(R.id.contact_layout);
        facebookView = findViewById(R.id.facebook);
        twitterView =
                findViewById(R.id.twitter);
    }

    @Override
    public void setupData() {
        // GONE also removes the row from the layout, so openSupportScreen cannot be reached
        // without a cached profile.
        if (featureToggles.hasCachedProfile()) {
            supportView.setVisibility(View.VISIBLE);
        } else {
            supportView.setVisibility(View.GONE);
        }
    }

    @Override
    public void injectDependencies() {
        // Fills the @Inject fields; setupData reads featureToggles and openSupportScreen reads
        // navigator, so both depend on this having run first.
        AppState.getComponent().inject(this);
    }

    @Override
    public void setupContent() {

        // The phone row does not dial directly; it opens the sheet that offers two numbers.
        ViewUtils.setClickListener(phoneView, v -> showContactSheet());
        ViewUtils.setClickListener(emailView, this::sendEmail);
        ViewUtils.setClickListener(leaveInquiryView, v -> openLeaveInquiry(v));
        ViewUtils.setClickListener(faqsView, v -> openFaqs(v));
        ViewUtils.setClickListener(supportView, v -> openSupportScreen(v));
        ViewUtils.setClickListener(facebookView, v -> openFacebook());
        ViewUtils.setClickListener(twitterView, v -> openTwitter(v));
    }

    @Override
    public String getDefaultTitle() {
        return getResources().getString(R.string.help_title);
    }

    public final void showContactSheet() {
        // If any step throws, for example because a lookup returns null, the stack trace is
        // printed and the screen carries on, possibly with the sheet already showing.
        try {

            contactDialog = new BottomSheetDialog(this);

            View sheetView = getLayoutInflater().inflate(R.layout.contact_bottom_sheet, null);
            contactDialog.setContentView(sheetView);

            View primaryCallButton =  contactDialog.findViewById(R.id.call_one);
            TextView primaryNumber = contactDialog.findViewById(R.id.ContactUsInternationalNumberTextView);

            View secondaryCall = contactDialog.findViewById(R.id.call_two);
            TextView secondaryNumber = contactDialog.findViewById(R.id.contactUsNumber);

            View dismissButton =  contactDialog.findViewById(R.id.cancel);

            contactDialog.show();

            FrameLayout bottomSheet = contactDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            // Clearing the Material container's background leaves only the inflated layout's own
            // background visible.
            bottomSheet.setBackground(null);

            ViewUtils.setClickListener(primaryCallButton, v -> callPrimaryNumber(primaryNumber, v));

            ViewUtils.setClickListener(secondaryCall, v -> callSecondaryNumber(secondaryNumber, v));

            ViewUtils.setClickListener(dismissButton, v -> dismissContactDialog(v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissContactDialog(View v) {
        contactDialog.dismiss();
    }

    /**
     * Dismisses the sheet first, then opens the dialer prefilled with "tel:" plus the shown
     * number; ACTION_DIAL places no call until the user confirms.
     */
    private void callSecondaryNumber(TextView secondaryNumber, View v) {
        contactDialog.dismiss();
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        final Uri data = Uri.parse("tel:" + secondaryNumber.getText().toString());
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Same as callSecondaryNumber, but reads the number from the primary row of the sheet.
     */
    private void callPrimaryNumber(TextView primaryNumber, View v) {
        contactDialog.dismiss();
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        final Uri data = Uri.parse("tel:" + primaryNumber.getText().toString());
        intent.setData(data);
        startActivity(intent);
    }


    public Intent createTwitterIntent() {
        String name = this.getString(R.string.twitter_screen_name);
        try {
            this.getPackageManager().getPackageInfo("com.twitter.android", 0);
            return new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=" + name));
        } catch (Exception e) {
            return new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/" + name));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    public void openFacebook() {
        String facebookUrl = getString(R.string.facebook_url);
        try {
            int versionCode = getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                String uri = "fb://facewebmodal/f?href=" + facebookUrl;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            } else {
                String uri = "fb://page/" + getString(R.string.facebook_page_id);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(facebookUrl));
            startActivity(intent);
        }
    }
}
