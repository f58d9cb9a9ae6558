/*
 * Provides the networking stack as singletons. The stack is an IsamInterceptor that is also the
 * status callback, an OkHttpClient built on an injected builder with cookies, interceptors,
 * timeouts and optional pinning, a Retrofit over that client, and a Gson using snake_case names.
 * The interceptor is shared: it sits in the OkHttp chain and holds the same CookieManager as the
 * client's cookie jar. Only the device-provider binding is unscoped.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.banking.DeviceController;
import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.mvp.NoOpStateListener;
import app.network2.ConnectivityInterceptor;
import app.secure.CredentialStore;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.JsonAssetProvider;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.mfp.ErrorBodyInterceptor;
import com.bridenix.mfp.ErrorHeaderInterceptor;
import com.bridenix.mfp.StringTransform;
import com.bridenix.mfp.UrlRewriteInterceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.Provides;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import config.AppConfig;

import okhttp3.OkHttpClient;
import okhttp3.CertificatePinner;
import okhttp3.JavaNetCookieJar;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class AppModule {

    @Provides
    @Singleton
    public StringTransform provideStore(Context context) {
        return new JsonAssetProvider(context);
    }

    /**
     * Returns the interceptor itself, so the status callback and the interceptor are one singleton
     * object.
     */
    @Provides
    @Singleton
    public ManagerCallbacks.StatusCallback provideManager(IsamInterceptor database) {
        return database;
    }

    /**
     * This binding is unscoped. Every injection calls UseCaseFactory.createStatementUseCase again,
     * passing the shared NoOpStateListener instance.
     */
    @Provides
    public IsamInterceptor.DeviceProvider provideDatabaseBuilder(UseCaseFactory factory, Context context,
                                                          DeviceController.DeviceHolder holder, CredentialStore store) {
        return factory.createStatementUseCase(context, holder, store, NoOpStateListener.getInstance());
    }

    @Provides
    @Singleton
    public IsamInterceptor provideDatabase(Context context, UseCaseRunner<StatusCode> status, StringTransform store,
                                    LanguageManager language, AppConfig config, IsamInterceptor.DeviceProvider deviceProvider) {
        return new IsamInterceptor(context, language, config.getIsamConfig(), deviceProvider);
    }

    @Provides
    @Named("default OkHttp builder")
    @Singleton
    public OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Context context, @Named("custom OkHttp builder") OkHttpClient.Builder builder,
                                      @Named("MFP prefix") String name, IsamInterceptor database,
                                      @Named("certificate pattern") String certificatePattern,
                                      @Named("certificate pin") String certificatePin,
                                      @Named("certificate pinning") boolean isCertificate) {
        builder.addInterceptor(new UrlRewriteInterceptor(name));
        // One CookieManager backs both the cookie jar and the interceptor, so both see the same
        // cookie store. ACCEPT_ALL stores cookies from any host.
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        JavaNetCookieJar jar = new JavaNetCookieJar(manager);

        database.setCookieManager(manager);

        // Application interceptors see a request in the order they were added, from
        // UrlRewriteInterceptor (added above) through ErrorHeaderInterceptor, and see the response
        // in reverse order. Read and connect timeouts are each 60 seconds.
        builder.addInterceptor(new ConnectivityInterceptor(context)).
            addInterceptor(new ErrorBodyInterceptor()).
            addInterceptor(database).addInterceptor(new ErrorHeaderInterceptor(context)).
            readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS).cookieJar(jar);
        // Pinning is added only when the flag is true, with one host pattern and one pin.
        // Otherwise the client keeps OkHttp's default certificate checks.
        if(isCertificate) {
            CertificatePinner certificate = new CertificatePinner.Builder().add(certificatePattern, certificatePin).build();
            builder.certificatePinner(certificate);
        }
        return builder.build();
    }

    /**
     * Retrofit.Builder rejects a base URL whose path does not end in a slash, so the "base mfp
     * url" string must end with one.
     */
    @Provides
    @Singleton
    public Retrofit provideRetrofit(Gson gson, OkHttpClient httpClient, @Named("base mfp url") String baseUrl) {
        // Retrofit tries converter factories in the order they were added, so scalars takes String
        // and primitive bodies before Gson sees them.
        // Replies reach their callbacks on the main thread, as Retrofit does by default on a device.
        return new Retrofit.Builder().baseUrl(baseUrl).client(httpClient).callbackExecutor(new Handler(Looper.getMainLooper())::post).
            addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory
            (GsonConverterFactory.create(gson)).build();
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        // Maps Java field names to snake_case JSON names, so a field accountNumber reads and
        // writes "account_number". Lenient mode also accepts loosely formed JSON, such as unquoted
        // names.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.setLenient();

        return builder.create();
    }

}
