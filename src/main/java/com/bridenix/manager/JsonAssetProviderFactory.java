/*
 * Dagger factory that builds a new JsonAssetProvider on every get(), taking the Context from
 * contextProvider at that moment; create is a static shorthand for the constructor.
 */
package com.bridenix.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonAssetProviderFactory implements Factory<JsonAssetProvider> {
    public final Provider<Context> contextProvider;

    public JsonAssetProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static JsonAssetProviderFactory create(Provider<Context> contextProvider) {
        return new JsonAssetProviderFactory(contextProvider);
    }

    @Override
    public JsonAssetProvider get() {
        return new JsonAssetProvider(contextProvider.get());
    }
}
