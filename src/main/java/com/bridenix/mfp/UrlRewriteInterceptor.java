/*
 * Rewrites each request URL by inserting or substituting adapterName according to which marker the
 * URL contains, then passes the builder to RequestBuilderHook and sends the rebuilt request.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import http.hooks.request.builder.RequestBuilderHook;

import app.cards.TextBuilder;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class UrlRewriteInterceptor implements okhttp3.Interceptor {

    public final String adapterName;

    public UrlRewriteInterceptor(String adapterName) {
        this.adapterName = adapterName;
    }

    @Override
    public Response intercept(@NonNull okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // Branches are tried in order and only the first match applies; an XXX1/ URL that also
        // contains mfp/api/adapters/ would take the last branch if that branch came first.
        if (url.contains("XXX1/")) {
            // WP1 adapter service
            url = url.replace("WS01/mfp/api/adapters/XXX1/", TextBuilder.of("WP1/api/adapters/").append(this.adapterName).toString());
        } else if (url.contains("wbs/")) {
            // WBS adapter service
            url = url.replace(":4445", TextBuilder.of(":443").append(this.adapterName).toString());
        } else if (url.contains("DP01/")) {
            // DP01 adapter service
            url = url.replace("WS01/mfp/api/adapters/", this.adapterName);
        } else {
            // For example, with adapterName V2/, a URL ending in mfp/api/adapters/Users becomes
            // one ending in mfp/api/adapters/V2/Users.
            url = url.replace("mfp/api/adapters/", TextBuilder.of("mfp/api/adapters/").append(this.adapterName).toString());
        }

        Request.Builder requestBuilder = request.newBuilder()
                .url(url);

        RequestBuilderHook.apply(requestBuilder);

        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
