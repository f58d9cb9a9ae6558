/*
 * Builds a LanguagePresenter from a navigator provider and a locale-source provider. get reads
 * both providers on each call and returns a new presenter each time, with no caching. create is a
 * static shortcut for the constructor.
 */
package app.language;

import navigation.Navigator;

import app.nav.LocaleContracts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguagePresenter_Factory implements Factory<LanguagePresenter> {
    public final Provider<Navigator> componentProvider;
    public final Provider<LocaleContracts.LocaleSource> settingsProvider;

    public LanguagePresenter_Factory(Provider<Navigator> componentProvider, Provider<LocaleContracts
            .LocaleSource> settingsProvider) {
        this.componentProvider = componentProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public LanguagePresenter get() {
        return new LanguagePresenter(
                componentProvider.get(),
                settingsProvider.get());
    }

    public static LanguagePresenter_Factory create(Provider<Navigator> componentProvider, Provider
            <LocaleContracts.LocaleSource> settingsProvider) {
        return new LanguagePresenter_Factory(componentProvider, settingsProvider);
    }
}
