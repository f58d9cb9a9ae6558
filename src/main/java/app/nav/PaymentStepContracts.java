/*
 * Contract for a multi-step payment view, parameterised by the Container type each step shows. The
 * view shows steps, messages and loading, and can be enabled or disabled. Listeners report going
 * back, or a step's result together with a PasswordValue.
 */
package app.nav;

import ai.Container;
import ai.PasswordValue;
import app.lifecycle.ScreenNavigator;

public interface PaymentStepContracts {
    /**
     * STEP_ONE is 0 and the rest are powers of two from 2 to 32. OR-ing steps gives a mask such as
     * STEP_TWO | STEP_FOUR = 10, but STEP_ONE adds nothing to a mask.
     */
    int STEP_ONE = 0;
    int STEP_TWO = 2;
    int STEP_THREE = 4;
    int STEP_FOUR = 8;
    int STEP_FIVE = 16;
    int STEP_SIX = 32;

    interface PaymentStepView<U extends Container> extends ScreenNavigator {
        void showStepMessage(String title, String message);
        void showStep(U container);
        void showStepLoading();
        void setStepEnabled(boolean enabled);

        /**
         * Returns the plain Container rather than U, so callers get the base type back.
         */
        Container getStep();
        PaymentStepView setStepListener(StepListener listener);
        PaymentStepView setStepResultListener(StepResultListener listener);

        @Override
        void onStepDone();

        interface StepListener {
            void onStepBack();
        }

        interface StepResultListener {
            /**
             * Passes back the step's container together with the value the user entered, so the
             * receiver knows which step the value belongs to.
             */
            void onStepResult(Container stepContainer, PasswordValue result);
        }
    }
}
