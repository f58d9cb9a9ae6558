/*
 * Defines the per-screen bindings for the bills screen: a router built over the ActivityHolder, a
 * BeneficiaryListAdapter driven by that router, and a BillsLoader that receives the adapter as its
 * ItemAdapter<StatusCode>. The adapter is also returned unchanged as the navigation source and as
 * the BeneficiaryCallback, so one object fills three roles within a component.
 */
package app.di.bills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary9.BeneficiaryListAdapter;
import app.bills2.BillsLoader;
import config.AppConfig;
import core.PerScreen;
import app.mvp.ItemAdapter;
import app.nav.BeneficiaryListContracts;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bills.BillsActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.LoadBeneficiaries;

@Module
public class BillsModule
{
    @Provides
    @PerScreen
    public LoadBeneficiaries.BeneficiarySource provideBillsService(AccountRegistry billsService,
        Context context,
        AppConfig facade,
        ItemAdapter<StatusCode> controller
    )
    {
        return new BillsLoader(billsService, context, facade, controller);
    }

    @Provides
    @PerScreen
    public Navigator provideFlowRouter(ActivityHolder<BaseActivity> activity)
    {
        // The anonymous router keeps the activity parameter, so later resolve calls use the holder
        // given when the router was provided.
        return new BaseRouter<BaseActivity>(activity)
        {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> target,
                String tag
            ) throws InterruptedException
            {
                // The bundle carries the step class's fully qualified name under "step" and is
                // used only when BillsActivity is launched as single-top; any other target is
                // looked up as an existing screen by class and tag.
                Bundle bundle = new Bundle();
                bundle.putString("step", target.getName());
                if(target == BeneficiaryListContracts.BeneficiaryListCallback.class)
                {
                    return getWithArgs(BillsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                }

                return activity.findScreen(target, tag);
            }
        };
    }

    @Provides
    @PerScreen
    public BeneficiaryListAdapter provideController(Navigator screen)
    {
        return new BeneficiaryListAdapter<>(screen);
    }

    @Provides
    @PerScreen
    public ItemAdapter<StatusCode> provideNavigationSource(BeneficiaryListAdapter controller)
    {
        return controller;
    }

    @Provides
    @PerScreen
    public LoadBeneficiaries.BeneficiaryCallback provideRequestSource(BeneficiaryListAdapter controller)
    {
        return controller;
    }
}
