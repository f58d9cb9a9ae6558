/*
 * Supplies screen-scoped bindings for SettingsComponent. ScreenFactory builds one
 * OwnAccountPresenter over a Navigator that resolves steps through the activity holder. That
 * presenter is exposed as the digital-account presenter, the redeem-rewards view and the
 * ItemAdapter store. The redeem-rewards gateway built by the use case factory receives that store
 * as its cache, so the gateway and the view share one presenter.
 */
package app.di17;

import android.content.Context;

import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;

import config.AppConfig;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ScreenScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.mvp.RedeemRewardsUseCase;
import app.nav.DigitalAccountContracts;
import app.data.FlagState;
import app.data.OwnAccountPresenter;
import app.data.ScreenFactory;
import navigation.Navigator;
import navigation.Step;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

    @Provides
    @ScreenScope
    public Navigator provideRouter(ActivityHolder<BaseActivity> activityHolder) {

        // Only resolve is overridden; it passes the step class and after value to the holder.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> screen, String after) {
                return activityHolder.getScreenNavigator(screen, after);
            }
        };
    }

    @Provides
    @ScreenScope
    public OwnAccountPresenter provideSettingsUseCase(ScreenFactory factory, Navigator router) {

        // router is the scoped Navigator above, so the presenter shares it with any other
        // screen-scoped user.
        return factory.createAccountPresenter(router);
    }

    @Provides
    @ScreenScope
    public RedeemRewardsUseCase.RedeemRewardsGateway provideNavigation(UseCaseFactory manager, AccountRegistry user, Context context, AppConfig settings,
                                                    ItemAdapter<StatusCode> cache, FlagState listener) {
        // cache resolves through provideStore to the scoped presenter, not to a separate store.
        return manager.createBeneficiaryUseCase(user, context, settings, cache, listener);
    }

    /**
     * Each of the three bindings below returns the one scoped presenter, so all three interfaces
     * are one object.
     */
    @Provides
    @ScreenScope
    public DigitalAccountContracts.DigitalAccountPresenter provideSettingsView(OwnAccountPresenter presenter) {

        return presenter;
    }

    @Provides
    @ScreenScope
    public RedeemRewardsUseCase.RedeemRewardsView provideNavigator(OwnAccountPresenter presenter) {

        return presenter;
    }

    @Provides
    @ScreenScope
    public ItemAdapter<StatusCode> provideStore(OwnAccountPresenter presenter) {

        return presenter;
    }
}
