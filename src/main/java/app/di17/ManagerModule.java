/*
 * Declares the Dagger bindings for the add-card feature; every method is marked @ScopeQ. One
 * AddressPresenter, built with the Navigator, is returned as three interfaces:
 * AddressContracts.AddressPresenter, ItemAdapter<StatusCode> and AddCardPresenter. The Navigator
 * is an anonymous BaseRouter that resolves screens through the activity holder. The CardsManager
 * comes from UseCaseFactory.createLoanUseCase, fed with that ItemAdapter among others.
 */
package app.di17;

import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import app.core.ScopeQ;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.data.AddressPresenter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.nav.AddressContracts;
import navigation.Navigator;
import navigation.Step;
import lib.ibm.uc.AddCardUseCase;

@Module
public class ManagerModule {

    @Provides @ScopeQ
    public AddCardUseCase.CardsManager provideAuthenticator(UseCaseFactory useCaseFactory,
                                                            AccountRegistry observable,
                                                            ItemAdapter<StatusCode> ledger) {
        // The ledger here is the AddressPresenter exposed by provideObservable, so the use case
        // and the presenter share one object.
        return useCaseFactory.createLoanUseCase(observable, ledger);
    }

    @Provides @ScopeQ
    public AddressPresenter provideUserSession(Navigator navigator) {
        // Only the Navigator is injected; the three interface bindings below return this object as
        // it is.
        return new AddressPresenter(navigator);
    }

    @Provides @ScopeQ
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityRef) {
        // Screens are looked up through the injected activity holder.
        return new BaseRouter<BaseActivity>(activityRef) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> context, String namespace) {
                // The namespace is passed through unchanged, and the lookup uses the same holder
                // that was given to the BaseRouter constructor.
                return activityRef.getOrCreate(context, namespace);
            }
        };
    }

    @Provides @ScopeQ
    public AddressContracts.AddressPresenter provideSettingsPort(AddressPresenter view) {
        // Returns its argument, so this interface binding is the same instance as the
        // AddressPresenter binding.
        return view;
    }

    @Provides @ScopeQ
    public ItemAdapter<StatusCode> provideObservable(AddressPresenter cache) {
        return cache;
    }

    @Provides @ScopeQ
    public AddCardUseCase.CardRecipientSource provideAuthStore(ConfigInitializer configInitializer) {
        // The ConfigInitializer itself acts as the card recipient source; no wrapper is created.
        return configInitializer;
    }

    @Provides @ScopeQ
    public AddCardUseCase.AddCardPresenter provideProfile(AddressPresenter view) {
        return view;
    }
}
