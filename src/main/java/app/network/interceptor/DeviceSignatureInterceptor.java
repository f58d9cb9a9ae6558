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

import ni.e0_2;
import ni.g0_2;
import ni.w_2;

import org.apache.commons.lang3.n_2;
import org.json.JSONObject;

import app.secure.CredentialStore;

import requests.RequestHooks.Builders.Stages.Headers;

/**
 * Adds OTP, language, device-id and device-signature headers to each request, and stores a device
 * id that the response returns.
 */
public class DeviceSignatureInterceptor implements w_2 {

    public static int PHONE_CODE = 966;

    public final Context context;
    public final CredentialStore preferences;
    public JSONObject deviceSignature;

    public DeviceSignatureInterceptor(Context context, CredentialStore preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public g0_2 c(@NonNull w_2.a_2 chain) throws IOException {
        e0_2 request = chain.request();
        // The country found for PHONE_CODE must be non-null, because its code is read without a
        // check when the fallback language is built.
        Country profileCountry = CountryRepository.getInstance().getCountryByPhoneCode(context,Integer.toString(PHONE_CODE));


        e0_2.a_2 builder = new e0_2.a_2(request);
        String rbaInterceptorId = preferences.getRbaId();
        String preferredLanguage = preferences.getOtpPreferredLanguage();
        // Saved language, "-", then the country code; "en" and "GB" give "en-GB".
        String fallbackLanguage = LanguageManager.getSavedLanguage(context) + "-" +  profileCountry.getCode();




        // Headers set in this callback reach the request only if it runs before the request is
        // built below.
        com.ca.mobile.riskminder.b_2.e(context, RMDeviceInventory.DDNA_Mode.SERVER).a(new RiskCallback() {
            @Override
            public void onFailure(String data, RMError error) {
                try {
                    deviceSignature = new JSONObject(data);
                    Headers.apply(builder);
                    boolean shouldApplyDefaultOtpFor = true;
                    // builder.b() builds a request only to read its header names; the default
                    // x-otp-msg-for is added only when no such header exists yet.
                    for(String s : builder.b().c.f()) {
                        if (s.equals("x-otp-msg-for")) {
                            shouldApplyDefaultOtpFor = false;
                            break;
                        }
                    }
                    if(shouldApplyDefaultOtpFor)
                        builder.a("x-otp-msg-for", "KSADefault");
                    builder.a("x-lang",n_2.h0(preferredLanguage) ? preferredLanguage : fallbackLanguage);
                    builder.a("x-device-id", n_2.h0(rbaInterceptorId) ? rbaInterceptorId : "");
                    // deviceName, locale and currency are removed from the nested system object
                    // before sending. A missing "deviceSignature" or "system" key throws, and the
                    // catch keeps the headers added before that point.
                    JSONObject system = deviceSignature.getJSONObject("deviceSignature").getJSONObject("system");
                    system.remove("deviceName");
                    system.remove("locale");
                    system.remove("currency");
                    builder.a("x-device-signature", deviceSignature.toString());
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
        // Headers.apply runs here as well, so its headers are applied even when the callback above
        // never runs.
        Headers.apply(builder);
        g0_2 response = chain.f(builder.b());
        // A new x-device-id from the response is saved only when f0 holds for the stored id; a
        // missing header leaves the stored value unchanged.
        if(n_2.f0(rbaInterceptorId)) {
            String newRBAId = response.v0("x-device-id", null);
            if(newRBAId != null)
                preferences.saveRbaId(newRBAId);
        }
        return response;
    }
}
