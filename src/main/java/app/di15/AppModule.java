/*
 * Declares how each registration-scope object is made. Every method is scoped, so the component
 * keeps one result per component instance. Three methods hand back the same ScreenModel under
 * different interface types. The router, the LoginUseCase and the reset requester are built from
 * objects the component supplies.
 */
package app.di15;

import android.content.Context;

import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.mvp.ItemAdapter;

import lib.ibm.uc.RegisterCredentials;

import app.secure.CredentialStore;

import core.RegistrationScope;

@Module
public class AppModule{

    /**
     * Returns the argument unchanged, so ScreenModel itself serves as the credentials store.
     */
    @RegistrationScope @Provides
    public RegisterCredentials.CredentialsStore provideHandler(ScreenModel screenModel) {
        return screenModel;
    }

    @RegistrationScope @Provides
    public RegisterCredentials.RegisterPresenter provideStore(ScreenModel screenModel) {
        return screenModel;
    }

    @RegistrationScope @Provides
    public RegisterCredentials.RegistrarCallback provideContextHolder(Context context) {
        return new app.services.UserMobileSerializer(context);
    }

    /**
     * Combines five component-supplied services with the shared ScreenModel, seen here as the
     * presenter, into the login use case.
     */
    @RegistrationScope @Provides
    public RegisterCredentials.RegistrarService provideCore(AccountRegistry repository, UseCaseRunner<StatusCode> useCase, ManagerCallbacks.StatusCallback configManager, SessionTimer manager, ItemAdapter<StatusCode> presenter, CredentialStore service) {
        return new app.registration2.LoginUseCase(repository, useCase, configManager, manager, presenter, service);
    }

    @RegistrationScope @Provides
    public ItemAdapter<StatusCode> providePresenter(ScreenModel screenModel) {
        return screenModel;
    }

    /**
     * The anonymous router answers resolve by asking the activity holder for the navigator
     * matching the step class and tag.
     */
    @RegistrationScope @Provides
    public Navigator provideRouter(ActivityHolder<BaseActivity> activityRegistry) {
        return new BaseRouter<BaseActivity>(activityRegistry) {

            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String tag) {
                return activityRegistry.findNavigator(step, tag);
            }
        };
    }

    /**
     * The reset requester is given the ScreenModel typed as an ItemAdapter.
     */
    @RegistrationScope @Provides
    public RegisterCredentials.SessionStore provideDelegate(ItemAdapter<StatusCode> presenter) {
        return new app.reset.ResetPasswordRequester(presenter);
    }

    /**
     * Each call makes a new ScreenModel; only the scope keeps it to one per component.
     */
    @RegistrationScope @Provides
    public ScreenModel provideScreenModel(Context context, Navigator router, InputValidator ui) {
        return new ScreenModel(context, router, ui);
    }
}
