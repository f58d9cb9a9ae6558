/*
 * Wraps each OkHttp call for a login and OTP flow: intercept adds stored cookies, Lang, deviceID,
 * a random x-request-id and, for one endpoint, an iv-hash header, then sends the request unless a
 * retry limit blocks a verify post. Error bodies and headers become custom codes from 480 to 491
 * through mapOtpError. Login and OTP challenges park the network thread on the static loginSignal
 * or otpSignal arrays until a callback stores a code and notifies. Plain auth-service responses
 * are stashed on responseStack and returned as 200, and a later challenge response is swapped for
 * the stashed one.
 */
package com.bridenix.isam;

import androidx.annotation.NonNull;

import android.content.Context;

import ai.Container;

import app.phone.RawMobile;

import app.util2.PhoneUtil;

import com.bridenix.R;
import com.bridenix.manager.ManagerCallbacks;

import com.bridenix.model.UserMobile;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.ibm.model.Country;
import lib.ibm.model.Device;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okhttp3.Protocol;

import okio.Buffer;
import okio.BufferedSource;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.BeneficiaryOtpUseCase;

import http.hooks.request.builder.RequestBuilderHook;

public class IsamInterceptor implements Interceptor, BeneficiaryOtpUseCase.OtpProvider, ManagerCallbacks.StatusCallback {

    public static final String TAG = "IsamInterceptor";
    public static final boolean DEBUG = true;
    /**
     * One-slot mailbox and monitor for the login wait: 0 means still waiting, 200 success, 492
     * failed, 493 aborted. It is static, so every instance shares it, and notify wakes only one
     * waiting thread.
     */
    public static final int[] loginSignal = new int[1];
    /**
     * Same protocol for the OTP wait: 0 while waiting, 200 from onOtpSucceeded, 492 from
     * onOtpFailed.
     */
    public static final int[] otpSignal = new int[1];
    public Context context;
    public ManagerCallbacks.DismissCallback manager;
    public CookieManager cookieManager;
    /**
     * Holds a real response that was replaced by a 200 copy; intercept pops it at the next login
     * or action response, and handleLoginResponse replaces the whole stack with a failed wait
     * result.
     */
    public Stack<Response> responseStack = new Stack<>();
    public ManagerCallbacks.ErrorCallback controller;
    /**
     * Phone number from the last saveOtpState, returned by getOtp; null until saveOtpState has
     * run.
     */
    public Container mobile;
    public LanguageProvider languageProvider;
    public Country country;
    public final DeviceProvider deviceProvider;
    /**
     * Cookie header values keyed by cookie name, filled by storeCookies, sent by addCookies and
     * emptied by clearSession, always under the lock on this.
     */
    public Map<String, String> sessionCookies = new HashMap<>();
    /**
     * hint, authPath and stateId are static, so OTP state parsed by one instance is seen by all;
     * awaitOtp nulls hint and authPath when a wait ends.
     */
    public static String hint;
    public static String authPath;
    public static String stateId;
    /**
     * Set when a body reports the retry limit; while set, verify form posts get a local 482
     * instead of a network call. awaitOtp clears it.
     */
    public boolean retryLimited;


    /**
     * Supplies the language part of the Lang header, read on every request.
     */
    public interface LanguageProvider{
        String getLanguage();
    }

    /**
     * Supplies the device whose ID goes into the deviceID header on every request.
     */
    public interface DeviceProvider {
        Device getDevice();
    }

