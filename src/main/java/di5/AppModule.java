/*
 * Builds the logout use case's collaborators from objects that the two parent components supply.
 * PaymentUseCase sits at the centre: it is built from a Navigator and a LoadingView, then returned
 * unchanged as both the ItemAdapter<StatusCode> store and the LogoutPresenter, and that store in
 * turn feeds the logout authenticator. The cache clearer, beneficiary resetter and Navigator
 * providers each wrap a single input.
 */
package di5;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.data.LoadingView;
import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ucimpl.baselogout.FabBaseLogoutAuthenticator;
import com.bridenix.ui.BaseActivity;
import app.core.FeatureScope;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.LogoutUseCase;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment5.ClearingCallback;
import app.payment5.PaymentUseCase;
import app.payment5.ResetCallback;
import retrofit2.Retrofit;

@Module
public class AppModule {

    // =============================================================================
    // Providers
    // =============================================================================

    @Provides @FeatureScope
    public LogoutUseCase.CacheClearer provideCache(AccountRegistry config) {
        return new ClearingCallback(config);
    }

    @Provides @FeatureScope
    public LogoutUseCase.LogoutSession provideAuthenticator(
            AccountRegistry config,
            ManagerCallbacks.StatusCallback apiManager,
            Retrofit retrofit,
            SessionTimer sessionTimer,
            ItemAdapter<StatusCode> store) {

        // The constructor takes Retrofit before the status callback, which is not the order of
        // this method's own parameters, so a change to either signature has to keep the two
        // aligned.
        LogoutUseCase.LogoutSession authenticator = new FabBaseLogoutAuthenticator(
                config, retrofit, apiManager, sessionTimer, store);

        return authenticator;
    }

    @Provides @FeatureScope
    public PaymentUseCase provideClient(Navigator context, LoadingView service) {
        return new PaymentUseCase(context, service);
    }

    @Provides @FeatureScope
    public LogoutUseCase.BeneficiaryResetter provideLogout(BaseProfileManager.AccountHolder cardsManager) {
        return new ResetCallback(cardsManager);
    }

    @Provides @FeatureScope
    public Navigator provideContext(final ActivityHolder<BaseActivity> activityHolder) {
        // The anonymous router keeps the holder it was built with, and resolve hands every lookup
        // to that holder's getOrCreate instead of keeping screens itself.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String className) {
                return activityHolder.getOrCreate(step, className);
            }
        };
    }

    @Provides @FeatureScope
    public ItemAdapter<StatusCode> provideStore(PaymentUseCase client) {
        // Returns its argument as is, so when the component caches PaymentUseCase, the client, the
        // store and the presenter are one object.
        return client;
    }

    @Provides @FeatureScope
    public LogoutUseCase.LogoutPresenter provideSession(PaymentUseCase client) {
        return client;
    }
}
