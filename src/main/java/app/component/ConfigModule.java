/*
 * Supplies, as a Dagger module, the fixed strings and flag that set up the server connection and
 * certificate checking, along with the step that adds device signing to the OkHttp builder. Each
 * value carries a @Named qualifier, and injection points must use the same strings to receive it.
 */
package app.component;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import app.secure.CredentialStore;
import app.network.interceptor.DeviceSignatureInterceptor;
import okhttp3.OkHttpClient;

@Module
public class ConfigModule {

    @Singleton
    @Provides
    @Named("MFP prefix")
    public String mfpPrefix() {
        return "";
    }

    @Singleton
    @Provides
    @Named("base mfp url")
    public String baseMfpUrl() {
        // The system property "bank.baseUrl" points the app at another server (a test stand-in).
        return System.getProperty("bank.baseUrl", "https://mobile.bank.example:4445/WS01/mfp/api/adapters/");
    }

    @Named("certificate pinning")
    @Provides
    public Boolean certificatePinning() {
        return Boolean.TRUE;
    }

    @Singleton
    @Provides
    @Named("certificate pattern")
    public String certificatePattern() {
        return "mobile.bank.example";
    }

    @Singleton
    @Provides
    @Named("certificate pin")
    public String certificatePin() {
        return "sha256/+twKMDDxpedghH3xeXdrIPQkiALKZiDxnazn6KFG5n0=";
    }

    @Singleton
    @Provides
    @Named("policyId prefix")
    public String policyIdPrefix() {
        return "";
    }

    @Singleton
    @Named("custom OkHttp builder")
    @Provides
    public OkHttpClient.Builder customOkHttpBuilder(
            @Named("default OkHttp builder") OkHttpClient.Builder default_,
            Context context,
            CredentialStore credentialStore) {

        // The builder passed in is changed in place and returned, so anything holding the default
        // builder also sees the interceptor, and calling this twice on one builder adds the
        // interceptor twice.
        default_.addInterceptor(new DeviceSignatureInterceptor(context,credentialStore));
        return default_;
    }
}
