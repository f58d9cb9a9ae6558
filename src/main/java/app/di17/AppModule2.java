/*
 * Supplies the ScopeQ bindings used to inject an AccountStatementUseCase. A Navigator resolves
 * screens through the activity holder. One AmountEntryPresenter built on that navigator serves as
 * both the account view and the status item adapter. The credential store serves as the statement
 * view, and the use case factory creates the statement gateway from the account holder, context,
 * that adapter and the flag state.
 */
package app.di17;

import android.content.Context;

import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.AccountStatementUseCase;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.secure.CredentialStore;
import app.data.AmountEntryPresenter;
import app.data.FlagState;
import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;

@Module
public class AppModule2 {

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
    public AmountEntryPresenter provideAdapter(Navigator navigator, FlagState viewIntrospector) {
        return new AmountEntryPresenter(navigator);
    }

    /**
     * Unscoped itself, but it returns the scoped presenter, so every request within one component
     * yields the same instance.
     */
    @Provides
    public AccountStatementUseCase.AccountView provideDisplay(AmountEntryPresenter meter) {
        return meter;
    }

    @Provides
    public ItemAdapter<StatusCode> provideRouter(AmountEntryPresenter adapter) {
        return adapter;
    }

    /**
     * Binds the credential store itself as the statement view, so no new object is created.
     */
    @Provides
    @ScopeQ
    public AccountStatementUseCase.StatementView provideSettings(CredentialStore settings) {
        return settings;
    }

    @Provides
    @ScopeQ
    public AccountStatementUseCase.StatementGateway provideRepository(UseCaseFactory useCaseFactory,
                                                                   BaseProfileManager.AccountHolder accountHolder,
                                                                   Context context,
                                                                   ItemAdapter<StatusCode> presenter,
                                                                   FlagState viewIntrospector) {
        // presenter arrives through provideRouter as the same AmountEntryPresenter, so the gateway
        // and the account view share one object.
        return useCaseFactory.createNotificationUseCase(accountHolder, context, presenter, viewIntrospector);
    }
}
