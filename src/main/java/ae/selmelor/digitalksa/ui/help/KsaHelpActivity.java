/*
 * A help screen that adds two tappable rows to the base help screen and rebinds an injected
 * SessionManager whenever a new intent arrives. The complaint row passes StatusCode.of(1011) to
 * the inherited helpUseCase. The vision row builds a URL from the ksa_vision_url string plus a
 * fixed query string and opens it in an external app. initViews calls super first, so the base
 * views exist before the two extra rows are looked up and wired in setupContent.
 */
package ae.selmelor.digitalksa.ui.help;

import ae.selmelor.digitalksa.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.banking.LanguageManager;
import app.banking.StatusCode;

import com.bridenix.ui.HelpActivity;

import session.SessionManager;

import app.config2.ViewUtils;

import javax.inject.Inject;

public class KsaHelpActivity extends HelpActivity {

    public View raiseComplaintView;
    public View visionView;

    /**
     * helpRouter is field-injected, so it must be populated before handleNewIntent runs or bind
     * will hit a null field.
     */
    @Inject public SessionManager helpRouter;

    @Override
    public void initViews() {
        super.initViews();
        raiseComplaintView = findViewById(R.id.v_raise_complaint);
        visionView = findViewById(R.id.v_vision);
    }

    @Override
    public void setupAnimations() {
        super.setupAnimations();
    }

    @Override public void handleNewIntent(Intent intent){
        super.handleNewIntent(intent);
        // The bind happens after the base class has handled the intent, so each new intent
        // re-attaches this activity to the session object.
        helpRouter.bind(this);
    }

    @Override
    public void setupContent() {
        super.setupContent();
        ViewUtils.setOnClick(raiseComplaintView, this::onContactClick);
        ViewUtils.setOnClick(visionView, this::sendEmail);
    }

    private void onContactClick(View view) {
        helpUseCase.launch(StatusCode.of(1011));
    }
    private void sendEmail(View view) {
        String vision_url = getString(R.string.ksa_vision_url)+"?utm_source=social&utm_medium=org&utm_campaign=annual_report_2024";
        String vision_url_arabic = getString(R.string.ksa_vision_url)+"?utm_source=social&utm_medium=org&utm_campaign=annual_report_2024";

        // getSavedLanguage is compared without regard to case, so both "ar" and "AR" take this
        // branch.
        if(LanguageManager.getSavedLanguage(this).equalsIgnoreCase("ar")){
            vision_url = vision_url_arabic;
        }

        // ACTION_VIEW with the parsed URI lets the system pick an app that can open the link,
        // usually a browser.
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
        launchBrowser.setData(Uri.parse(vision_url));
        startActivity(launchBrowser);
    }
}
