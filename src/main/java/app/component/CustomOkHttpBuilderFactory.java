/*
 * Adapts ConfigModule.customOkHttpBuilder to a Dagger Factory. On each get it pulls a default
 * builder, a Context and a CredentialStore from its three providers, passes them to the module,
 * and rejects a null result with NullPointerException. create is how AppComponentImpl wires it,
 * and proxyCustomOkHttpBuilder makes the same call with values the caller already holds.
 */
package app.component;

import android.content.Context;

import okhttp3.OkHttpClient;
import app.secure.CredentialStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomOkHttpBuilderFactory
        implements Factory<OkHttpClient.Builder> {

    public final ConfigModule module;

    public final Provider<OkHttpClient.Builder> defaultOkHttpBuilderProvider;

    public final Provider<Context> contextProvider;

    /**
     * AppComponentImpl feeds this from the ActivityComponent's getCredentialStore through its
     * SessionManagerProvider adapter.
     */
    public final Provider<CredentialStore> sessionProvider;

    public CustomOkHttpBuilderFactory(
            ConfigModule module,
            Provider<OkHttpClient.Builder> defaultOkHttpBuilderProvider,
            Provider<Context> contextProvider,
            Provider<CredentialStore> sessionProvider) {
        this.module = module;
        this.defaultOkHttpBuilderProvider = defaultOkHttpBuilderProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        // The three providers are called again on every get. If the default builder provider is
        // cached, repeated gets would keep adding interceptors to one builder, which
        // AppComponentImpl avoids by caching this factory as well.
        return Preconditions.checkNotNull(
                module.customOkHttpBuilder(
                        defaultOkHttpBuilderProvider.get(),
                        contextProvider.get(),
                        sessionProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CustomOkHttpBuilderFactory create(
            ConfigModule module,
            Provider<OkHttpClient.Builder> defaultOkHttpBuilderProvider,
            Provider<Context> contextProvider,
            Provider<CredentialStore> sessionProvider) {
        return new CustomOkHttpBuilderFactory(
                module, defaultOkHttpBuilderProvider, contextProvider, sessionProvider);
    }

    /** Proxies {@link ConfigModule#customOkHttpBuilder(OkHttpClient.Builder, Context, CredentialStore)}. */
    public static OkHttpClient.Builder proxyCustomOkHttpBuilder(
            ConfigModule instance,
            OkHttpClient.Builder defaultBuilder,
            Context context,
            CredentialStore credentialStore) {
        return Preconditions.checkNotNull(
                instance.customOkHttpBuilder(defaultBuilder, context, credentialStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
