/*
 * Provides the six section objects injected into a BeneficiarySummaryUseCase, plus the Navigator
 * they rely on, all under ScopeQ. The use case factory creates the detail and action sections as
 * new use cases, each given the shared no-op state listener instance. The summary section wraps
 * the navigator in an ActionListener. The header, footer and banner sections rebind the token
 * manager, config initializer and banner source that the core component exports.
 */
package app.di17;

import android.content.Context;

import token.TokenManager;
import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.BeneficiarySummaryUseCase;
import app.mvp.NoOpStateListener;
import navigation.Navigator;
import navigation.Step;
import app.secure.CredentialStore;
import app.data.ActionListener;
import com.bridenix.manager.BannerSource;
import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class CoreModule {

    @ScopeQ
    @Provides
    public BeneficiarySummaryUseCase.DetailSection provideNetwork(UseCaseFactory useCaseFactory, AccountRegistry settings,
                                                                  UseCaseRunner<StatusCode> uc, Context context,
                                                                  ManagerCallbacks.StatusCallback apiComponent,
                                                                  Retrofit retrofit, SessionTimer session,
                                                                  CredentialStore storage) {

        // The argument order differs from the parameter order: settings, context and runner come
        // first, then Retrofit before the status callback, then session, the listener and storage.
        return useCaseFactory.createCardUseCase(settings, context, uc, retrofit, apiComponent, session,
                NoOpStateListener.getInstance(), storage);
    }

    @ScopeQ
    @Provides
    public BeneficiarySummaryUseCase.ActionSection provideStore(UseCaseFactory useCaseFactory,
                                                                Context context,
                                                                DeviceController.DeviceHolder repository,
                                                                CredentialStore storage) {

        // Context comes first here and the no-op listener last, unlike in createCardUseCase.
        return useCaseFactory.createStatementUseCase(context, repository, storage, NoOpStateListener.getInstance());
    }

    @Provides
    @ScopeQ
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activity) {
        // Anonymous router whose resolve delegates screen lookup to the activity holder, by step
        // class and id.
        return new BaseRouter<BaseActivity>(activity) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> screen, String id) {
                return activity.getScreen(screen, id);
            }
        };
    }

    @Provides
    @ScopeQ
    public BeneficiarySummaryUseCase.SummaryView provideRouterAdapter(Navigator router) {
        // Each scoped component wraps its own single router in one ActionListener.
        return new ActionListener(router);
    }

    @Provides
    @ScopeQ
    public BeneficiarySummaryUseCase.HeaderSection provideAuthBinding(TokenManager auth) {
        // Returns the same object the core component exports; scoping only fixes which instance
        // this component hands out.
        return auth;
    }

    @Provides
    @ScopeQ
    public BeneficiarySummaryUseCase.FooterSection provideManagerBinding(ConfigInitializer manager) {
        return manager;
    }

    @Provides
    @ScopeQ
    public BeneficiarySummaryUseCase.BannerSection provideRepositoryBinding(BannerSource repository) {
        return repository;
    }
}
