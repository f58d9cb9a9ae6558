package app.ralsalor.net;

import android.os.Build;

import http.hooks.request.builder.RequestBuilderHook;

import ni.e0_2;

public class UserAgentInterceptor {
    public static e0_2 addUserAgent(e0_2 originalRequest) {
        final String existingUserAgent=originalRequest.c("User-Agent");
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
        // The "WLNativeAPI(" check keeps repeated calls from appending the device suffix twice.
        // For example, "okhttp/4" becomes "okhttp/4 WLNativeAPI(...)", and a value already
        // containing it is kept as is.
        if(existingUserAgent != null && existingUserAgent.indexOf("WLNativeAPI(") < 0 ) {
            userAgent = existingUserAgent + " " + newUserAgent;
        } else if(existingUserAgent == null) {
            userAgent = newUserAgent;
        } else {
            userAgent=existingUserAgent;
        }
        final e0_2.a_2 builder = new e0_2.a_2(originalRequest);
        builder.c.i("User-Agent");
        builder.c.b("User-Agent", userAgent);
        // Runs after the User-Agent is set, just before the request is built.
        RequestBuilderHook.apply(builder);
        return builder.b();
    }
}