    /**
     * Only the context, language, country and device sources are set here; the error and dismiss
     * callbacks and the CookieManager come through setters and must be in place before
     * mapOtpError, the waits or clearSession use them.
     */
    public IsamInterceptor(Context context, LanguageProvider languageProvider, Country country, DeviceProvider deviceProvider) {
        this.context = context;
        this.languageProvider = languageProvider;
        this.country = country;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = RequestBuilders.newBuilder(request, request);
        // reqpathString holds the HTTP method, and the last path segment is what selects the
        // iv-hash endpoint.
        String reqpathString = request.method();
        List<String> pathSegments = request.url().pathSegments();
        Response response;

        // addHeader appends rather than replaces, so headers already on the request stay next to
        // the ones added here.
        addCookies(builder);
        addLanguageHeader(builder);
        addDeviceId(builder);
        addRequestId(builder);
        // The iv-hash header is added only for generateZalsaVioSR, when reqpathString is
        // POST or UPDATE (ignoring case) and the body is non-empty. A missing SHA-256 provider is
        // logged and the request goes on without the header.
        if (pathSegments.get(pathSegments.size() - 1).equalsIgnoreCase("generateZalsaVioSR")){
            try {
                if (reqpathString.equalsIgnoreCase("POST") || reqpathString.equalsIgnoreCase("UPDATE")) {
                         // readRequestBody writes the body into a separate buffer, so the original
                         // body object is still what gets sent.
                         String postData = readRequestBody(request.body());
                         if (!postData.isEmpty()){
                          addIvHash(builder, postData);
                         }
                     }
            }
            catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // After a retry-limit error, a verify form post gets buildRetryResponse's 482 with an
        // empty body and never reaches the network. That response has no tam-op header, no action
        // text and code 482, so it passes every branch below and is returned unchanged.
        if (retryLimited && isVerifyRequest(request)) response = buildRetryResponse(request);
        else {
            // The hook runs after all headers are added, just before the builder is turned into
            // the request that is sent.
            RequestBuilderHook.apply(builder);
            request = builder.build();
            response = chain.proceed(request);
        }

        // Runs before any branch, so cookies from error, challenge and stashed responses are all
        // kept.
        storeCookies(response);          // PD-H-SESSION, PD-S-SESSION
        // Errors are tested first. Example: tam-op login with a tam-error-code other than
        // 0x00000000 is both an error and a login response, so it becomes 490; with 0x00000000 it
        // is no error and goes to the login wait.
        if (isErrorResponse(response, request)) response = mapOtpError(response, request);
        else if (isRetryable(response)) {
            // May block this thread until a UI callback arrives; a failed outcome is left alone on
            // the stack.
            handleLoginResponse(response);
            if (!responseStack.empty()) {
                // The popped response, an earlier stashed auth response or a failed wait result,
                // replaces the current one: its body is re-read and re-created as JSON, its
                // request is rebuilt through the hook with the current URL, and the protocol is
                // set to HTTP/1.1.
                Response maskedResponse = responseStack.pop();
                Response.Builder maskedBuilder = new Response.Builder();
                maskedBuilder.code(maskedResponse.code());
                Response.Builder maskedResponseBuilder = maskedBuilder
                        .headers(maskedResponse.headers())
                        .body(ResponseBody.create(
                                MediaType.parse("application/json"),
                                readBody(maskedResponse.body())))
                        .message(maskedResponse.message())
                        .protocol(Protocol.HTTP_1_1);
                Request.Builder maskedRequest = RequestBuilders.newBuilder(maskedResponse.request(), maskedResponse.request()).url(response.request().url());
                RequestBuilderHook.apply(maskedRequest);
                response = maskedResponseBuilder.request(maskedRequest.build()).build();
            }
        } else if (isAuthRequest(request) && response.code() != 482) {
            responseStack.push(response);
            Response.Builder okBuilder = new Response.Builder();
            okBuilder.code(200);
            Response.Builder okResponseBuilder = okBuilder
                    .headers(response.headers())
                    .body(ResponseBody.create(
                            MediaType.parse("application/json"),
                            readBody(response.body())))
                    .message(response.message())
                    .protocol(Protocol.HTTP_1_1);
            Request.Builder authRequest = RequestBuilders.newBuilder(request, request);
            RequestBuilderHook.apply(authRequest);
            response = okResponseBuilder.request(authRequest.build()).build();

        }
        return response;
    }
    /**
     * Called from intercept only when isErrorResponse matched. The body is read once for
     * saveOtpState; checks run in a fixed order and the first match sets the code and message
     * while keeping the original headers and body.
     */
    public final Response mapOtpError(Response response, Request request) throws IOException {
        String responseBody = readBody(response.body());
        // 490 means a login operation whose error header is not the zero code.
        if (isInvalidCredentials(response)) {
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(490);
            errorBuilder.message("Invalid Credentials");
            return errorBuilder.build();
        }
        if(isAccountLocked(response)){
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(491);
            errorBuilder.message("Your account has been locked");
            return errorBuilder.build();
        }
        // 491 also covers a startSession body with a message field, whose text becomes the reason
        // phrase.
        if (hasSessionMessage(response, request)) {
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(491);
            errorBuilder.message(getErrorMessage(response));
            return errorBuilder.build();
        }
        if (isOtpDeliveryError(response)) {
          // controller is called before the 480 response is built, so it must already be set.
          controller.onErrorRetried();
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(480);
            errorBuilder.message("OTP delivery error");
            return errorBuilder.build();
        }
        if(isAuthStateError(response)){
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(486);
            errorBuilder.message("OTP state error");
            return errorBuilder.build();
        }
        // The 481, 485 and 484 cases save the OTP state from this body first, so the next verify
        // uses its action path, hint and phone number.
        if (isOtpTimeoutError(response)) {
            saveOtpState(responseBody);
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(481);
            errorBuilder.message(context.getResources().getString(R.string.otp_timeout_error));
            return errorBuilder.build();
        }
        if (isRetryLimitExceeded(response)) {
            // Sets the flag that makes later verify posts return 482 locally.
            retryLimited = true;
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(482);
            errorBuilder.message(context.getResources().getString(R.string.otp_retry_limit_exceeded));
            return errorBuilder.build();
        }
        if (isOtpWrongCodeError(response)) {
            saveOtpState(responseBody);
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(485);
            errorBuilder.message("Please enter the correct 6 digits code");
            return errorBuilder.build();
        }
        if (isOtpInvalidCodeError(response)) {
            saveOtpState(responseBody);
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(485);
            errorBuilder.message("Please enter the correct 6 digits code");
            return errorBuilder.build();
        }
        if (isOtpMismatchError(response)) {
            saveOtpState(responseBody);
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(485);
            errorBuilder.message("Please enter the correct 6 digits code");
            return errorBuilder.build();
        }
        // Fallback for any FBT…E code without its own case. The specific codes are tested above it
        // because this pattern matches them too and would turn each into 483.
        if (hasOtpErrorCode(response)) {
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(483);
            errorBuilder.message("Unknown OTP error " + extractOtpCode(response));
            return errorBuilder.build();
        }
        if (isUnknownOtpError(response)) {
            saveOtpState(responseBody);
            Response.Builder errorBuilder = response.newBuilder();
            errorBuilder.code(484);
            errorBuilder.message(context.getResources().getString(R.string.otp_hint_changed));
            return errorBuilder.build();
        }


        return response;

    }


    /**
     * Plain substring test on the full URL text, so authsvc in a query string or host also counts.
     */
    public final boolean isAuthRequest(Request request){
        String reqstr = request.url().toString();
        return reqstr.contains("authsvc");
    }
    /**
     * A null response or a failure while reading the body counts as not retryable.
     */
    public final boolean isRetryable(Response response) {
        try {
            return response != null && (isLoginResponse(response) ||  isActionResponse(response));
        } catch (IOException e) {
            e.getMessage();
            return false;
        }

    }

    /**
     * Timeout and wrong-code bodies reach mapOtpError through hasOtpErrorCode; a failure while
     * reading the body makes this false and leaves the response unmapped.
     */
    public final boolean isErrorResponse(Response response,Request request) {
        try {
            return response != null && (isInvalidCredentials(response) || isAccountLocked(response)
                    || hasSessionMessage(response,request) || isOtpDeliveryError(response) || isRetryLimitExceeded(response) || hasOtpErrorCode(response) || isAuthStateError(response));
        } catch (IOException e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * True only for an authsvc URL whose form body has a field named operation with the exact
     * value verify, e.g. operation=verify&otp=123456. The body is cast to FormBody, so posts on
     * that path are expected to be forms.
     */
    public final boolean isVerifyRequest(Request request) {
    String reqstr = request.url().toString();
        if (reqstr.contains("mga/sps/authsvc")) {
            FormBody form = (FormBody) request.body();
            if (form != null) {
                for (int i = 0; i < form.size(); i++) {
                    String name = form.name(i);
                    String v = form.value(i);
                    if ("operation".equals(name) && "verify".equals(v)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Case-sensitive substring test on the whole body.
     */
    public final boolean isLoggedOut(Response response) throws IOException {
        String responseBody = readBody(response.body());
        return responseBody.contains("logged out");
    }

    /**
     * Blocks the network thread until onOtpSucceeded or onOtpFailed. If a hint is stored and the
     * body's hint differs, it only saves the new state and returns at once. Otherwise the signal
     * is reset before controller.onErrorDismissed, so a result set during that call is kept, and a
     * non-200 result replaces the code. An interrupt ends the wait with the response unchanged.
     */
    public final Response awaitOtp(Response response, String responseBody) {
        startSmsRetriever2();
        retryLimited = false;
        String newhint = extractBetween(responseBody, "\"hint\":\"", "\"");
        if(null==hint || Objects.equals(newhint, hint)) {
            saveOtpState(responseBody);
            synchronized (otpSignal) {
                otpSignal[0] = 0;
            }
            controller.onErrorDismissed();
            synchronized (otpSignal) {
                try {
                    while (otpSignal[0] == 0) otpSignal.wait();
                    retryLimited = false;
                    // With hint cleared, the next awaitOtp waits again whatever hint it sees.
                    hint = authPath = null;
                    if (otpSignal[0] != 200) {
                        Response.Builder errorBuilder = response.newBuilder();
                        errorBuilder.code(otpSignal[0]);
                        response = errorBuilder.build();
                    }
                } catch (InterruptedException e) {
                }
            }
        }else{
            saveOtpState(responseBody);
        }

        return response;
    }
    /**
     * This and the checks below are plain substring matches on the cloned body, so a code anywhere
     * in the text counts.
     */
    public final boolean isOtpDeliveryError(Response response) throws IOException {
        String responseBody = readBody(response.body());
        return responseBody.contains("FBTOTP303E");
    }
    public final boolean isOtpTimeoutError(Response response) throws IOException {
        String responseBody = readBody(response.body());
        return responseBody.contains("FBTOTP311E");
    }
    public final boolean isOtpWrongCodeError(Response response) throws IOException {
        String responseBody = readBody(response.body());
        return responseBody.contains("FBTOTP310E");
    }
    public final boolean isOtpInvalidCodeError(Response response) throws IOException {
        String responseBody = readBody(response.body());
        return responseBody.contains("FBTOTP337E");
    }

    public final boolean isOtpMismatchError(Response response) throws IOException {
        String responseBody = readBody(response.body());
        return responseBody.contains("FBTOTP338E");
    }

    /**
     * Matches the exact English text, full stop included.
     */
    public final boolean isRetryLimitExceeded(Response response) throws IOException {
        String responseBody = readBody(response.body());
        return responseBody.contains("Retry limit exceeded.");
    }
    public final boolean isAuthStateError(Response response) throws IOException {
        String responseBody = readBody(response.body());
        return responseBody.contains("FBTAUT004E");
    }

    /**
     * Started on each OTP wait; its outcome goes to the two static listeners further down.
     */
    public final void startSmsRetriever2(){
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(IsamInterceptor::onSmsRetrieved);
        task.addOnFailureListener(IsamInterceptor::onSmsFailed);
    }

    /**
     * Same wait protocol as awaitOtp, on loginSignal: reset, call manager.onDismissed, then block
     * until onLoginSucceeded, onLoginFailed or onLoginAborted. A result other than 200, such as
     * 493 after an abort, becomes the code, with the request kept.
     */
    public final Response awaitLoginResult(Response response) {
        synchronized (loginSignal) {
            loginSignal[0] = 0;
        }
        manager.onDismissed();
        synchronized (loginSignal) {
            try {
                while (loginSignal[0] == 0) loginSignal.wait();
                if (loginSignal[0] != 200) {
                    Response.Builder errorBuilder = response.newBuilder();
                    errorBuilder.code(loginSignal[0]);
                    errorBuilder.request(response.request());
                    response = errorBuilder.build();
                }
            } catch (InterruptedException e) {
            }
        }
        return response;
    }


    public final boolean isUnknownOtpError(Response response) throws IOException {
        String responseBody = readBody(response.body());
        String nhint = extractBetween(responseBody, "\"hint\":\"", "\"");
        // Matches only when the body mentions error with an empty error value, neither hint
        // satisfies StringUtils.isEmpty, and the two hints differ.
        return responseBody.contains("error") && extractBetween(responseBody, "\"error\":\"", "\"").isEmpty() && !StringUtils.isEmpty(nhint) && !StringUtils.isEmpty(hint) && !Objects.equals(hint, nhint);
    }


    /**
     * True for a login operation header on any path without pkmslogout, or for any 401.
     */
    public final boolean isLoginResponse(Response response) {
        boolean isLogin = !response.request().url().encodedPath().contains("pkmslogout") && Objects.equals(response.header("tam-op", null), "login");
        return isLogin || response.code() == 401;
    }

    /**
     * Needs both the action key in the body and a 2xx code.
     */
    public final boolean isActionResponse(Response response) throws IOException {
        boolean isAction = readBody(response.body()).contains("\"action\":");
        return isAction && response.isSuccessful();
    }

    public void setCookieManager(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    public static void onSmsRetrieved(Void v) {
    }
    public static void onSmsFailed(Exception x) {
    }

    /**
     * Synchronized on this, like the header adders, so the next request sees a whole update. The
     * two session cookies are keyed by name, so a new value replaces the old one. Any other cookie
     * is keyed by its name and stored as its name=value pair, so a new value replaces it too.
     */
    public final void storeCookies(Response response) {
        synchronized (this) {
            List<String> newCookies = response.headers("Set-Cookie");
            if (!newCookies.isEmpty()) {
                for (String cookie : newCookies) {
                    // The two session cookies keep their whole Set-Cookie text, attributes
                    // included, and are sent back in that form.
                    if (cookie.startsWith("PD-H-SESSION")) {
                        sessionCookies.put("PD-H-SESSION", cookie);
                    } else if (cookie.startsWith("PD-S-SESSION")) {
                        sessionCookies.put("PD-S-SESSION", cookie);
                    } else {
                        // Other cookies are keyed by name and keep only their name=value pair
                        String pair = cookie.split(";", 2)[0];
                        sessionCookies.put(pair.split("=", 2)[0].trim(), pair);
                    }
                }
            }
        }
    }

    /**
     * Built without a network call: the request is kept, HTTP/1.1, an empty JSON body, an empty
     * message and code 482.
     */
    public final Response buildRetryResponse(Request request) {
        Response.Builder retryBuilder = new Response.Builder();
        retryBuilder.request(request);
        retryBuilder.protocol(Protocol.HTTP_1_1);
        retryBuilder.body(ResponseBody.create(MediaType.parse("application/json"), ""));
        retryBuilder.message("");
        retryBuilder.code(482);
        return retryBuilder.build();
    }

    @Override
    public void clearSession() {
        synchronized (this) {
            sessionCookies.clear();
        }
        // Stored cookies are cleared under the lock first, then the CookieManager's store, which
        // needs setCookieManager to have been called.
        getCookieManager().getCookieStore().removeAll();
    }
    @Override
    public void onLoginSucceeded() {
        synchronized (loginSignal) {
            loginSignal[0] = 200;
            loginSignal.notify();
        }
    }
    @Override
    public void onLoginAborted() {
        synchronized (loginSignal) {
            loginSignal[0] = 493;
            loginSignal.notify();
        }
    }

    @Override
    public void onOtpFailed() {
        synchronized (otpSignal) {
            otpSignal[0] = 492;
            otpSignal.notify();
        }
    }

    @Override
    public void onLoginFailed() {
        // The session is cleared before the waiter wakes, so the flow resumes without the old
        // cookies.
        clearSession();
        synchronized (loginSignal) {
            loginSignal[0] = 492;
            loginSignal.notify();
        }
    }

    @Override
    public void onOtpSucceeded() {
        synchronized (otpSignal) {
            otpSignal[0] = 200;
            otpSignal.notify();
        }
    }


    @Override
    public Container getOtp() {
        return mobile;
    }

    @Override
    public void setErrorCallback(ManagerCallbacks.ErrorCallback controller) {
        this.controller = controller;
    }

    @Override
    public void setDismissCallback(ManagerCallbacks.DismissCallback manager) {
        this.manager = manager;
    }


    /**
     * A login operation on a path without pkmslogout is an error unless tam-error-code is exactly
     * 0x00000000; a missing header counts as an error too.
     */
    public final boolean isInvalidCredentials(Response response) {
        boolean isError = !response.request().url().encodedPath().contains("pkmslogout") && Objects.equals(response.header("tam-op", null), "login");
        return isError && !Objects.equals(response.header("tam-error-code", null), "0x00000000");
    }

    /**
     * Same rule for the acct_locked operation.
     */
    public final boolean isAccountLocked(Response response) {
        boolean isError = !response.request().url().encodedPath().contains("pkmslogout") && Objects.equals(response.header("tam-op", null), "acct_locked");
        return isError && !Objects.equals(response.header("tam-error-code", null), "0x00000000");
    }

    /**
     * Pattern: FBT, three capitals, three digits and E, found anywhere in the body.
     */
    public final boolean hasOtpErrorCode(Response response) throws IOException {
        String response_body = readBody(response.body());
        String regex = "FBT[A-Z][A-Z][A-Z][0-9][0-9][0-9]E";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(response_body);
        return matcher.find();
    }

    /**
     * Returns the first match, or an empty string when there is none.
     */
    public final String extractOtpCode(Response response) throws IOException {
        String responseBody = readBody(response.body());
        String regex = "FBT[A-Z][A-Z][A-Z][0-9][0-9][0-9]E";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(responseBody);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Each stored value becomes its own Cookie header rather than one joined header.
     */
    public final void addCookies(Request.Builder builder) {
        synchronized (this) {
            if (sessionCookies != null && !sessionCookies.isEmpty()) {
                // Add each cookie as a separate header
                for (String cookie : sessionCookies.values()) {
                    builder.addHeader("Cookie", cookie);
                }
            }
        }
    }
    public final void addDeviceId(Request.Builder builder) {
        synchronized (this) {
            // deviceProvider is called directly, so it must be non-null whenever this runs.
            builder.addHeader("deviceID", deviceProvider.getDevice().getDeviceId());
        }
    }
    public final void addLanguageHeader(Request.Builder builder) {
        synchronized (this) {
            // Joins language and country code with a hyphen, e.g. en and XX give en-XX.
            builder.addHeader("Lang", languageProvider.getLanguage() + "-" + country.getCode());
        }
    }
    public final void addRequestId(Request.Builder builder) {
        synchronized (this) {
            // A fresh random UUID on each pass through the interceptor, so a repeated call carries
            // a new ID.
            builder.addHeader("x-request-id", UUID.randomUUID().toString());
        }
    }

    /**
     * The body is re-read as UTF-8, URL-decoded and split at the first '='. The second part, or the whole
     * text when there is no '=', is parsed as a JSON array. Its first object is serialised and the
     * salt appended. Example: data=[{"a":1}] hashes {"a":1} plus the salt. If parsing fails, the
     * hash is taken over an empty input.
     */
    public final void addIvHash(Request.Builder builder, String postData)
            throws NoSuchAlgorithmException, IOException {
        synchronized (this) {
            // URLDecoder also turns each + into a space, which changes the JSON text before
            // hashing.
            postData = URLDecoder.decode(toUtf8(postData), "UTF-8");
            if (!postData.isEmpty()) {
                String backendData = "";
                String[] parts = postData.split("=", 2);
                String payload;
                if (parts.length > 1) {
                    payload = parts[1];
                } else {
                    payload = parts[0];
                }
                try {
                    JSONArray jsonArray = new JSONArray(payload);
                    JSONObject obj = jsonArray.getJSONObject(0);
                    backendData = obj.toString();
                    backendData += "IV_HASH_SALT_PLACEHOLDER";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hash = digest.digest(backendData.getBytes(StandardCharsets.UTF_8));
                StringBuilder hexString = new StringBuilder();

                for (byte b : hash) {
                    // %02x on a byte gives two lowercase hex digits of its unsigned value, e.g. -1
                    // gives ff, so the header is always 64 characters.
                    hexString.append(String.format("%02x", b));
                }
                builder.addHeader("iv-hash", String.valueOf(hexString));
            }
        }
    }
    /**
     * Turns each char into one ISO-8859-1 byte and decodes those bytes as UTF-8, undoing a
     * one-char-per-byte reading of UTF-8 text: Ã© becomes é.
     */
    public static String toUtf8(String text) {
        try {
            return new String(text.getBytes("ISO-8859-1"), "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }
    }
    /**
     * Copies the body into a fresh buffer and reads it as UTF-8; a null body gives an empty
     * string.
     */
    public static String readRequestBody(RequestBody requestBody) throws IOException {
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            return buffer.readUtf8();
        }
        return "";
    }

    /**
     * Only for paths containing startSession: true when the body parses as a JSON object with a
     * message key, false for other bodies or parse errors.
     */
    public final boolean hasSessionMessage(Response response, Request request) throws IOException {
        if(request.url().encodedPath().contains("startSession")) {
            String response_body = readBody(response.body());
            try {
                JSONObject jso = new JSONObject(response_body);
                if (jso.has("message")) {
                    return true;
                }
            }
            catch(JSONException jse){
                return false;
            }

        }
        return false;
    }


    /**
     * Login responses wait for the login callbacks unless the purpose query parameter is OTP;
     * action responses wait for the OTP callbacks. A failed outcome replaces everything on the
     * stack, so intercept returns it; a successful one leaves the stack as it was.
     */
    public final void handleLoginResponse(Response response) throws IOException {
        String responseBody = readBody(response.body());
        if (isLoginResponse(response)){
              Objects.toString(response.request());
              if (!"OTP".equals(response.request().url().queryParameter("purpose")))
                    response = awaitLoginResult(response);
        }
        else if (isActionResponse(response)){
            response = awaitOtp(response, responseBody);
        }
        if (!response.isSuccessful()) {
            responseStack.clear();
            responseStack.push(response);
        }
    }

    /**
     * Returns the message string of a JSON body, or an empty string when the body isn't JSON or
     * has no message.
     */
    public final String getErrorMessage(Response response) throws IOException {
        String responseBody = readBody(response.body());
        try {
            JSONObject jso = new JSONObject(responseBody);
            return jso.getString("message");
        }
        catch(JSONException jse){
              return "";
        }
    }

    /**
     * request(Long.MAX_VALUE) pulls the whole body into the source buffer, and reading a clone
     * leaves that buffer full, so the many checks can each read the same body and it can still be
     * consumed afterwards. A null body reads as empty.
     */
    public final String readBody(ResponseBody body) throws IOException {
        if(body == null)return "";
        BufferedSource bo = body.source();
        bo.request(Long.MAX_VALUE);
        return bo.buffer().clone().readString(Charset.forName("UTF-8"));
    }

    /**
     * Returns the text after the first delimiter, up to the end of the string.
     */
    public final String substringAfter(String str, String delimiter) {
        return extractBetween(str, delimiter, null);
    }

    /**
     * Returns the text between the first startDelimiter and the next endDelimiter after it, or up
     * to the end when endDelimiter is null; an absent start, an absent end or an empty span gives
     * an empty string. Example: in {"hint":"ab12"} the hint delimiter starts at index 1 with
     * length 8, so startIndex is 9, the closing quote is at 13, and ab12 is returned.
     */
    public final String extractBetween(String str, String startDelimiter, String endDelimiter) {
        int foundIndex = str.indexOf(startDelimiter);
        if (foundIndex < 0) return "";
        int startIndex = foundIndex + startDelimiter.length();
        if (startIndex <= 0) return "";
        int endIndex = endDelimiter == null ? str.length() : str.indexOf(endDelimiter, startIndex);
        if (endIndex <= startIndex) return "";
        return str.substring(startIndex, endIndex);
    }

    /**
     * Parses the action, hint and phoneNumber values from raw body text. Example: action
     * /sps/authsvc?StateId=abc gives authPath /mga/sps/authsvc?StateId=abc and stateId abc; with
     * no action, authPath is /mga and stateId is empty. A phone that PhoneUtil accepts becomes a
     * UserMobile; otherwise the raw text goes into a RawMobile.
     */
    public final void saveOtpState(String responseBody) {
        authPath = "/mga" + extractBetween(responseBody, "\"action\":\"", "\"");
        hint = extractBetween(responseBody, "\"hint\":\"", "\"");
        String mb = extractBetween(responseBody, "\"phoneNumber\":\"", "\"");
        if (PhoneUtil.isValidPhone(mb)) mobile = new UserMobile(PhoneUtil.parsePhone(mb));
        else mobile = new RawMobile(mb);
        stateId = substringAfter(authPath, "StateId=");
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

}
