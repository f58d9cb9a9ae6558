/*
 * Declares how the refund screen's objects are made, each scoped with ScopeQ so that a component
 * keeps one of each. The presenter is built around the router and then handed out under two
 * interfaces, as the progress adapter and as the use case callback. The service receives that same
 * adapter.
 */
package app.refund.di;

import ae.selmelor.digitalksa.ui.moibills.MoiBillsActivity;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment3.TransactionCallbacks;
import app.usecase2.RefundUseCase;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class RefundModule {

    @Provides
    @ScopeQ
    public RefundUseCase.RefundService provideUseCase(AccountRegistry store, AppConfig ai, ItemAdapter<StatusCode> tracker) {
        return new RefundServiceImpl(store, ai, tracker);
    }

    @Provides
    @ScopeQ
    public Navigator provideClient(final ActivityHolder<BaseActivity> activity) {
        return new BaseRouter<BaseActivity>(activity) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String action) throws InterruptedException {
                if (step == TransactionCallbacks.TransactionsCallback.class)
                    return getWithBundle(MoiBillsActivity.class, null);
                return activity.getScreen(step, action);
            }
        };
    }

    @Provides
    @ScopeQ
    public RefundPresenter providePresenter(Navigator factory) {
        return new RefundPresenter(factory);
    }

    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideHolder(RefundPresenter presenter) {
        return presenter;
    }

    @Provides
    @ScopeQ
    public RefundUseCase.RefundCallback provideListener(RefundPresenter presenter) {
        return presenter;
    }
}
