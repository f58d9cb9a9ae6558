/*
 * Dagger bindings for the logout flow at feature scope: a router that resolves screens through the
 * activity holder, one SessionRepository serving as both the logout presenter and the status
 * adapter, and the logout session, cache clearer and beneficiary resetter built from app-level
 * services.
 */
package app.di21;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment5.ClearingCallback;
import app.payment5.ResetCallback;

import app.data.LoadingView;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ui.BaseActivity;

import dagger.Provides;

import lib.ibm.uc.LogoutUseCase;

import retrofit2.Retrofit;

@dagger.Module
public class AppModule {

    @FeatureScope
    @Provides
    public Navigator provideContext(ActivityHolder<BaseActivity> holder) {
        // Anonymous router whose resolve forwards each step class and id to the holder, so screens
        // come from the current activity holder.
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String stepId) {
                return holder.resolveScreen(step, stepId);
            }
        };
    }

    @FeatureScope
    @Provides
    public SessionRepository provideRepository(Navigator navigator, LoadingView loadingView) {
        return new SessionRepository(navigator, loadingView);
    }

    /**
     * Returns the scoped repository itself, so this presenter and the status adapter from
     * provideState are the same object.
     */
    @FeatureScope
    @Provides
    public LogoutUseCase.LogoutPresenter provideSessionUseCase(SessionRepository repository) {
        return repository;
    }

    @FeatureScope
    @Provides
    public LogoutUseCase.LogoutSession provideAuthUseCase(
            AccountRegistry repository,
            ManagerCallbacks.StatusCallback client,
            Retrofit retrofit,
            SessionTimer sessionTimer,
            ItemAdapter<StatusCode> stateMachine) {
        // The constructor takes Retrofit before the status callback, the reverse of this method's
        // parameters. The status adapter passed in is the SessionRepository, through provideState.
        return new LogoutAuthenticator(
                repository,
                retrofit,
                client,
                sessionTimer,
                stateMachine);
    }

    @FeatureScope
    @Provides
    public LogoutUseCase.CacheClearer provideAccountUseCase(AccountRegistry repository) {
        return new ClearingCallback(repository);
    }

    @FeatureScope
    @Provides
    public LogoutUseCase.BeneficiaryResetter provideCardUseCase(BaseProfileManager.AccountHolder settings) {
        return new ResetCallback(settings);
    }

    @FeatureScope
    @Provides
    public ItemAdapter<StatusCode> provideState(SessionRepository repository) {
        return repository;
    }
}
