/*
 * Keeps the app language in default shared preferences and produces contexts whose resources
 * follow it. Static helpers save, read and apply the stored code, with English as the fallback. An
 * instance holds a context that setLanguage replaces with a re-localised one, and getLanguage
 * answers from the stored value. Its status and step callbacks do nothing.
 */
package app.banking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import app.nav.LocaleContracts;

import com.bridenix.isam.IsamInterceptor;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import navigation.Step;

import java.util.Locale;

import lib.ibm.uc.LanguageUseCase;
import lib.ibm.uc.UnsupportedLanguage;

public class LanguageManager implements LanguageUseCase.LanguageGateway<StatusCode>, LocaleContracts.LocaleSource, IsamInterceptor.LanguageProvider {

    public static final String LANGUAGE_KEY = "language_key";
    public static final String DEFAULT_LANGUAGE = "en";
    public Context context;

    public LanguageManager(Context context) {
        this.context = context;
    }

    public static Context wrapContext(Context context, String lang) {
        // Besides building the new context, this changes the process-wide default Locale, so code
        // that relies on the default locale follows the language even where the returned context
        // is not used.
        final Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        // Copying the configuration leaves the original context unchanged; layout direction
        // follows the locale, so "ar" gives right-to-left layouts.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveLanguage(Context context, String lang) {
        // commit writes synchronously, so the value is stored before the language is applied.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LANGUAGE_KEY, lang).commit();
    }

    public static String getSavedLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE_KEY, DEFAULT_LANGUAGE);
    }

    public static Context applySavedLanguage(Context context) {
        return wrapContext(context, getSavedLanguage(context));
    }

    public final Context applyLanguage(Context context, String lang) {
        saveLanguage(context, lang);
        return wrapContext(context, lang);
    }

    @Override
    public void handleStatus(StatusCode statusCode, UseCaseExecutor useCaseExecutor) {

    }

    @Override
    public void acceptStatus(StatusCode statusCode) {

    }

    @Override
    public void releaseStatus(StatusCode statusCode) {

    }

    @Override
    public void handleStep(Step step, boolean b) {

    }

    @Override
    public void setLanguage(String language) throws UnsupportedLanguage {
        // Only Arabic and English are supported
        switch (language) {
            case "ar":
            case DEFAULT_LANGUAGE:
                // Stores the code and swaps in the wrapped context; a null language makes the
                // string switch throw NullPointerException.
                context = applyLanguage(context, language);
                break;
            default:
                throw new UnsupportedLanguage();
        }
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public String getLanguage() {
        // Reads the stored code, not the context's locale, so it reports "en" if nothing was
        // saved.
        return getSavedLanguage(context);
    }
}
