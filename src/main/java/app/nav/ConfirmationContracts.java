/*
 * Contracts for a code-confirmation screen. The view shows a container or a loading detail and can
 * be closed or cleared. Listeners report completion and pass back a token. The screen also serves
 * as a ResultCallback, so outcomes can be sent to it directly.
 */
package app.nav;

import app.data.LoadingView;
import app.data.ResultCallback;
import ai.Container;
import app.lifecycle.ScreenNavigator;

public interface ConfirmationContracts {
    interface ConfirmationFlags {
        /**
         * Distinct single-bit values (0x01 and 0x02); OR-ed together they give 0x03, and each can
         * be tested with &.
         */
        int CONFIRM_FLAG_A = 0x01;
        int CONFIRM_FLAG_B = 0x02;
    }

    interface ConfirmationView extends ScreenNavigator, ResultCallback {
        void showConfirmationDetail(LoadingView loadingView);
        void showConfirmation(Container container);
        void closeConfirmation();

        /**
         * Both setters return the view, so the listener and the action can be set in one chain.
         */
        ConfirmationView setConfirmationListener(ConfirmationListener listener);
        ConfirmationView setConfirmationAction(ConfirmationAction action);

        /** Empties the code entry. */
        void clear();

        /** The OTP presenter's names for this screen's hooks: abort (back) and errors. */
        default void setAbortAction(Callback2 action) {
            // Forwards to the inherited setCallback, so an implementation stores its abort hook
            // only in that one place.
            setCallback(action);
        }

        default void displayError(Exception error) {
            // Forwards to the inherited onError; an implementation only has to handle onError.
            onError(error);
        }

        interface ConfirmationListener {
            void onConfirmationDone();
        }

        interface ConfirmationAction {
            /**
             * Receives the entered code as a String token.
             */
            void onConfirmationAction(String token);
        }
    }
}
