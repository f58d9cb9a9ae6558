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

    interface Callback2 {
        void onDone();
    }
}
