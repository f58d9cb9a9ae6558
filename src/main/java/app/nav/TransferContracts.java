/*
 * Contracts for the transfer flow. They add a progress alias and two views that show submitting
 * and error states and report results to listeners set through chaining setters.
 */
package app.nav;

import app.lifecycle.ScreenNavigator;

public interface TransferContracts {
    /**
     * Adds nothing, so it brings in all the ProgressContracts flags and methods unchanged.
     */
    interface TransferProgress extends ProgressContracts {
    }

    interface TransferResultView extends ScreenNavigator {
        /**
         * Takes submitting and error as separate flags, so both can be true together.
         */
        void setTransferResultState(boolean isSubmitting, boolean isError);

        TransferResultView setTransferResultListener(TransferResultListener listener);

        interface TransferResultListener {
            /**
             * The amount arrives as a String, like both ids, so any parsing happens in the
             * listener.
             */
            void onTransferResult(String senderId, String receiverId, String amount);
        }
    }

    interface TransferStepView extends ScreenNavigator {
        void setTransferStepState(boolean isSubmitting, boolean isError);

        /**
         * Returns the view, so the listener can be set in a chain.
         */
        TransferStepView setTransferStepListener(TransferStepListener listener);

        interface TransferStepListener {
            void onTransferStepDone();
        }
    }
}
