/*
 * A registration step built on AuthUseCase; it takes its title from a string resource and can
 * always be cancelled.
 */
package app.register.di;

import android.content.Context;

import auth.AuthUseCase;
import navigation.Navigator;
import com.bridenix.ui.InputValidator;

public class RegisterScreen extends AuthUseCase {
  public RegisterScreen(Context context, Navigator navigator, InputValidator uiProvider) {
    super(context, navigator, uiProvider);
  }

  @Override
  public String getTitle() {
    // The resource is resolved on each call, so the title follows whatever resources the context
    // currently holds.
    return appContext.getString(ae.selmelor.digitalksa.R.string.register);
  }

  @Override
  public boolean isCancellable() {
    return true;
  }
}
