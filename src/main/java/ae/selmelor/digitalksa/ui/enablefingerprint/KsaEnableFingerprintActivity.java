/*
 * A screen that offers to turn on fingerprint login, replacing the base screen's back button with
 * an upper-case "skip" action. Tapping the enable button calls viewModel.enableFingerprint(), the
 * terms link opens LegalActivity with type "biometric.tnc", and the skip action calls
 * viewModel.skipFingerprint(). setupContent binds the views that initViews looks up, so initViews
 * must run first.
 */
package ae.selmelor.digitalksa.ui.enablefingerprint;

import ae.selmelor.digitalksa.R;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.bridenix.ui.enablefingerprint.EnableFingerprintActivity;
import com.bridenix.ui.legal.LegalActivity;

import app.config2.ViewUtils;

public class KsaEnableFingerprintActivity extends EnableFingerprintActivity {

    public Button enableFingerprintButton;
    public View tncLink;

    @Override
    public void initViews() {
        enableFingerprintButton = findViewById(R.id.btn_enable_fingerprint);
        tncLink = findViewById(R.id.lbl_tnc_link);
    }

    @Override
    public void setupContent() {
        ViewUtils.setOnClick(enableFingerprintButton, this::onPrimaryClick);
        ViewUtils.setOnClick(tncLink, this::onSecondaryClick);
    }

    @Override
    public void setupAnimations() {
        // backButton and actionButton belong to the base activity, which is why they need no
        // lookup in initViews.
        backButton.setVisibility(View.GONE);
        actionButton.setText(R.string.skip);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setAllCaps(true);
    }

    private void onPrimaryClick(View view) {
        viewModel.enableFingerprint();
    }

    private void onSecondaryClick(View view) {
        startActivity(new Intent(this, LegalActivity.class).putExtra("type", "biometric.tnc"));
    }

    @Override
    public void onActionAction() {
        viewModel.skipFingerprint();
    }
}
