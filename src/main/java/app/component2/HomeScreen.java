/*
 * RegistrationFlow built by AppModule from a context, a navigator and an input validator; it
 * always reports fingerprint as enabled.
 */
package app.component2;

import android.content.Context;

import app.registration2.RegistrationFlow;

import com.bridenix.ui.InputValidator;

import navigation.Navigator;

public class HomeScreen extends RegistrationFlow {
    public HomeScreen(Context context, Navigator activity, InputValidator config) {
        super(context, activity, config);
    }

    @Override
    public boolean isFingerprintEnabled() {
        return true;
    }
}
