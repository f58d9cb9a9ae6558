/*
 * Defines how the bill feature's objects are built, each under FeatureScope. The flow controller
 * is a router over the activity holder that maps bill steps to screens. The view and the router
 * are both NoPayingAccountsFlow objects built from the context and that controller. The router is
 * passed into BillPaymentUseCase, which serves as the transfer processor. The account loader is a
 * PayingAccountsUseCase built from the account registry, context and app config.
 */
package app.billing;

import config.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ui.billpayment.PaymentDetailsActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;

import app.core.FeatureScope;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.TransferUseCase;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import app.mvp.ItemAdapter;

import app.payment.BillPaymentUseCase;
import app.payment.PayingAccountsUseCase;

import app.billing.flow.FlowTypes;

@Module
public class BillModule {

    @Provides
    @FeatureScope
    public Navigator provideFlowController(final ActivityHolder<BaseActivity> navigator, Context context) {
        return new BaseRouter<BaseActivity>(navigator) {
            // Bill payment steps open their own activities; every other step is left to the holder
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> screen, String title) throws InterruptedException {
                // For the four bill steps, the screen gets the step class name and the bill
                // payment title string from resources, so the title argument is used only by the
                // fallback branch. Each of these screens opens with FLAG_ACTIVITY_SINGLE_TOP, so
                // an instance already on top is reused instead of stacked.
                Bundle args = new Bundle();
                args.putString("step", screen.getName());
                args.putString("title", context.getString(R.string.billPaymentTitle));
                // Steps are matched by class identity, so a subclass of one of these step types
                // falls through to the holder.
                if (screen == FlowTypes.BillStepListener.class) {
                    return getWithArgs(BillDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                } else if (screen == FlowTypes.BillStepCallback.class) {
                    return getWithArgs(PaymentDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                } else if (screen == PaymentContract.PaymentOverviewView.class) {
                    return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                } else if (screen == FlowTypes.BillStepFlow.class) {
                    return getWithArgs(BillPaymentSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                } else {
                    return navigator.open(screen, title);
                }
            }
        };
    }

    @FeatureScope
    @Provides
    public TransferUseCase.TransferProcessor provideNavigator(Context context, ItemAdapter<StatusCode> router) {
        return new BillPaymentUseCase<>(context, router);
    }

    @Provides
    @FeatureScope
    public TransferUseCase.TransferView provideView(Context context, Navigator flowController) {
        return new NoPayingAccountsFlow(context, flowController);
    }

    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideRouter(NoPayingAccountsFlow router) {
        return router;
    }

    @FeatureScope
    @Provides
    public TransferUseCase.TransferAccountLoader provideDetailsFlow(AccountRegistry client, Context context, AppConfig appConfig) {
        return new PayingAccountsUseCase(client, context, appConfig);
    }

}
