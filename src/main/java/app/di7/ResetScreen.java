/*
 * Reset-password variant of AuthUseCase: the title is the reset_password string resolved through
 * appContext, and isCancellable always returns false.
 */
package app.di7;

import android.content.Context;

import auth.AuthUseCase;
import com.bridenix.ui.InputValidator;
import navigation.Navigator;

public class ResetScreen extends AuthUseCase {
    public ResetScreen(Context context, Navigator navigator, InputValidator inputValidator) {
        super(context, navigator, inputValidator);
    }

    @Override
    public String getTitle() {
        return appContext.getString(ae.selmelor.digitalksa.R.string.reset_password);
    }

    @Override
    public boolean isCancellable() {
        return false;
    }
}
