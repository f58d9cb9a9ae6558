/*
 * Contracts for a summary step that confirms and tells a listener when it is done, plus an empty
 * summary view.
 */
package app.nav;

import app.lifecycle.ScreenNavigator;

public interface SummaryContracts {
    interface SummaryAction extends ScreenNavigator {
        void onSummaryConfirm();
        /**
         * Returns the action, so the listener can be set in a chain.
         */
        SummaryAction setSummaryListener(SummaryListener listener);

        interface SummaryListener {
            void onSummaryDone();
        }
    }

    interface SummaryView extends ScreenNavigator {
    }
}
