/*
 * Backs a screen showing a web page for terms, privacy policy or about-us content.
 * handleTitleIntent reads the intent's type extra, sets the matching title, and either posts a
 * fixed page address picked by the saved language or, for the privacy policy, asks the injected
 * request executor for one. Results arrive in urlData and errors in the base error data, with the
 * loading flag raised before a fetch and cleared on failure.
 */
package app.terms2;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.LanguageManager;
import app.core.AppState;

import com.bridenix.R;
import com.bridenix.ui.RequestExecutor;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class TermsViewModel extends BaseViewModel {

    @Inject public RequestExecutor fetcher;

    // ------ URL data ----
    public MutableLiveData<String> urlData;

    public TermsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Success callback of the executor; postValue lets it run off the main thread.
     */
    private void postUrl(String url) {
        getUrlData().postValue(url);
    }

    /**
     * Error callback; it ends loading as well, and postValue makes both updates usable from any
     * thread.
     */
    private void postError(Exception e) {
        getErrorData().postValue(e);
        getLoadingData().postValue(false);
    }

    public MutableLiveData<String> getUrlData() {
        if (urlData == null) {
            urlData = new MutableLiveData<>();
        }
        return urlData;
    }

    public final void fetchTerms(String terms) {

        // setValue is synchronous, so fetchTerms must be called on the main thread.
        getLoadingData().setValue(true);

        TermsViewModel model = this;
        fetcher.execute
                ( terms
                , model::postUrl
                , model::postError
                );

    }

    public void hideLoading() {
        getLoadingData().setValue(false);
    }

    /**
     * Same effect as hideLoading.
     */
    public void stopLoading() {
        getLoadingData().setValue(false);
    }

    public void showLoading() {
        getLoadingData().setValue(true);
    }

    @Override
    public void handleTitleIntent(Object sender, Intent intent) {
        super.handleTitleIntent(sender, intent);

        // Injection runs after the base handling and before the switch, since the privacy policy
        // case calls fetcher.
        AppState.getComponent().injectTermsViewModel(this);

        // type must be present: a switch on a null String throws NullPointerException, and a value
        // matching no case leaves title and URL unchanged.
        String type = intent.getStringExtra("type");
        switch (type) {
            case "app.tnc":
                getTitleData().setValue(getAppContext().getString(R.string.terms_title));
                // Only a saved language equal to "en", ignoring case, selects the English page;
                // any other gets the alternative page. postValue delivers it after the current
                // main-thread work.
                if (LanguageManager.getSavedLanguage(getAppContext()).equalsIgnoreCase("en")) {
                    getUrlData().postValue("https://content.example:443/wbs/LoginT_C_English.html");
                } else {
                    getUrlData().postValue("https://content.example:443/wbs/LoginT_C_Arabic.html");
                }
                break;

            case "lead.tnc":
                getTitleData().setValue(getAppContext().getString(R.string.terms_title));
                if (LanguageManager.getSavedLanguage(getAppContext()).equalsIgnoreCase("en")) {
                    getUrlData().postValue("https://content.example:443/wbs/EKYC_T_C_English.html");
                } else {
                    getUrlData().postValue("https://content.example:443/wbs/EKYC_T_C_Arabic.html");
                }
                break;

            case "biometric.tnc":
                getTitleData().setValue(getAppContext().getString(R.string.terms_title));
                if (LanguageManager.getSavedLanguage(getAppContext()).equalsIgnoreCase("en")) {
                    getUrlData().postValue("https://content.example:443/wbs/BiometricsT_C_English.html");
                } else {
                    getUrlData().postValue("https://content.example:443/wbs/BiometricsT_C_Arabic.html");
                }
                break;

            case "privacy.policy":
                getTitleData().setValue(getAppContext().getString(R.string.privacy_policy_title));
                // The only case whose address comes from the executor, delivered later through
                // postUrl.
                fetchTerms("LoginPrivacyPolicy");
                break;
            case "about.us":
                getTitleData().setValue(getAppContext().getString(R.string.about_us_title));

                if (LanguageManager.getSavedLanguage(getAppContext()).equalsIgnoreCase("en")) {
                    getUrlData().postValue("https://content.example:443/wbs/Login_AboutUs_English.html");
                } else {
                    getUrlData().postValue("https://content.example:443/wbs/Login_AboutUs_Arabic.html");
                }
                break;
        }
    }
}
