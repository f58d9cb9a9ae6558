/*
 * Declares how the logout feature's collaborators are built. Every method here is FeatureScope, so
 * a component keeps one instance of each. One SessionRepository is created from a Navigator and a
 * LoadingView, and that same object is handed out again as both ItemAdapter<StatusCode> and
 * LogoutPresenter.
 */
package app.di22;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ui.BaseActivity;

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

import lib.ibm.uc.LogoutUseCase;

import app.core.FeatureScope;

import retrofit2.Retrofit;

import app.data.LoadingView;

import app.di21.LogoutAuthenticator;
import app.di21.SessionRepository;

import app.payment5.ClearingCallback;
import app.payment5.ResetCallback;

@Module
public class AppModule {

    @Provides
    @FeatureScope
    public SessionRepository provideRepository(Navigator factory, LoadingView settings) {
        return new SessionRepository(factory, settings);
    }

    /**
     * Returns the repository itself, so the registry given to provideService is the same object
     * that serves as the presenter.
     */
    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideRegistry(SessionRepository repository) {
        return repository;
    }

    @Provides
    @FeatureScope
    public LogoutUseCase.LogoutPresenter provideSyncer(SessionRepository repository) {
        return repository;
    }

    /**
     * Parameters arrive as (context, config, retrofit, ...), but LogoutAuthenticator takes
     * retrofit before config, so keep that order if either signature changes.
     */
    @Provides
    @FeatureScope
    public LogoutUseCase.LogoutSession provideService(AccountRegistry context, ManagerCallbacks.StatusCallback config, Retrofit retrofit, SessionTimer fabManager, ItemAdapter<StatusCode> registry) {
        return new LogoutAuthenticator(context, retrofit, config, fabManager, registry);
    }

    @Provides
    @FeatureScope
    public Navigator provideViewModelFactory(ActivityHolder<BaseActivity> activityHolder) {
        // Anonymous router whose resolve passes each lookup straight to
        // activityHolder.getNavigator with the same step class and tag.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> aClass, String tag) {
                return activityHolder.getNavigator(aClass, tag);
            }
        };
    }

    @Provides
    @FeatureScope
    public LogoutUseCase.BeneficiaryResetter provideMapper(BaseProfileManager.AccountHolder session) {
        return new ResetCallback(session);
    }

    @Provides
    @FeatureScope
    public LogoutUseCase.CacheClearer provideAdapter(AccountRegistry context) {
        return new ClearingCallback(context);
    }

}
