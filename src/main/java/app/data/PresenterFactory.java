/*
 * Factory that builds a new ShippingPresenter from the navigator provider on each get() call, so
 * no presenter is shared between calls; newInstance only wraps the provider.
 */
package app.data;

import dagger.internal.Factory;

import navigation.Navigator;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ShippingPresenter> {

    public final Provider<Navigator> apiFactoryProvider;

    public PresenterFactory(Provider<Navigator> apiFactoryProvider) {
        this.apiFactoryProvider = apiFactoryProvider;
    }

    @Override
    public ShippingPresenter get() {
        return new ShippingPresenter(apiFactoryProvider.get());
    }

    public static PresenterFactory newInstance(Provider<Navigator> apiFactoryProvider) {
        return new PresenterFactory(apiFactoryProvider);
    }
}
