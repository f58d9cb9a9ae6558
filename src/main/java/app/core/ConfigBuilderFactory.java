/*
 * Supplies an OkHttpClient.Builder from AppModule.provideOkHttpBuilder, which has no dependencies.
 * Every get() asks the module again instead of reusing a builder, and a null return is rejected
 * with NullPointerException. proxyProvide does the same for a module passed in.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ConfigBuilderFactory implements Factory<OkHttpClient.Builder> {
    public final AppModule module;

    public ConfigBuilderFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigBuilderFactory create(AppModule module) {
        return new ConfigBuilderFactory(module);
    }

    public static OkHttpClient.Builder proxyProvide(AppModule module) {
        return Preconditions.checkNotNull(module.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient.Builder get() {
        return Preconditions.checkNotNull(this.module.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
