/*
 * Entry screen for registration. It shows a welcome message from the view model, links to help and
 * to a legal terms page, and two account-choice buttons. The "have account" button's enabled state
 * follows getAcceptedState, and a tap on it calls setAccepted(true). The "no account" button opens
 * a custom dialog that fades a backdrop in and slides a panel up. Its OK button plays the reverse
 * animation before dismissing, and the dismiss listener calls setAccepted(false).
 */
package ae.selmelor.digitalksa.ui.ekycregistration;

import ae.selmelor.digitalksa.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.WelcomeViewModel;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.HelpActivity;
import com.bridenix.ui.legal.LegalActivity;

import app.config2.ViewUtils;

public class EkycRegistrationActivity extends BaseActivity<WelcomeViewModel> {
    public Button haveAccountButton;
    public Button noAccountButton;
    public TextView contactUsText;
    public TextView tncLinkText;
    public TextView welcomeTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ekyc_registration;
    }

    @Override
    public void initViews() {
        welcomeTitle = findViewById(R.id.welcome_title);
        contactUsText = findViewById(R.id.contact_us);
        tncLinkText = findViewById(R.id.lbl_tnc_link);
        haveAccountButton = findViewById(R.id.btn_have_account);
        noAccountButton = findViewById(R.id.btn_does_not_have_account);
    }

    @Override
    public void setupAnimations() {
        // backButton is inherited from BaseActivity. With it hidden, the system back key is the
        // way out, and that key only reaches invokeCancel.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners() {
        viewModel.getWelcomeMessage().observe(this, welcomeTitle::setText);
        viewModel.getAcceptedState().observe(this, haveAccountButton::setEnabled);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(contactUsText, this::onContactUsClick);
        ViewUtils.setClickListener(tncLinkText, this::onTncLinkClick);
        ViewUtils.setClickListener(haveAccountButton, this::onHaveAccountClick);
        ViewUtils.setClickListener(noAccountButton, v -> showErrorDialog());
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.apply_for_product);
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so the activity does not finish itself here; only the view model
        // is told.
        viewModel.invokeCancel();
    }

    @Override
    public WelcomeViewModel createViewModel() {
        return new ViewModelProvider(this).get(WelcomeViewModel.class);
    }

    private void onContactUsClick(View v) {
        startActivity(new Intent(this, HelpActivity.class));
    }

    private void onTncLinkClick(View v) {
        // Opens LegalActivity with type "lead.tnc", then calls signalReady at once without waiting
        // for that screen to return.
        startActivity(new Intent(this, LegalActivity.class)
                .putExtra("type", "lead.tnc"));
        viewModel.signalReady();
    }

    private void onHaveAccountClick(View v) {
        viewModel.setAccepted(true);
    }

    private void animateDialogIn(View v, View dialog, DialogInterface d) {
        // Fades the backdrop from transparent to 0.8 alpha. setFillAfter keeps it at 0.8 once the
        // animation ends instead of snapping back.
        var animation = new AlphaAnimation(0.0f, 0.8f);
        animation.setDuration(mediumAnimDuration);
        animation.setFillAfter(true);
        v.startAnimation(animation);
        // The v_dialog panel slides in from the bottom at the same time as the fade.
        var animationDown = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        dialog.findViewById(R.id.v_dialog)
                .startAnimation(animationDown);
    }

    private void onDialogDismissed(DialogInterface d) {
        // Dialog dismiss listeners fire on every dismissal, so accepted is cleared however the
        // dialog closes, not only through OK.
        viewModel.setAccepted(false);
    }

    private void animateDialogOut(View v, View dialog, Dialog d) {
        // Drops the filled 0.8 state left by the fade-in before the fade-out from 0.8 to 0 starts.
        v.clearAnimation();
        var animation = new AlphaAnimation(0.8f, 0.0f);
        animation.setDuration(mediumAnimDuration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The panel slide-out starts together with the backdrop fade.
                var animationDown = AnimationUtils.loadAnimation(EkycRegistrationActivity.this, R.anim.slide_out_bottom);
                dialog.findViewById(R.id.v_dialog)
                        .startAnimation(animationDown);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits for the fade to finish, so the dialog stays visible for
                // mediumAnimDuration after OK.
                d.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(animation);
    }

    private void onDialogOkClick(View v, View dialog, Dialog d, View btn) {
        // OK does not dismiss directly; it posts the exit animation, and dismissal follows from
        // the animation's end.
        runOnUiThread(() -> animateDialogOut(v, dialog, d));
    }

    public final void showErrorDialog() {
        var dialog = new Dialog(this, R.style.DialogTheme);
        var dialogView = getLayoutInflater().inflate(R.layout.alert_onboarding, null);
        var cntMain = dialogView.findViewById(R.id.cnt_main);
        dialog.setContentView(dialogView);
        // The entry animation starts only once the dialog is actually shown.
        dialog.setOnShowListener(d -> animateDialogIn(cntMain, dialogView, d));
        dialog.setOnDismissListener(this::onDialogDismissed);

        // Lookups through the dialog work because setContentView has already attached dialogView.
        var txtTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        var txtMessage = (TextView) dialog.findViewById(R.id.tv_dialog_message);
        txtTitle.setText(R.string.sorry);
        txtMessage.setText(getString(R.string.error_message_absher_account_needed));
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_ok), v -> onDialogOkClick(cntMain, dialogView, dialog, v));
        dialog.show();
    }
}
