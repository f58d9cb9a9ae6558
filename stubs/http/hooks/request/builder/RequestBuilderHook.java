// Stand-in for the request hook that the app's performance-monitoring agent (AppDynamics, not
// served) places before each OkHttp request is built, to add its correlation headers. No agent
// runs here, so the hook leaves the request as the app built it.
package http.hooks.request.builder;

import okhttp3.Request;

public final class RequestBuilderHook {

    private RequestBuilderHook() {
    }

    public static void apply(Request.Builder builder) {
    }
}
