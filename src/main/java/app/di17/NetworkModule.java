/*
 * Dagger module for the password flow. It builds one PasswordPresenter from a navigator and an
 * input validator, and exposes it as the password view, the password validator and the progress
 * contract. The gateway is made by UseCaseFactory from Retrofit and that same presenter, and the
 * CredentialStore doubles as the password store.
 */
package app.di17;

import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;

import app.secure.CredentialStore;
import app.nav.ProgressContracts;
import app.core.FeatureScope;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.PasswordUseCase;
import navigation.Navigator;
import navigation.Step;
import app.data.PasswordPresenter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import retrofit2.Retrofit;

@Module
public class NetworkModule {

    @Provides
    @FeatureScope
    public PasswordUseCase.PasswordGateway provideNetService(UseCaseFactory managerProvider, Retrofit retrofitProvider, PasswordPresenter repoProvider) {
        // The presenter passed here is the scoped one from provideNetDeps, so the gateway and the
        // view work on the same object.
        return managerProvider.createRetrofitUseCase(retrofitProvider, repoProvider);
    }

    @Provides
    @FeatureScope
    public PasswordUseCase.PasswordStore providePasswordStore(CredentialStore storeProvider) {
        return storeProvider;
    }

    @Provides
    @FeatureScope
    public PasswordPresenter provideNetDeps(Navigator navigatorProvider, InputValidator validatorProvider) {
        // Scoped, so the three bindings below and the gateway all receive this single presenter.
        return new PasswordPresenter(navigatorProvider, validatorProvider);
    }

    @Provides
    @FeatureScope
    public PasswordUseCase.PasswordView providePasswordView(PasswordPresenter presenterProvider) {
        return presenterProvider;
    }

    @Provides
    @FeatureScope
    public PasswordUseCase.PasswordValidator providePasswordValidator(PasswordPresenter presenterProvider) {
        return presenterProvider;
    }

    @Provides
    @FeatureScope
    public ProgressContracts provideNav(PasswordPresenter presenterProvider) {
        return presenterProvider;
    }

    @Provides
    @FeatureScope
    public Navigator provideFactory(final ActivityHolder<BaseActivity> activityHolder) {
        // Router whose resolve asks the activity holder to look up the screen for a step class and
        // a name; it supplies the Navigator that provideNetDeps receives.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> _class, String name) {
                return activityHolder.lookup(_class, name);
            }
        };
    }

}
