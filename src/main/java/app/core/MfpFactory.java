/*
 * Feeds the StringTransform that IsamServiceFactory takes as its mfp input. get() resolves the
 * Context through contextProvider on every call before calling the module, while proxyProvide
 * takes a Context already in hand. Both throw NullPointerException when the module returns null.
 */
package app.core;

import android.content.Context;

import com.bridenix.mfp.StringTransform;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies StringTransform from AppModule.provideStore, which needs a Context.
 */
public final class MfpFactory implements Factory<StringTransform> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public MfpFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static MfpFactory create(AppModule module, Provider<Context> contextProvider) {
        return new MfpFactory(module, contextProvider);
    }

    public static StringTransform proxyProvide(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No StringTransform is cached, so repeated get() calls reach provideStore each time.
     */
    @Override
    public StringTransform get() {
        return Preconditions.checkNotNull(this.module.provideStore(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
