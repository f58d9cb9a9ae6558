/*
 * Dagger factory for ZalsaVioFlow: get pulls a fresh Navigator from the provider and builds a new
 * flow on every call, and newInstance does the same construction without a provider.
 */
package app.zalsavio;

import dagger.internal.Factory;

import navigation.Navigator;

import javax.inject.Provider;

public final class ZalsaVioFlowFactory implements Factory<ZalsaVioFlow> {
    public final Provider<Navigator> dependencyProvider;

    public ZalsaVioFlowFactory(Provider<Navigator> factoryProvider) {
        dependencyProvider = factoryProvider;
    }

    public static ZalsaVioFlowFactory create(Provider<Navigator> factory) {
        return new ZalsaVioFlowFactory(factory);
    }

    public static ZalsaVioFlow newInstance(Navigator factory) {
        return new ZalsaVioFlow(factory);
    }

    @Override
    public ZalsaVioFlow get() {
        return newInstance(dependencyProvider.get());
    }
}
