/*
 * Dagger factory for ConfigInitializer. Each get call builds a new instance with the Context that
 * contextProvider currently supplies, and create wraps a provider in a factory; no instance is
 * cached.
 */
package com.bridenix.manager;

import android.content.Context;

import com.bridenix.ui.util.CategoriesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigInitializerFactory<C extends CategoriesUtil.Category> implements Factory<ConfigInitializer<C>> {
    public final Provider<Context> contextProvider;

    public ConfigInitializerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConfigInitializer<C> get() {
        return new ConfigInitializer<C>(contextProvider.get());
    }

    public static <C extends CategoriesUtil.Category> ConfigInitializerFactory<C> create(Provider<Context> contextProvider){
        return new ConfigInitializerFactory<>(contextProvider);
    }
}
