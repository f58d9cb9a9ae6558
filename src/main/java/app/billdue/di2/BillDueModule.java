/*
 * Supplies the due-bill bindings, each under UseCaseScope, so a component creates each one at most
 * once. A custom router opens BillsActivity for the bill step and hands every other step to the
 * activity holder. The BillDueDelegate built on that router is returned both as the use case's
 * callback and as the item store that the loader writes into.
 */
package app.billdue.di2;

import android.content.Context;
import android.os.Bundle;

import app.banking.StatusCode;
import config.AppConfig;
import app.core.UseCaseScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BillContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bills.BillsActivity;
import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.DueBillUseCase;

@Module
public class BillDueModule {

    @UseCaseScope
    @Provides
    public DueBillUseCase.DueBillLoader provideUseCase(Context context, AppConfig appConfig, ItemAdapter<StatusCode> store) {
        return new LoadDueBillUseCase(context, appConfig, store);
    }

    @UseCaseScope
    @Provides
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityNavProvider) {
        return new BaseRouter<BaseActivity>(activityNavProvider) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> clazz, String param) throws InterruptedException {
                // The arguments are built before the route is chosen; the step key carries the
                // step class's full name.
                Bundle args = new Bundle();
                args.putString("step", clazz.getName());
                // The bill step is shown by BillsActivity; every other step goes to the activity holder.
                if (clazz == BillContract.BillView.class) {
                    // The param travels as the bill id; for example,
                    // resolve(BillContract.BillView.class, "42") opens BillsActivity with bill.id
                    // set to 42.
                    args.putString("bill.id", param);

                    return getWithBundle(BillsActivity.class, args);
                }

                return activityNavProvider.resolve(clazz, param);
            }
        };
    }

    @UseCaseScope
    @Provides
    public BillDueDelegate provideBillDueController(Navigator navigator) {
        return new BillDueDelegate(navigator);
    }

    @UseCaseScope
    @Provides
    public ItemAdapter<StatusCode> provideDueBillStore(BillDueDelegate billDueController) {
        // Returns the delegate itself, so the store given to the loader and the callback bound
        // below are one object.
        return billDueController;
    }

    @UseCaseScope
    @Provides
    public DueBillUseCase.DueBillCallback provideCallbacks(BillDueDelegate billDueController) {
        return billDueController;
    }


}
