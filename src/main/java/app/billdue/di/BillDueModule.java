/*
 * Supplies the due-bill bindings. A BillDueDelegate built on the navigator is handed out both as
 * the item adapter and as the due-bill callback, and the loader built by provideUseCase takes that
 * adapter along with the context and app config. The navigator opens BillDetailsActivity for the
 * bill view step and passes every other step to the activity holder.
 */
package app.billdue.di;

import android.content.Context;
import android.os.Bundle;

import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import config.AppConfig;
import app.mvp.ItemAdapter;
import app.payment.contract.BillContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.DueBillUseCase;

@dagger.Module
public class BillDueModule {

    @Provides
    @ScopeQ
    public DueBillUseCase.DueBillLoader provideUseCase(Context context, AppConfig session, ItemAdapter<StatusCode> repository) {
        return new BillDueUseCase(context, session, repository);
    }

    @Provides
    @ScopeQ
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activity) {
        return new BaseRouter<BaseActivity>(activity) {

            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> key, String hint) throws InterruptedException {
                // The step's class name travels under "step"; the bundle is dropped when the step
                // is not the bill view.
                Bundle bundle = new Bundle();
                bundle.putString("step", key.getName());

                // Identity comparison, so only BillContract.BillView itself is routed to the
                // details screen.
                if (key == BillContract.BillView.class)
                    return getWithBundle(BillDetailsActivity.class, bundle);

                // Steps without a screen of their own are left to the activity holder
                return activity.resolveScreen(key, hint);
            }
        };
    }

    @Provides
    @ScopeQ
    public BillDueDelegate provideController(Navigator navigator) {
        return new BillDueDelegate(navigator);
    }


    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideRepository(BillDueDelegate controller) {
        return controller;
    }

    @Provides
    @ScopeQ
    public DueBillUseCase.DueBillCallback provideCallback(BillDueDelegate controller) {
        return controller;
    }
}
