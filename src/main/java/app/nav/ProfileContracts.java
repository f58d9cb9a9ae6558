/*
 * Contracts for the profile screens: editing, changing the name, and a summary. Each view takes
 * its listener through a chaining setter, and some route a close or dismiss hook to the inherited
 * setCallback. Two holder interfaces bundle the language and progress contracts, and the
 * registration presenter's start, abort, step and language-change calls.
 */
package app.nav;

import app.lifecycle.ScreenNavigator;
import navigation.Step;

public interface ProfileContracts {
    interface ProfileEditView extends ScreenNavigator {
        /**
         * Takes two flags, so a screen can show submitting and error at the same time.
         */
        void setProfileEditState(boolean isSubmitting, boolean isError);

        ProfileEditView setProfileEditListener(ProfileEditListener listener);

        interface ProfileEditListener {
            void onProfileEditDone();
        }
    }

    interface ProfileNameView extends ScreenNavigator {
        void showProfileName(String name);

        default void setCloseListener(Callback2 listener) {
            // Only a different name for the inherited setCallback; the close hook lives there.
            setCallback(listener);
        }

        /**
         * Has the same signature as TransferResultView's method, so one class can implement both
         * with a single method.
         */
        void setTransferResultState(boolean isSubmitting, boolean isError);

        ProfileNameView setProfileNameListener(ProfileNameListener listener);

        interface ProfileNameListener {
            void onProfileNameChange(String firstName, String lastName);
        }
    }

    interface ProfileAction extends ScreenNavigator {
    }

    interface ProfileSummaryView extends ScreenNavigator {
        void setProfileSummaryVisible(boolean isVisible);

        default void setOnDismissListener(Callback2 listener) {
            // Forwards to setCallback in the same way as the name view's close listener.
            setCallback(listener);
        }


        ProfileSummaryView setProfileSummaryListener(ProfileSummaryListener listener);

        interface ProfileSummaryListener {
            /**
             * Takes three strings, which go to the listener unchanged.
             */
            void onProfileSummaryAction(String symbol, String end, String checksum);
        }
    }

    /**
     * Declares nothing of its own. LanguageContracts and ProgressContracts both declare
     * setLanguageCallback(Step), so an implementing class satisfies both with a single method.
     */
    interface ViewStateHolder extends LanguageContracts, ProgressContracts {
    }

    /**
     * The registration presenter as its profile screens drive it: start, abort, and a step that
     * went away.
     */
    interface ProfileViewStateHolder {
        void start();

        void abort();

        void setCallback(Step step);

        void showLanguageChange(String currentLocale, String newLocale, String title);
    }
}
