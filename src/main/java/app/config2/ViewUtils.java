package app.config2;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Static helpers through which screens attach listeners, load web views and open connections.
 * The click helpers are called under several names; each one sets the listener on the view.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setOnSafeClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setOnFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        setOnFocusChangeListener(view, listener);
    }

    /**
     * Called before a web view loads a URL. The screens set the web view's settings themselves,
     * so the view is left as it is.
     */
    public static void prepareWebView(WebView webView) {
    }

    public static void configureWebView(WebView webView) {
        prepareWebView(webView);
    }

    /**
     * Stands where a client's onPageFinished would call its super method, which does nothing.
     */
    public static void notifyPageFinished(WebViewClient client, WebView view, String url) {
    }

    public static InputStream getInputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
