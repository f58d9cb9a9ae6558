/*
 * Defines the transfer feature's bindings. A single BeneficiaryUseCase, built on a flow router, is
 * bound three ways: as itself, as the transfer view and as the status state source. The router
 * translates flow steps into specific activities. The processor and account loader take their
 * context, config and other inputs from the activity-level graph.
 */
package app.transfer.di3;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;

import config.AppConfig;

import beneficiary.BeneficiaryUseCase;
import beneficiary.OwnAccountSelector;

import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.transfer.TransferBeneficiariesActivity;
import com.bridenix.ui.transferamount.TransferAmountActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.model.Customer;
import lib.ibm.uc.TransferUseCase;

@Module
public class TransferModule {

    /**
     * Returns the coordinator as is, so the state source and the coordinator are one object.
     */
    @Provides @FeatureScope public ItemAdapter<StatusCode> provideStateSource(BeneficiaryUseCase coordinator) {
        return coordinator;
    }

    /**
     * The only place a BeneficiaryUseCase is constructed in this module; it is driven by the flow
     * router below.
     */
    @Provides @FeatureScope public BeneficiaryUseCase provideCoordinator(Navigator flowNavigator) {
        return new BeneficiaryUseCase(flowNavigator);
    }

    /**
     * Also returns the coordinator unchanged, making it the transfer view as well.
     */
    @Provides @FeatureScope public TransferUseCase.TransferView provideActionHandler(BeneficiaryUseCase coordinator) {
        return coordinator;
    }

    @Provides @FeatureScope public Navigator provideFlowNavigator(ActivityHolder<BaseActivity> activityNavigator,
                                                            Context context) {
        // Anonymous router that overrides resolve to send known payment steps to set activities.
        return new BaseRouter<BaseActivity>(activityNavigator) {
            @Override
            public <S extends ScreenNavigator> S resolve(final Class<? extends Step> step,
                                                         String title
                                                         ) throws InterruptedException {
                // Every matched step gets the same extras: the step's class name and the localized
                // transfer string. The title argument is used only in the fallback branch.
                Bundle extras = new Bundle();
                extras.putString("step", step.getName());
                extras.putString("title", context.getString(R.string.transfer));

                // Steps are compared by class identity, so only these exact contract types match;
                // any other class, including subtypes, reaches the fallback.
                if (step == PaymentContract.PaymentBeneficiaryView.class) {
                    return getWithBundle(TransferBeneficiariesActivity.class, extras);

                } else if (step == PaymentContract.PaymentRecipientView.class) {
                    // The amount, confirmation and success screens open with
                    // FLAG_ACTIVITY_SINGLE_TOP; the beneficiary and account-provider screens use
                    // getWithBundle without flags.
                    return getWithArgs(TransferAmountActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extras);

                } else if (step == PaymentContract.PaymentAccountProvider.class) {
                    // The screen returned for the account-provider step goes through
                    // BeneficiaryUseCase.ensureFlowContract and then an unchecked cast to S.
                    return (S)BeneficiaryUseCase.ensureFlowContract(getWithBundle(KsaMainActivity.class, extras));

                } else if (step == PaymentContract.PaymentOverviewView.class) {
                    return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extras);

                } else if (step == PaymentContract.PaymentEntryView.class) {
                    return getWithArgs(TransferSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extras);

                } else {
                    // Unmatched steps defer to the wrapped activity holder, with the caller's
                    // title.
                    return activityNavigator.navigateTo(step, title);
                }
            }
        };
    }

    /**
     * Note that the constructor's argument order (context, config, model, source) differs from
     * this method's parameter order.
     */
    @Provides @FeatureScope public TransferUseCase.TransferProcessor provideViewModel(Context context,
                                         ItemAdapter<StatusCode> source,
                                         AppConfig config,
                                         Customer model) {
        return new beneficiary.TransferUseCase<>(context, config, model, source);
    }

    /**
     * Builds an OwnAccountSelector from the account registry, context and config.
     */
    @Provides @FeatureScope public TransferUseCase.TransferAccountLoader provideStep(AccountRegistry accountRegistry,
                                                                               Context context,
                                                                               AppConfig config) {
        return new OwnAccountSelector(accountRegistry, context, config);
    }
}
