/*
 * Defines how the registration objects are built. One RegisterScreen is created from a context, a
 * navigator and a validator. That screen is then exposed unchanged as the status-code item source,
 * the presenter and the credentials store. The registrar service and session store are built on
 * that source, the callback on the Context, and the navigator on the activity holder. Every method
 * is ScopeQ-scoped, so each object is made once per component.
 */
package app.register.di;

import android.content.Context;

import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.reset.ResetPasswordRequester;
import app.services.UserMobileSerializer;
import auth.LoginUseCase;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.RegisterCredentials;

@Module
public class RegisterModule {
  @ScopeQ
  @Provides
  public RegisterCredentials.RegistrarService provideRegistrar(ItemAdapter<StatusCode> source) {
    // LoginUseCase gets the same screen-backed ItemAdapter that the session store receives,
    // together with a fixed string argument.
    return new LoginUseCase(source, "Registrar");
  }

  @ScopeQ
  @Provides
  public RegisterCredentials.SessionStore provideRequestHandler(ItemAdapter<StatusCode> source) {
    return new ResetPasswordRequester(source);
  }

  @ScopeQ
  @Provides
  public RegisterCredentials.RegistrarCallback provideHelper(Context context) {
    return new UserMobileSerializer(context);
  }

  @ScopeQ
  @Provides
  public Navigator provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
    // Screen lookups are delegated to the activity holder.
    return new BaseRouter<BaseActivity>(activityHolder) {
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> screenClass, String key) {
        return activityHolder.getScreen(screenClass, key);
      }
    };
  }

  @ScopeQ
  @Provides
  public RegisterScreen provideScreen(Context context, Navigator navigator, InputValidator uiProvider) {
    return new RegisterScreen(context, navigator, uiProvider);
  }

  @ScopeQ
  @Provides
  public ItemAdapter<StatusCode> provideScreenSource(RegisterScreen screen) {
    // Returning the screen itself rather than a wrapper means the source, presenter and
    // credentials-store bindings share all of its state.
    return screen;
  }

  @ScopeQ
  @Provides
  public RegisterCredentials.RegisterPresenter provideScreenView(RegisterScreen screen) {
    return screen;
  }

  @ScopeQ
  @Provides
  public RegisterCredentials.CredentialsStore provideScreenListener(RegisterScreen screen) {
    return screen;
  }
}
