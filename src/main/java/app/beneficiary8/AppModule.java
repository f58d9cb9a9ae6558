/*
 * Dagger module that wires the beneficiary history flow. A single BeneficiaryPresenter is built
 * over a custom Navigator and handed out twice: as the ItemAdapter that the history gateway
 * notifies and as the BeneficiarySaveView. Every binding here is ScopeQ-scoped, so within one
 * component the same presenter instance fills both roles.
 */
package app.beneficiary8;

import android.content.Intent;
import android.os.Bundle;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;

import config.AppConfig;

import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.BeneficiarySaveUseCase;
import app.mvp.ItemAdapter;
import app.nav.BeneficiaryContracts;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

@Module
public class AppModule {

    /**
     * Supplies the gateway as a BeneficiaryHistoryUseCase built from the app config and the scoped
     * session adapter, which is the presenter itself.
     */
    @Provides
    @ScopeQ
    public BeneficiarySaveUseCase.BeneficiaryGateway provideHistoryUseCase(AppConfig service, ItemAdapter<StatusCode> sessionHandler) {
        return new BeneficiaryHistoryUseCase(service, sessionHandler);
    }

    @Provides
    @ScopeQ
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activity) {
        return new BaseRouter<BaseActivity>(activity) {

            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String action) throws InterruptedException {
                // Every routed screen receives the step's class name under the "step" key.
                Bundle nav = new Bundle();
                nav.putString("step", step.getName());

                // Steps are matched by class identity. The source step opens the beneficiaries
                // list, and the list-view step opens details with FLAG_ACTIVITY_SINGLE_TOP so an
                // instance already on top is reused. Any other step falls back to the activity
                // holder's own resolution with the same action.
                if (step == BeneficiaryContracts.BeneficiarySource.class) {
                    return getWithBundle(BeneficiariesActivity.class, nav);

                } else if (step == BeneficiaryContracts.BeneficiaryListView.class) {
                    return getWithArgs(BeneficiaryDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, nav);

                } else {
                    return activity.resolve(step, action);
                }
            }
        };
    }

    @Provides
    @ScopeQ
    public BeneficiaryPresenter provideUseCaseRunner(Navigator resolver) {
        return new BeneficiaryPresenter(resolver);
    }

    /**
     * Returns the scoped presenter itself, so adapter calls from the gateway reach the same object
     * that also serves as the view.
     */
    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideSessionHandler(BeneficiaryPresenter useCaseHandler) {
        return useCaseHandler;
    }

    @Provides
    @ScopeQ
    public BeneficiarySaveUseCase.BeneficiarySaveView provideFlowHandler(BeneficiaryPresenter useCaseHandler) {
        return useCaseHandler;
    }
}
