/*
 * Declares how the bill payment feature's objects are made, each scoped to one component instance.
 * One processor is handed out under four interface types as well as its own base type. The
 * gateway, router, account loader and transfer processor are new objects built from context,
 * config, the account registry, or the processor seen as an ItemAdapter. The navigator maps each
 * flow step class to the activity that shows it and passes any other step to the activity holder.
 */
package billpayment.di;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.billing.flow.BillScreenContract;
import app.billing.flow.BillAliasContract;
import app.billing.flow.FlowTypes;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;
import app.payment.BillPaymentUseCase;
import app.payment.PayingAccountsUseCase;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;
import com.bridenix.ucimpl.baseonetimebillpayment.OneTimeBillPaymentUseCase;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billercat.BillerCategoriesActivity;
import com.bridenix.ui.billernew.NewBillerDetailsActivity;
import com.bridenix.ui.billers.BillersActivity;
import com.bridenix.ui.billpayment.PaymentDetailsActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.bills.BillsActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;

import dagger.Module;
import dagger.Provides;

import config.AppConfig;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.TransferUseCase;

@Module
public class BillPaymentModule {

    @Provides
    @FeatureScope
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityHolder, final Context context) {
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> stepClass, String destination) throws InterruptedException {
                Bundle args = new Bundle();
                args.putString("step", stepClass.getName());
                // The title is read from resources on each resolve call, using the context
                // captured when the navigator was created.
                args.putString("title", context.getString(R.string.billPaymentTitle));

                // The bills screen opens through getWithBundle with no intent flag. Every later
                // step passes FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top of the stack
                // is reused instead of a second copy being pushed.
                if (stepClass == BillScreenContract.BillFlowMarker.class)
                    return getWithBundle(BillsActivity.class, args);
                if (stepClass == BillScreenContract.BillResultNavigator.class)
                    return getWithArgs(BillerCategoriesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                if (stepClass == BillScreenContract.BillNavigator.class)
                    return getWithArgs(BillersActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                if (stepClass == BillScreenContract.BillEditor.class)
                    return getWithArgs(NewBillerDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                if (stepClass == FlowTypes.BillStepCallback.class)
                    return getWithArgs(PaymentDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                if (stepClass == PaymentContract.PaymentOverviewView.class)
                    return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                if (stepClass == BillAliasContract.AliasNavigator.class)
                    return getWithArgs(BillPaymentSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);

                // Unlisted steps reach the activity holder with the caller's destination; the
                // bundle built above is not passed on.
                return activityHolder.getScreen(stepClass, destination);
            }
        };
    }

    @Provides
    @FeatureScope
    public BaseOneTimeBillPaymentUseCase provideProcessor(Navigator navigator, AppConfig utility, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> useCaseRunner) {
        // The concrete type is BillPaymentProcessor, exposed under its base type so the bindings
        // below can reuse it.
        return new BillPaymentProcessor(navigator, utility, useCaseRunner);
    }

    @Provides
    @FeatureScope
    public PayBillUseCase.BillServiceValidator provideCategory(BaseOneTimeBillPaymentUseCase processor) {
        // Returns the argument unchanged. Because the processor binding is scoped, every consumer
        // of this interface gets that single processor, and the same holds for the repository,
        // transfer state and state bindings below.
        return processor;
    }

    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideRepository(BaseOneTimeBillPaymentUseCase processor) {
        return processor;
    }

    @Provides
    @FeatureScope
    public PayBillUseCase.BillPaymentGateway provideBillPayment(Context context, ItemAdapter<StatusCode> repository) {
        // The repository passed in is the processor itself, so the gateway reports through the
        // shared processor.
        return new OneTimeBillPaymentUseCase(context, repository);
    }

    @Provides
    @FeatureScope
    public PayBillUseCase.BillPaymentRouter provideBiller(AccountRegistry service, Context context, AppConfig utility) {
        // This and provideTransaction each construct a separate PayingAccountsUseCase from
        // identical inputs, one as router and one as account loader.
        return new PayingAccountsUseCase(service, context, utility);
    }

    @Provides
    @FeatureScope
    public TransferUseCase.TransferAccountLoader provideTransaction(AccountRegistry service, Context context, AppConfig utility) {
        return new PayingAccountsUseCase(service, context, utility);
    }

    @Provides
    @FeatureScope
    public TransferUseCase.TransferProcessor provideHandler(Context context, ItemAdapter<StatusCode> repository) {
        // Type arguments are inferred from the TransferProcessor return type; like the gateway, it
        // wraps the processor-backed repository.
        return new BillPaymentUseCase<>(context, repository);
    }

    @Provides
    @FeatureScope
    public TransferUseCase.TransferView provideTransferState(BaseOneTimeBillPaymentUseCase processor) {
        return processor;
    }

    @Provides
    @FeatureScope
    public PayBillUseCase.BillPaymentView provideState(BaseOneTimeBillPaymentUseCase processor) {
        return processor;
    }

}
