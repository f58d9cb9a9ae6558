/*
 * Builds the OkHttpClient by passing seven inputs to AppModule.provideOkHttpClient, in this order:
 * a Context, a builder, the key string, an IsamInterceptor, the url string, the token string and a
 * debug flag. get() resolves all seven providers on each call, while proxyProvide takes plain
 * values. Which string fills which slot depends only on the position of its constructor argument.
 */
package app.core;

import android.content.Context;

import com.bridenix.isam.IsamInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ConfigFactory implements Factory<OkHttpClient> {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<OkHttpClient.Builder> builderProvider;
    /**
     * keyProvider, urlProvider and tokenProvider are all Provider<String>. Swapping their
     * constructor arguments would still compile but would pass different strings to the module.
     */
    public final Provider<String> keyProvider;
    public final Provider<IsamInterceptor> isamProvider;
    public final Provider<String> urlProvider;
    public final Provider<String> tokenProvider;
    public final Provider<Boolean> debugProvider;

    public ConfigFactory(AppModule module, Provider<Context> contextProvider, Provider<OkHttpClient.Builder> builderProvider, Provider<String> keyProvider, Provider<IsamInterceptor> isamProvider, Provider<String> urlProvider, Provider<String> tokenProvider, Provider<Boolean> debugProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.builderProvider = builderProvider;
        this.keyProvider = keyProvider;
        this.isamProvider = isamProvider;
        this.urlProvider = urlProvider;
        this.tokenProvider = tokenProvider;
        this.debugProvider = debugProvider;
    }

    public static ConfigFactory create(AppModule module, Provider<Context> contextProvider, Provider<OkHttpClient.Builder> builderProvider, Provider<String> keyProvider, Provider<IsamInterceptor> isamProvider, Provider<String> urlProvider, Provider<String> tokenProvider, Provider<Boolean> debugProvider) {
        return new ConfigFactory(module, contextProvider, builderProvider, keyProvider, isamProvider, urlProvider, tokenProvider, debugProvider);
    }

    /**
     * Takes debug as a primitive boolean, so this path does no unboxing.
     */
    public static OkHttpClient proxyProvide(AppModule module, Context context, OkHttpClient.Builder okHttpBuilder, String key, IsamInterceptor isamInterceptor, String url, String token, boolean debug) {
        return Preconditions.checkNotNull(module.provideOkHttpClient(context, okHttpBuilder, key, isamInterceptor, url, token, debug), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * debugProvider yields a boxed Boolean, and booleanValue() unboxes it. A null from that
     * provider therefore throws NullPointerException, and the module is never called.
     */
    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(this.module.provideOkHttpClient(this.contextProvider.get(), this.builderProvider.get(), this.keyProvider.get(), this.isamProvider.get(), this.urlProvider.get(), this.tokenProvider.get(), this.debugProvider.get().booleanValue()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
