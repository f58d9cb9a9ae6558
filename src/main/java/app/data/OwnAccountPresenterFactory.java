/*
 * Factory that creates a new OwnAccountPresenter on each get() call, taking the navigator from its
 * provider at that moment; newInstance only wraps the provider in a new factory.
 */
package app.data;

import dagger.internal.Factory;

import navigation.Navigator;

import javax.inject.Provider;

public final class OwnAccountPresenterFactory implements Factory<OwnAccountPresenter> {

    public final Provider<Navigator> apiFactoryProvider;

    public OwnAccountPresenterFactory(Provider<Navigator> apiFactoryProvider) {
        this.apiFactoryProvider = apiFactoryProvider;
    }

    @Override
    public OwnAccountPresenter get() {
        return new OwnAccountPresenter(apiFactoryProvider.get());
    }

    public static OwnAccountPresenterFactory newInstance(Provider<Navigator> apiFactoryProvider) {
        return new OwnAccountPresenterFactory(apiFactoryProvider);
    }
}
