/*
 * Declares the ScopeQ bindings for the bill payment graph. One BillUseCase, built from the
 * Navigator, AppConfig and UseCaseRunner, is exposed as four interfaces by returning it unchanged,
 * so all of them are the same object within a component. The Navigator binding is an anonymous
 * BaseRouter that maps four step types to fixed activities and hands the rest to the
 * ActivityHolder. The other bindings create PaymentSession, BillListUseCase or BillPaymentUseCase
 * instances.
 */
package app.billpayment;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.aggregator.SadadAggregatorActivity;

import config.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.billing.flow.BillAliasContract;
import app.billing.flow.FlowTypes;
import app.billing.flow.BillScreenContract;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;
import app.payment.BillPaymentUseCase;

import bill.list.BillListUseCase;

import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billpayment.PaymentDetailsActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.TransferUseCase;

/**
 * Initializes components for scope {@link ScopeQ}.
 */
@Module
public class PaymentModule {
    @Provides
    @ScopeQ
    public TransferUseCase.TransferAccountLoader provideFlowHandler(AccountRegistry sessionStore, Context context, AppConfig accountsProvider) {
        return new PaymentSession(sessionStore, context, accountsProvider);
    }

    @Provides
    @ScopeQ
    public PayBillUseCase.BillPaymentGateway provideResultListener(Context context, ItemAdapter<StatusCode> manager) {
        return new BillListUseCase(context, manager);
    }

    /**
     * Builds a separate PaymentSession from the one in provideFlowHandler, so the
     * TransferAccountLoader and BillPaymentRouter bindings are distinct objects even under the
     * same scope.
     */
    @Provides
    @ScopeQ
    public PayBillUseCase.BillPaymentRouter provideDialogPresenter(AccountRegistry sessionStore, Context context, AppConfig accountsProvider) {
        return new PaymentSession(sessionStore, context, accountsProvider);
    }

    @Provides
    @ScopeQ
    public Navigator provideFlowManager(ActivityHolder<BaseActivity> activityHandler, Context context) {
        return new BaseRouter<BaseActivity>(activityHandler) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> type, String title) throws InterruptedException {
                Bundle args = new Bundle();
                args.putString("step", type.getName());
                args.putString("title", context.getResources().getString(R.string.sadad_aggregator));

                if (type == BillScreenContract.BillEditor.class)
                    return getWithArgs(SadadAggregatorActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                else if (type == FlowTypes.BillStepCallback.class)
                    return getWithArgs(PaymentDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                else if (type == PaymentContract.PaymentOverviewView.class)
                    return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                else if (type == BillAliasContract.AliasNavigator.class)
                    return getWithArgs(BillPaymentSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                else
                    return activityHandler.findScreen(type, title);
            }
        };
    }

    @Provides
    @ScopeQ
    public TransferUseCase.TransferProcessor provideReporter(Context context, ItemAdapter<StatusCode> manager) {
        return new BillPaymentUseCase<>(context, manager);
    }

    /**
     * This is the only place a BillUseCase is constructed, and scoping it means the validator,
     * loader, view and payment-view bindings all receive this one object.
     */
    @Provides
    @ScopeQ
    public BillUseCase provideBillUseCase(Navigator flowManager, AppConfig accountsProvider, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> manager) {
        return new BillUseCase(flowManager, accountsProvider, manager);
    }

    /**
     * Returns the scoped BillUseCase itself; this binding and the three below create no objects of
     * their own.
     */
    @Provides
    @ScopeQ
    public PayBillUseCase.BillServiceValidator provideBillPresenter(BillUseCase biller) {
        return biller;
    }

    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideLoader(BillUseCase interactor) {
        return interactor;
    }

    @Provides
    @ScopeQ
    public TransferUseCase.TransferView provideActivityHandler(BillUseCase interactor) {
        return interactor;
    }

    @Provides
    @ScopeQ
    public PayBillUseCase.BillPaymentView provideViewState(BillUseCase interactor) {
        return interactor;
    }
}
