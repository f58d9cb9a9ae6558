/*
 * Sign-in screen model that reuses the change-password view model. It injects its dependencies
 * each time the screen is entered and ignores profile-name updates.
 */
package app.signin2;

import androidx.annotation.NonNull;

import android.app.Application;

import app.component.ComponentHolder;

import app.password.ChangePasswordViewModel;

public class SignInViewModel extends ChangePasswordViewModel {

    public SignInViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void showProfileName(String credential) {
    }
}
