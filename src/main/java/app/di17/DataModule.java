/*
 * Besides the shared presenter, the module builds an account processor from UseCaseFactory and a
 * navigator that resolves screens through the activity holder. Because the ItemAdapter passed to
 * provideAccountProcessor is the ShippingPresenter, the processor is built around the same object
 * that serves as account view and recorder.
 */
package app.di17;

import android.content.Context;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;

import app.nav.AddressSelectContracts;
import app.core.FeatureScope;
import dagger.Module;
import dagger.Provides;
import app.banking.StatusCode;
import lib.ibm.uc.AccountUseCase;
import navigation.Navigator;
import navigation.Step;
import app.data.FlagState;
import app.data.ShippingPresenter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;

/**
 * Address and account selection bindings. ShippingPresenter is scoped, so the address presenter,
 * account view, account recorder and ItemAdapter<StatusCode> all resolve to one shared instance.
 */
@Module
public class DataModule {

    @Provides
    @FeatureScope
    public AddressSelectContracts.AddressSelectPresenter provideDataAccess(ShippingPresenter data) {
        // Returns the presenter unchanged; AddressSelectProviderFactory calls this method.
        return data;
    }


    @Provides
    @FeatureScope
    public ShippingPresenter provideShippingPresenter(Navigator navigator) {
        // The navigator comes from provideFactory below, which is scoped, so it is shared with
        // every other user of Navigator in this component.
        return new ShippingPresenter(navigator);
    }

    /**
     * The ItemAdapter<StatusCode> received here is that same ShippingPresenter, bound through
     * provideStream.
     */
    @Provides
    @FeatureScope
    public AccountUseCase.AccountProcessor provideAccountProcessor(UseCaseFactory managerProvider,
                                               BaseProfileManager.AccountHolder accountProvider,
                                               Context contextProvider,
                                               ItemAdapter<StatusCode> screenProvider,
                                               FlagState stateProvider) {

        // The processor is created once per component because of the scope, even if several
        // consumers request it.
        return managerProvider.createNotificationUseCase(accountProvider,
                                                         contextProvider,
                                                         screenProvider,
                                                         stateProvider);
    }

    @Provides
    @FeatureScope
    public AccountUseCase.AccountView provideAccountView(ShippingPresenter data) {
        return data;
    }

    @Provides
    @FeatureScope
    public AccountUseCase.AccountRecorder provideAccountRecorder(ShippingPresenter data) {
        return data;
    }

    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideStream(ShippingPresenter data) {
        return data;
    }

    @Provides
    @FeatureScope
    public Navigator provideFactory(final ActivityHolder<BaseActivity> activityHolder) {
        // Anonymous BaseRouter whose resolve delegates the lookup for a step class and a name to
        // the activity holder; it is the Navigator passed to provideShippingPresenter.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> _class, java.lang.String name) {
                return activityHolder.lookup(_class, name);
            }
        };
    }
}
