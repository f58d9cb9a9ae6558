/*
 * Contracts for a review screen with back, next and cancel hooks, and a check for whether
 * biometrics are enabled.
 */
package app.nav;

import app.lifecycle.ScreenNavigator;

public interface ReviewContracts {
    interface ReviewView extends ScreenNavigator {
        void showReview();

        ReviewView setReviewBackListener(ReviewBackListener listener);
        ReviewView setReviewNextListener(ReviewNextListener listener);

        /**
         * Stores the cancel hook through the inherited setCallback and then returns this, so it
         * chains like the other listener setters.
         */
        default ReviewView setReviewCancelListener(Callback2 listener) {
            setCallback(listener);
            return this;
        }

        interface ReviewBackListener {
            void onReviewBack();
        }

        interface ReviewNextListener {
            void onReviewNext();
        }
    }

    /**
     * Both action interfaces add nothing to ReviewView.
     */
    interface ReviewBackAction extends ReviewView {
    }

    interface ReviewNextAction extends ReviewView {
    }

    interface ReviewValidator {
        /**
         * Answers only yes or no; nothing here ties it to a particular screen.
         */
        boolean isBiometricEnabled();
    }
}
