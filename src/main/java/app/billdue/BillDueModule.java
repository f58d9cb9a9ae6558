/*
 * Builds the bill-due graph. One BillDueDelegate, built around the step navigator, is handed out
 * in three roles: itself, the ItemAdapter<StatusCode> presenter and the DueBillCallback. Within a
 * ScopeQ scope, all three bindings therefore reach the same object. The loader is the local
 * DueBillUseCase, which reports to that same presenter. The navigator opens PaymentDetailsActivity
 * for the BillView step and leaves every other step to the activity holder.
 */
package app.billdue;

import config.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.payment.contract.BillContract;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billpayment.PaymentDetailsActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.DueBillUseCase;

@Module
public class BillDueModule {

    @Provides
    @ScopeQ
    public DueBillUseCase.DueBillLoader provideBillUseCase(Context context,
                                     AppConfig source,
                                     ItemAdapter<StatusCode> callback) {
        // Written fully qualified because the imported lib.ibm.uc.DueBillUseCase has the same
        // simple name.
        return new app.billdue.DueBillUseCase(context, source, callback);
    }

    @Provides
    @ScopeQ
    public Navigator provideStepNavigator(ActivityHolder<BaseActivity> activity) {
        return new BaseRouter<BaseActivity>(activity) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String tag) throws InterruptedException {
                Bundle extras = new Bundle();
                // The step class name goes into the extras for every step, but only the BillView
                // branch passes them on.
                extras.putString("step", step.getName());
                if (step == BillContract.BillView.class) {
                    Class<? extends BaseActivity> destination = PaymentDetailsActivity.class;
                    // SINGLE_TOP reuses a PaymentDetailsActivity already on top instead of
                    // stacking a second one.
                    return getWithArgs(destination, Intent.FLAG_ACTIVITY_SINGLE_TOP, extras);
                }
                return activity.getScreen(step, tag);
            }
        };
    }

    @Provides
    @ScopeQ
    public BillDueDelegate provideBaseBillDue(Navigator navigator) {
        return new BillDueDelegate(navigator);
    }

    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideRequestPresenter(BillDueDelegate baseBillDue) {
        // Returns the delegate unchanged, so presenter calls from the loader land on the
        // BillDueDelegate.
        return baseBillDue;
    }

    @Provides
    @ScopeQ
    public DueBillUseCase.DueBillCallback provideDueListener(BillDueDelegate baseBillDue) {
        return baseBillDue;
    }
}
