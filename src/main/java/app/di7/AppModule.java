/*
 * Binding recipes for the reset-password graph. Every method is @ScopeQ, and AppComponentImpl
 * caches each binding, so each result is made once per component. provideScreen creates a single
 * ResetScreen that is returned as AuthUseCase, ItemAdapter<StatusCode>, RegisterPresenter and
 * CredentialsStore. LoginUseCase and ResetPasswordRequester each wrap that same object through the
 * ItemAdapter binding.
 */
package app.di7;

import android.content.Context;

import auth.AuthUseCase;
import auth.LoginUseCase;
import app.banking.StatusCode;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import app.core.ScopeQ;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.RegisterCredentials;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.reset.ResetPasswordRequester;
import app.services.UserMobileSerializer;

@Module
public class AppModule {
    @ScopeQ
    @Provides
    public RegisterCredentials.RegistrarCallback provideContextHandler(Context context) {
        return new UserMobileSerializer(context);
    }

    @ScopeQ
    @Provides
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
        // resolve forwards the step class and parameter to getOrCreate on the same ActivityHolder
        // the router was built with.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String parameter) {
                return activityHolder.getOrCreate(step, parameter);
            }
        };
    }

    @ScopeQ
    @Provides
    public AuthUseCase provideScreen(Context context, Navigator navigator, InputValidator inputValidator) {
        return new ResetScreen(context, navigator, inputValidator);
    }

    @ScopeQ
    @Provides
    public ItemAdapter<StatusCode> provideService(AuthUseCase screen) {
        // Returns the argument itself, so the service and the screen are one object; the same
        // holds for provideDelegate and provideHelper.
        return screen;
    }

    @ScopeQ
    @Provides
    public RegisterCredentials.RegisterPresenter provideDelegate(AuthUseCase screen) {
        return screen;
    }

    @ScopeQ
    @Provides
    public RegisterCredentials.RegistrarService provideReset(ItemAdapter<StatusCode> service) {
        return new LoginUseCase(service, "Reset");
    }

    @ScopeQ
    @Provides
    public RegisterCredentials.CredentialsStore provideHelper(AuthUseCase screen) {
        return screen;
    }

    @ScopeQ
    @Provides
    public RegisterCredentials.SessionStore provideDialog(ItemAdapter<StatusCode> service) {
        return new ResetPasswordRequester(service);
    }
}
