/*
 * Contracts for the locale. The source returns a language as a plain String, compared against the
 * two code constants. The list view shows either a changed state or an error, each carrying a
 * StatusCode.
 */
package app.nav;

import app.banking.StatusCode;
import app.lifecycle.ScreenNavigator;

public interface LocaleContracts {
    interface LocaleSource {
        /**
         * Two-letter language codes: English and Arabic.
         */
        String LOCALE_ENGLISH = "en";
        String LOCALE_ARABIC = "ar";

        String getLanguage();
    }

    interface LocaleView extends ScreenNavigator {
    }

    interface LocaleListView extends ScreenNavigator {
        void showLocaleError(StatusCode statusCode);
        void showLocaleChanged(StatusCode statusCode);
    }
}
