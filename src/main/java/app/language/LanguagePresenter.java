/*
 * Presents the language switch. It reports the opposite of the current language, opens the locale
 * view when the switch is applied, and shows change and error states on the locale list view.
 * onAttach must run before onDestroyed, because onAttach is what sets screenComponent.
 */
package app.language;

import app.banking.StatusCode;

import navigation.Navigator;
import navigation.Step;

import app.nav.LocaleContracts;

import com.morkim.tectonic.usecase.UseCaseContext;

import javax.inject.Inject;

import lib.ibm.uc.LanguageUseCase;

public class LanguagePresenter implements LanguageUseCase.LanguageView<StatusCode>{

    public final Navigator component;
    public LocaleContracts.LocaleListView screenComponent;
    public LocaleContracts.LocaleSource settings;

    @Inject
    public LanguagePresenter(Navigator component, LocaleContracts.LocaleSource settings) {
        this.component = component;
        this.settings = settings;
    }

    @Override
    public String getLanguage() {
        // Swaps the language: a current "en" gives "ar", and any other value gives "en".
        return settings.getLanguage().equals("en") ? "ar" : "en";
    }

    @Override
    public void applyLanguage() {
        component.create(LocaleContracts.LocaleView.class);
    }

    @Override
    public void onAttach(StatusCode step, UseCaseContext callback) {
        // A new list view is created on every attach, and it replaces the one kept from before.
        screenComponent = (LocaleContracts.LocaleListView) component.create(LocaleContracts.LocaleListView.class);
        screenComponent.showLocaleChanged(step);
    }

    @Override
    public void onDetached(StatusCode statusCode) {

    }

    @Override
    public void onDestroyed(StatusCode statusCode) {
        screenComponent.showLocaleError(statusCode);
    }

    @Override
    public void release(Step step, boolean isReInitiated) {
    }
}
