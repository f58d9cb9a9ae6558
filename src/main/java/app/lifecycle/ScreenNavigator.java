package app.lifecycle;

import android.os.Bundle;

import navigation.Step;

public interface ScreenNavigator extends Step {
    interface NavigationListener {
        void onNavigate(Class<?> target);
    }

    /**
     * Returns a ScreenNavigator so argument setup can be chained with further calls.
     */
    ScreenNavigator setArguments(Bundle arguments);
    void onError(Exception error);
    void onSuccess();
    void onCancel();
    void onResultCode(int resultCode);
    void setCallback(Callback2 callback);
    void setListener2(NavigationListener listener);
    void closeActivity();
    /** Ending the step (dismiss, finish, release ...) closes its screen. */
    default void finish() { closeActivity(); }

    /** Names the flows also use: progress on is onSuccess, off is onCancel, a check's code goes to onResultCode. */
    default void showProgress() {
        onSuccess();
    }

    default void hideProgress() {
        onCancel();
    }

    default void showValidationError(int code) {
        onResultCode(code);
    }

    default void showError(Exception error) {
        onError(error);
    }

    default void showLoading() {
        onSuccess();
    }

    default void hideLoading() {
        onCancel();
    }

    /** Back / cancel on the screen runs the listener (the flow's cancel). */
    default void setCancelListener(Callback2 listener) {
        setCallback(listener);
    }

    interface Callback2 {
        void onDone();
    }
}
