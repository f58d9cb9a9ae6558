/*
 * Adds device and language headers to each outgoing OkHttp request and stores the device id the
 * server returns. It registers a callback on a risk-data collector; its onFailure handler parses
 * the collected data as JSON, strips three system fields, and adds the result to the shared
 * Request.Builder along with the x-otp-msg-for, x-lang and x-device-id headers. The builder is
 * then built and sent. Because build() snapshots the builder, headers added in the callback reach
 * this request only if the callback ran before that call. When no id is stored yet, the
 * x-device-id response header is saved through CredentialStore.
 */
package app.network.interceptor;

import androidx.annotation.NonNull;

import android.content.Context;

import com.ca.mobile.riskminder.RMDeviceInventory;
import com.ca.mobile.riskminder.RMError;

import app.support.RiskCallback;

import app.banking.LanguageManager;

import java.io.IOException;

import lib.ibm.model.Country;

import app.util2.CountryRepository;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import app.secure.CredentialStore;

import http.hooks.request.builder.RequestBuilderHook;

public class DeviceSignatureInterceptor implements Interceptor {

    /**
     * Mutable static phone code used to look up the country whose code forms the second half of
     * the fallback language tag.
     */
    public static int PHONE_CODE = 966;

    public final Context context;
    public final CredentialStore preferences;
    /**
     * Overwritten by every onFailure run with the newly parsed collector data.
     */
    public JSONObject deviceSignature;

    public DeviceSignatureInterceptor(Context context, CredentialStore preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Country profileCountry = CountryRepository.getInstance().getCountryByPhoneCode(context,Integer.toString(PHONE_CODE));


        Request.Builder builder = request.newBuilder();
        String rbaInterceptorId = preferences.getRbaId();
        String preferredLanguage = preferences.getOtpPreferredLanguage();
        // Built before the callback is registered; for example, saved language "en" and country
        // code "XX" give "en-XX". It is used only when no OTP preferred language is stored.
        String fallbackLanguage = LanguageManager.getSavedLanguage(context) + "-" +  profileCountry.getCode();




        com.ca.mobile.riskminder.DeviceDnaCollector.create(context, RMDeviceInventory.DDNA_Mode.SERVER).setCallback(new RiskCallback() {
            @Override
            public void onFailure(String data, RMError error) {
                try {
                    deviceSignature = new JSONObject(data);
                    RequestBuilderHook.apply(builder);
                    boolean shouldApplyDefaultOtpFor = true;
                    // builder.build() builds a request only to read its header names; the default
                    // x-otp-msg-for is added only when no such header exists yet.
                    for(String s : builder.build().headers().names()) {
                        if (s.equals("x-otp-msg-for")) {
                            shouldApplyDefaultOtpFor = false;
                            break;
                        }
                    }
                    if(shouldApplyDefaultOtpFor)
                        builder.addHeader("x-otp-msg-for", "KSADefault");
                    builder.addHeader("x-lang",StringUtils.isNotEmpty(preferredLanguage) ? preferredLanguage : fallbackLanguage);
                    builder.addHeader("x-device-id", StringUtils.isNotEmpty(rbaInterceptorId) ? rbaInterceptorId : "");
                    // getJSONObject throws if either nested object is missing, which ends the
                    // handler after the other headers are added but before x-device-signature is
                    // added.
                    JSONObject system = deviceSignature.getJSONObject("deviceSignature").getJSONObject("system");
                    system.remove("deviceName");
                    system.remove("locale");
                    system.remove("currency");
                    builder.addHeader("x-device-signature", deviceSignature.toString());
                } catch (Exception e) {
                    e.toString();
                }
            }

            @Override
            public void onStep(String stepName) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public String getSessionId() {
                return null;
            }
        });
        RequestBuilderHook.apply(builder);
        Response response = chain.proceed(builder.build());
        // A stored id is never replaced here, so once an id is saved it is sent on later requests
        // rather than overwritten.
        if(StringUtils.isEmpty(rbaInterceptorId)) {
            String newRBAId = response.header("x-device-id", null);
            if(newRBAId != null)
                preferences.saveRbaId(newRBAId);
        }
        return response;
    }
}
