/*
 * Hosts a WebView for registration. The view model emits URLs to load, plus three payload-free
 * signals that each open a message dialog with a fixed title and text. The dialog uses the same
 * animated layout as the welcome screen, but here the title and message are parameters. Every
 * dismissal calls performAction on the view model. Back presses only call invokeCancel.
 */
package ae.selmelor.digitalksa.ui.ekycregistration;

import ae.selmelor.digitalksa.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.RegistrationViewModel;

import com.bridenix.ui.BaseActivity;

import app.config2.ViewUtils;

public class WebViewRegistrationActivity extends BaseActivity<RegistrationViewModel> {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void setupAnimations() {
        // A close icon replaces the usual back arrow.
        setBackIcon(R.drawable.ic_close);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled while DOM storage is explicitly turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(false);
        // With a wide viewport, the page lays out at its own width. The initial scale of 10
        // percent starts it zoomed far out, and built-in zoom lets the user pinch in.
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setInitialScale(10);
        // Takes focus so form fields in the page can receive keyboard input.
        webView.requestFocus(View.FOCUS_DOWN);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void setupListeners() {
        // Each emitted URL replaces the current page.
        viewModel.getUriData().observe(this, webView::loadUrl);
        // These signals carry Void, so only the emission matters. Each one opens a new message
        // dialog.
        viewModel.getExistingUserSignal().observe(this, this::onNationalIdExpired);
        viewModel.getInvalidSignal().observe(this, this::onNationalIdExists);
        viewModel.getFailureSignal().observe(this, this::onTechnicalError);
    }

    @Override
    public void setupContent() {

    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.apply_for_product);
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so the activity does not finish itself; only the view model is
        // told.
        viewModel.invokeCancel();
    }

    @Override
    public RegistrationViewModel createViewModel() {
        return new ViewModelProvider(this).get(RegistrationViewModel.class);
    }

    private void onNationalIdExpired(Void v) {
        showMessageDialog(getString(R.string.national_id_expired), getString(R.string.error_registration_national_id_expired));
    }

    private void onNationalIdExists(Void v) {
        showMessageDialog(getString(R.string.sorry), getString(R.string.error_registration_national_id_exist));
    }

    private void onTechnicalError(Void v) {
        showMessageDialog(getString(R.string.sorry), getString(R.string.technical_error));
    }

    private void animateDialogIn(View v, View dialog, DialogInterface d) {
        // Fades the backdrop to 0.8 alpha and holds it there with setFillAfter while the panel
        // slides up.
        var animation = new AlphaAnimation(0.0f, 0.8f);
        animation.setDuration(mediumAnimDuration);
        animation.setFillAfter(true);
        v.startAnimation(animation);
        var animationDown = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        dialog.findViewById(R.id.v_dialog)
                .startAnimation(animationDown);
    }

    private void onDialogDismissed(DialogInterface d) {
        // Dismiss listeners fire on every dismissal, so performAction follows each message
        // whichever way the dialog closes.
        viewModel.performAction();
    }

    private void animateDialogOut(View v, View dialog, Dialog d) {
        // Clears the held 0.8 fade-in state before fading from 0.8 to 0.
        v.clearAnimation();
        var animation = new AlphaAnimation(0.8f, 0.0f);
        animation.setDuration(mediumAnimDuration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                var animationDown = AnimationUtils.loadAnimation(WebViewRegistrationActivity.this, R.anim.slide_out_bottom);
                dialog.findViewById(R.id.v_dialog)
                        .startAnimation(animationDown);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog is dismissed only after the fade ends, which in turn triggers
                // onDialogDismissed.
                d.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(animation);
    }

    private void onDialogOkClick(View v, View dialog, Dialog d, View btn) {
        runOnUiThread(() -> animateDialogOut(v, dialog, d));
    }

    public final void showMessageDialog(String title, String message) {
        // Each call builds a fresh dialog. Two signals in a row show two dialogs, and each calls
        // performAction when dismissed.
        var dialog = new Dialog(this, R.style.DialogTheme);
        var dialogView = getLayoutInflater().inflate(R.layout.alert_onboarding, null);
        var cntMain = dialogView.findViewById(R.id.cnt_main);
        dialog.setContentView(dialogView);
        dialog.setOnShowListener(d -> animateDialogIn(cntMain, dialogView, d));
        dialog.setOnDismissListener(this::onDialogDismissed);

        var txtTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        var txtMessage = (TextView) dialog.findViewById(R.id.tv_dialog_message);
        // Title and message arrive as strings that callers have already resolved with getString.
        txtTitle.setText(title);
        txtMessage.setText(message);
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_ok), v -> onDialogOkClick(cntMain, dialogView, dialog, v));
        dialog.show();
    }
}
