/*
 * Shows legal pages in a single WebView, loading whatever URL the TermsViewModel publishes through
 * getUrlData. openUrl turns on the view model's loading state and loads the page, and the
 * WebViewClient's onPageFinished turns it off again. Link taps inside the page never go to the
 * WebView's default handling: tel: links open the dialer, links containing mailto: go to a view
 * intent, and every other URL is prepared and loaded in the same WebView. webView is set in
 * initViews and dereferenced by setupContent and openUrl, so initViews must run before either.
 */
package com.bridenix.ui.legal;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;
import app.terms2.TermsViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

public class LegalActivity extends BaseActivity<TermsViewModel> {

    public static final String TYPE_KEY = "type";

    public static final String APP_TNC = "app.tnc";
    public static final String BIOMETRIC_TNC = "biometric.tnc";
    public static final String PRIVACY_POLICY = "privacy.policy";
    public static final String ABOUT_US = "about.us";

    public static final String LEAD_TNC = "lead.tnc";

    /***
     *
     * WebView that shows the legal pages (terms and conditions, privacy policy, ... etc)
     */
    public WebView webView;

    @Override
    public TermsViewModel createViewModel() {
        return new ViewModelProvider(this).get(TermsViewModel.class);
    }

    @Override
    public void initViews() {

        webView = findViewById(R.id.webView);
    }

    @Override
    public void setupListeners() {

        // Each URL emitted while the activity is at least started is loaded by openUrl, replacing
        // the current page.
        viewModel.getUrlData().observe(this, this::openUrl);
    }

    @Override
    public void setupContent() {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every branch returns true, so this client always handles the navigation itself;
                // for example a tap on tel:123 becomes an ACTION_DIAL intent and the WebView does
                // not try to load it.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    // After handing the number to the dialer, the current page is reloaded in the
                    // WebView.
                    view.reload();
                    return true;
                } else if (url.contains("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // Ordinary links are loaded in this WebView, after the same preparation openUrl
                // applies.
                ViewUtils.prepareWebView(view);
                view.loadUrl(url);
                return true;
            }

            // On API 24 and later WebView calls this request-based overload instead of the string
            // one above, so both repeat the same tel:, mailto: and default routing.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String url = request.getUrl().toString();
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, request.getUrl());
                    startActivity(intent);
                    view.reload();
                    return true;
                } else if (url.contains("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    startActivity(intent);
                    return true;
                }

                ViewUtils.prepareWebView(view);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // this here is the anonymous WebViewClient, not the activity.
                ViewUtils.notifyPageFinished(this, view, url);
                // Ends the loading state that openUrl started with showLoading.
                viewModel.stopLoading();

            }

        });
    }

    @Override
    public int getLayoutId() {

        return R.layout.activityLegal;
    }


    /***
     *
     * @param url : url to load in the WebView
     */
    private void openUrl(String url) {

        // Loading is shown before the load starts and is only cleared by onPageFinished.
        viewModel.showLoading();
        WebView webView = this.webView;
        ViewUtils.prepareWebView(webView);
        webView.loadUrl(url);
    }
}
