/*
 * Declares bindings around one OwnCardUseCase. provideRepo builds it from a ScreenFactory, a
 * Context and a Navigator, and three methods return that same object typed as
 * AddressEditPresenter, CardLinkView and ItemAdapter<StatusCode>. provideNavigator supplies a
 * router over the activity holder, and provideDataStore builds a CardLinkGateway through a
 * UseCaseFactory.
 */
package app.di17;

import android.content.Context;
import app.core.ScopeQ;
import app.data.OwnCardUseCase;
import app.data.ScreenFactory;
import app.banking.AccountRegistry;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.banking.StatusCode;
import app.nav.AddressEditContracts;
import navigation.Navigator;
import navigation.Step;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.CardLinkUseCase.CardLinkGateway;
import lib.ibm.uc.CardLinkUseCase.CardLinkView;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

@Module
public class RepositoryModule {
    @ScopeQ
    @Provides
    public AddressEditContracts.AddressEditPresenter provideAdapter(OwnCardUseCase useCase) {
        return useCase;
    }

    @ScopeQ
    @Provides
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
        // Screen lookups are delegated to the activity holder.
        return new BaseRouter<BaseActivity>(activityHolder) {

            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> key, String screenId) {
                return activityHolder.getOrCreate(key, screenId);
            }
        };
    }

    @ScopeQ
    @Provides
    public CardLinkView provideHelper(OwnCardUseCase screen) {
        return screen;
    }

    @ScopeQ
    @Provides
    public OwnCardUseCase provideRepo(ScreenFactory factory, Context context, Navigator client) {
        return factory.createAddBillScreen(context, client);
    }

    @ScopeQ
    @Provides
    public CardLinkGateway provideDataStore(UseCaseFactory manager, AccountRegistry service, ItemAdapter<StatusCode> useCaseRunner) {
        return manager.createLoanUseCase(service, useCaseRunner);
    }

    @Provides
    public ItemAdapter<StatusCode> provideUseCase(OwnCardUseCase useCase) {
        return useCase;
    }
}
