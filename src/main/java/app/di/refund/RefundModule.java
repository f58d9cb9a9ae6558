/*
 * Binds the refund flow's services for the ScopeQ component. One MoiRefundManager, built from the
 * navigator, the app config and the use case runner, is returned as the payment view, validator,
 * transfer view and status adapter. The navigator maps the refund steps to their screens.
 * FilteredBillManager, MoiRefundUseCase and two PayingAccountsUseCase objects fill the gateway,
 * processor, loader and router roles.
 */
package app.di.refund;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.moirefunddetails.MoiRefundDetailsActivity;

import app.payment.PayingAccountsUseCase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.billing.flow.BillAliasContract;
import app.billing.flow.BillScreenContract;

import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billers.BillersActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;

import config.AppConfig;

import dagger.Module;
import dagger.Provides;

import app.core.ScopeQ;

import lib.ibm.uc.TransferUseCase;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;

import navigation.Navigator;
import navigation.Step;


@Module
public class RefundModule {

    @Provides
    @ScopeQ
    public Navigator provideNavigator(ActivityHolder<BaseActivity> flowManager, Context context) {
        return new BaseRouter<BaseActivity>(flowManager) {
            // Refund flow steps open their own screens; any other step is resolved by the activity holder.
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> navigatorClass, String tag) throws InterruptedException {
                // Every screen opened here gets the same arguments: the step's class name under
                // "step" and the refund title under "title". On the fallback path these arguments
                // are built but not passed on.
                Bundle args = new Bundle();
                args.putString("step", navigatorClass.getName());
                args.putString("title", context.getString(R.string.moi_refund));

                // Steps are matched by class identity, so a subclass of one of these navigator
                // classes falls through to the activity holder.
                if (navigatorClass == BillScreenContract.BillNavigator.class)
                    return getWithArgs(BillersActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);

                if (navigatorClass == BillScreenContract.BillEditor.class)
                    return getWithArgs(MoiRefundDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);

                if (navigatorClass == PaymentContract.PaymentOverviewView.class)
                    return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);

                if (navigatorClass == BillAliasContract.AliasNavigator.class)
                    return getWithArgs(BillPaymentSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);

                return flowManager.navigate(navigatorClass, tag);
            }
        };
    }

    @Provides
    @ScopeQ
    public TransferUseCase.TransferAccountLoader provideBillService(AccountRegistry bankService, Context context, AppConfig session) {
        // Built the same way as in provideBillDataSource, but each method is scoped separately, so
        // the loader and the router are different objects.
        return new PayingAccountsUseCase(bankService, context, session);
    }

    @Provides
    @ScopeQ
    public PayBillUseCase.BillServiceValidator provideRefundModel(MoiRefundManager flowManager) {
        // Returns the shared manager, so the validator is the same object as the payment and
        // transfer views.
        return flowManager;
    }

    @Provides
    @ScopeQ
    public PayBillUseCase.BillPaymentView provideFlowStep(MoiRefundManager flowManager) {
        return flowManager;
    }

    @Provides
    @ScopeQ
    public PayBillUseCase.BillPaymentGateway provideBillRepository(Context context, ItemAdapter<StatusCode> statusAdapter) {
        // The status adapter passed in is the refund manager, as bound by provideRepository.
        return new FilteredBillManager(context, statusAdapter);
    }

    @Provides
    @ScopeQ
    public TransferUseCase.TransferProcessor provideBillManager(Context context, ItemAdapter<StatusCode> statusAdapter) {
        return new MoiRefundUseCase(context, statusAdapter);
    }

    @Provides
    @ScopeQ
    public PayBillUseCase.BillPaymentRouter provideBillDataSource(AccountRegistry bankService, Context context, AppConfig session) {
        return new PayingAccountsUseCase(bankService, context, session);
    }

    @Provides
    @ScopeQ
    public TransferUseCase.TransferView provideBillPaymentService(MoiRefundManager flowManager) {
        return flowManager;
    }

    @Provides
    @ScopeQ
    public MoiRefundManager provideRefundUseCase(Navigator accountsNavigator, AppConfig session, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> ucRunner) {
        return new MoiRefundManager(accountsNavigator, session, ucRunner);
    }

    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideRepository(MoiRefundManager flowManager) {
        // Making the manager the status adapter gives MoiRefundUseCase and FilteredBillManager a
        // reference back to it.
        return flowManager;
    }
}
