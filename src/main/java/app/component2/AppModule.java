/*
 * Dagger module that supplies the registration objects: a ScreenModel service, an
 * OnlineBankingRegistrar session store, a UserMobileSerializer callback, a router over the
 * activity holder, and a HomeScreen. Every binding carries the component's scope, so each object
 * is built at most once per component. The HomeScreen is also handed out under three more
 * interface types, so the registrar and the service share the adapter that the presenter and
 * credentials store use.
 */
package app.component2;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.secure.CredentialStore;
import app.services.UserMobileSerializer;

import com.bridenix.manager.ManagerCallbacks.StatusCallback;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.RegisterCredentials.CredentialsStore;
import lib.ibm.uc.RegisterCredentials.RegisterPresenter;
import lib.ibm.uc.RegisterCredentials.RegistrarCallback;
import lib.ibm.uc.RegisterCredentials.RegistrarService;
import lib.ibm.uc.RegisterCredentials.SessionStore;

@Module
public class AppModule {
    /**
     * Arguments go to ScreenModel by position, in the order of its constructor, so reordering
     * these parameters changes which dependency fills which LoginUseCase slot.
     */
    @Provides
    @ScopeQ
    public RegistrarService provideAppModel(AccountRegistry identifierProvider, UseCaseRunner<StatusCode> profileProvider, StatusCallback statusCallback, SessionTimer credentialsProvider, ItemAdapter<StatusCode> registryProvider, CredentialStore sessionProvider) {
        return new ScreenModel(identifierProvider, profileProvider, statusCallback, credentialsProvider, registryProvider, sessionProvider);
    }

    @Provides
    @ScopeQ
    public SessionStore provideRegistry(ItemAdapter<StatusCode> id) {
        return new OnlineBankingRegistrar(id);
    }

    @Provides
    @ScopeQ
    public RegistrarCallback provideStorage(Context context) {
        return new UserMobileSerializer(context);
    }

    /**
     * The returned router resolves a step by asking the holder to get or create the navigator for
     * that step class and key. The same holder is also passed to the BaseRouter constructor.
     */
    @Provides
    @ScopeQ
    public Navigator provideActivity(ActivityHolder<BaseActivity> holder) {
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String key) {
                return holder.getOrCreate(step, key);
            }
        };
    }

    @Provides
    @ScopeQ
    public HomeScreen provideScreen(Context context, Navigator activity, InputValidator config) {
        return new HomeScreen(context, activity, config);
    }

    /**
     * The ItemAdapter, RegisterPresenter and CredentialsStore bindings all return the scoped
     * HomeScreen, so HomeScreen must implement all three types, and every consumer of any of them
     * shares one screen.
     */
    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideLoader(HomeScreen screen) {
        return screen;
    }

    @Provides
    @ScopeQ
    public RegisterPresenter provideSession(HomeScreen screen) {
        return screen;
    }

    @Provides
    @ScopeQ
    public CredentialsStore provideModel(HomeScreen screen) {
        return screen;
    }
}
