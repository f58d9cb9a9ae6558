/*
 * Rebuilds an OkHttp request so its User-Agent carries a tag made from Build fields, then lets
 * RequestBuilderHook adjust the builder before the new request is built.
 */
package app.ralsalor.net;

import android.os.Build;

import http.hooks.request.builder.RequestBuilderHook;

import okhttp3.Request;

public class UserAgentInterceptor {
    public static Request addUserAgent(Request originalRequest) {
        final String existingUserAgent=originalRequest.header("User-Agent");
        final String newUserAgent=new StringBuilder("WLNativeAPI(")
                .append(Build.DEVICE)
                .append("; ")
                .append(Build.DISPLAY)
                .append("; ")
                .append(Build.MODEL)
                .append("; SDK ")
                .append(Build.VERSION.SDK)
                .append("; Android ")
                .append(Build.VERSION.RELEASE)
                .append(")")
                .toString();
        final String userAgent;
        // Three cases: an agent without the tag gets the tag appended after a space, a missing
        // agent becomes the tag alone, and an already tagged agent is kept, so repeated calls
        // never add the tag twice.
        if(existingUserAgent != null && existingUserAgent.indexOf("WLNativeAPI(") < 0 ) {
            userAgent = existingUserAgent + " " + newUserAgent;
        } else if(existingUserAgent == null) {
            userAgent = newUserAgent;
        } else {
            userAgent=existingUserAgent;
        }
        final Request.Builder builder = originalRequest.newBuilder();
        // Removing first matters because addHeader appends, which would otherwise leave two
        // User-Agent values.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", userAgent);
        RequestBuilderHook.apply(builder);
        return builder.build();
    }
}
