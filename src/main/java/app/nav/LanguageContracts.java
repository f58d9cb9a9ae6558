/*
 * Contract for changing the app language: it reads the current language code, shows a change from
 * one locale to another under a title, and reports to a Step.
 */
package app.nav;

import navigation.Step;

public interface LanguageContracts {
    void setLanguageCallback(Step step);
    String getLanguageCode();
    void showLanguageChange(String currentLocale, String newLocale, String title);
}
