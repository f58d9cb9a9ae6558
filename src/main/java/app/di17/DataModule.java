package app.di17;

import android.content.Context;

import com.bridenix.manager.AccountManager;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;

import contract.AddressSelectContract;
import app.core.FeatureScope;
import dagger.Module;
import dagger.Provides;
import app.banking.StatusCode;
import lib.ibm.uc.AccountSelection;
import navigation.Navigator;
import navigation.Step;
import app.data.FlagState;
import app.data.ShippingPresenter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import usecases.UseCase;

/**
 * Address and account selection bindings. ShippingPresenter is scoped, so the address presenter,
 * account view, account recorder and UseCase<StatusCode> all resolve to one shared instance.
 */
@Module
public class DataModule {

    @Provides
    @FeatureScope
    public AddressSelectContract.AddressSelectPresenter provideDataAccess(ShippingPresenter data) {
        return data;
    }


    @Provides
    @FeatureScope
    public ShippingPresenter provideShippingPresenter(Navigator navigator) {
        return new ShippingPresenter(navigator);
    }

    /**
     * The UseCase<StatusCode> received here is that same ShippingPresenter, bound through
     * provideStream.
     */
    @Provides
    @FeatureScope
    public AccountSelection.AccountProcessor provideAccountProcessor(UseCaseFactory managerProvider,
                                               AccountManager.AccountHolder accountProvider,
                                               Context contextProvider,
                                               UseCase<StatusCode> screenProvider,
                                               FlagState stateProvider) {

        return managerProvider.createNotificationUseCase(accountProvider,
                                                         contextProvider,
                                                         screenProvider,
                                                         stateProvider);
    }

    @Provides
    @FeatureScope
    public AccountSelection.AccountView provideAccountView(ShippingPresenter data) {
        return data;
    }

    @Provides
    @FeatureScope
    public AccountSelection.AccountRecorder provideAccountRecorder(ShippingPresenter data) {
        return data;
    }

    @Provides
    @FeatureScope
    public UseCase<StatusCode> provideStream(ShippingPresenter data) {
        return data;
    }

    /**
     * Screens are resolved by looking up the step class and name in the activity holder.
     */
    @Provides
    @FeatureScope
    public Navigator provideFactory(final ActivityHolder<BaseActivity> activityHolder) {
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> _class, java.lang.String name) {
                return activityHolder.lookup(_class, name);
            }
        };
    }
}
