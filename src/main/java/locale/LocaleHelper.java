package locale;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * The locale a context's resources are configured with; LanguageManager sets it from the saved
 * language.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Locale getLocale(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
    }
}
