/*
 * Shows a payment page inside a WebView. The view is configured once, then every URL emitted by
 * the SolroTixViewModel's uri live data is loaded into it. The menu button takes the place of the
 * back button and calls confirm on the model, and the back key is ignored.
 */
package com.bridenix.ui.webpayment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import cymerel.SolroTixViewModel;
import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

public class WebPaymentActivity extends BaseActivity<SolroTixViewModel> {

    public WebView webView;

    @Override
    public void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    public void setupAnimations() {
        menuButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        setMenuIcon(R.drawable.menu_icon);

        final WebSettings settings = webView.getSettings();
        // JavaScript runs, but DOM storage stays off, so pages cannot use local or session storage
        // here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // Initial scale is a percentage, so 10 asks for the page at a tenth of its size; the wide
        // viewport and the zoom controls let the user zoom in from there.
        webView.setInitialScale(10);
        webView.requestFocus(View.FOCUS_DOWN);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    public void setupListeners() {
        viewModel.getUriLiveData().observe(this, this::loadPaymentUrl);
    }

    private void loadPaymentUrl(String url) {
        // This runs before every load, so each new URL from the model gets the same setup.
        ViewUtils.configureWebView(webView);
        webView.loadUrl(url);
    }

    @Override
    public SolroTixViewModel createViewModel() {
        return new ViewModelProvider(this).get(SolroTixViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_payment;
    }

    @Override
    public void onMenuAction() {
        viewModel.confirm();
    }

    @Override
    public void onBackPressed() {
        // prevent going back
    }
}
