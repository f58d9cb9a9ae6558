/*
 * Registration flow screen model shared across the registration component.
 */
package app.di15;

import android.content.Context;

import com.bridenix.ui.InputValidator;

import app.registration2.RegistrationFlow;

import navigation.Navigator;

public class ScreenModel extends RegistrationFlow {


    public ScreenModel(Context context, Navigator router, InputValidator ui) {
        super(context, router, ui);
    }

    /**
     * Always reports fingerprint as disabled.
     */
    @Override
    public boolean isFingerprintEnabled() {
        return false;
    }
}
