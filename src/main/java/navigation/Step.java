package navigation;

/**
 * A step of a flow: the screen or view a use case waits for. Screens and their view models are
 * steps through ScreenNavigator. finish() ends the step (an activity finishes itself); the other
 * names callers use for it lead there.
 */
public interface Step {

    default void finish() {
    }

    default void dispose() {
        finish();
    }

    default void destroy() {
        finish();
    }

    default void dismiss() {
        finish();
    }

    default void release() {
        finish();
    }

    default void onStepDone() {
        finish();
    }
}
