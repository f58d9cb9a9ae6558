/*
 * Defines how the transfer flow's objects are made. A BeneficiaryUseCase built on a Navigator is
 * also returned as the repository adapter and as the view, and the Navigator maps payment steps to
 * activities. The processor and the account loader are built from context, config, customer and
 * account registry. Each method constructs or returns on every call; caching comes from the
 * component's ScopeType scoping.
 */
package app.transfer.di;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import core.ScopeType;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;

import beneficiary.BeneficiaryUseCase;
import beneficiary.OwnAccountSelector;

import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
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
    @Provides
    @ScopeType
    public ItemAdapter<StatusCode> provideRepository(BeneficiaryUseCase handler) {
        // Returns its argument unchanged, so the adapter and the handler are one object.
        return handler;
    }

    @Provides
    @ScopeType
    public TransferUseCase.TransferView provideStepper(BeneficiaryUseCase handler) {
        return handler;
    }

    @Provides
    @ScopeType
    public BeneficiaryUseCase provideHandler(Navigator flow) {
        // Makes a new BeneficiaryUseCase on each call; only the component's scoped cache keeps it
        // single.
        return new BeneficiaryUseCase(flow);
    }

    @Provides
    @ScopeType
    public Navigator provideFlowController(final ActivityHolder<BaseActivity> activityNavigator, final Context context) {
        return new BaseRouter<BaseActivity>(activityNavigator) {
            // Opens the screen for each transfer step; any other step is passed on to the holder.
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String label)
                throws InterruptedException {
                // Every screen opened for a matched step gets the same extras: the step's class
                // name and the localized transfer title. The bundle is built even when the step
                // falls through to the holder.
                Bundle data = new Bundle();
                data.putString("step", step.getName());
                data.putString("title", context.getString(R.string.transfer));
                // Steps are compared by Class identity, so a subclass or other implementation of a
                // listed contract does not match and is passed to the holder.
                if (step == PaymentContract.PaymentBeneficiaryView.class) {
                    return getWithBundle(BeneficiaryDetailsActivity.class, data);
                }
                if (step == PaymentContract.PaymentRecipientView.class) {
                    // These steps open with FLAG_ACTIVITY_SINGLE_TOP, so an instance already at
                    // the top of the task is reused rather than stacked again.
                    return getWithArgs(TransferAmountActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, data);
                }
                if (step == PaymentContract.PaymentAccountProvider.class) {
                    return (S) BeneficiaryUseCase.ensureFlowContract(getWithBundle(KsaMainActivity.class, data));
                }
                if (step == PaymentContract.PaymentOverviewView.class) {
                    return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, data);
                }
                if (step == PaymentContract.PaymentEntryView.class) {
                    return getWithArgs(TransferSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, data);
                }
                return activityNavigator.navigate(step, label);
            }
        };
    }

    @Provides
    @ScopeType
    public TransferUseCase.TransferProcessor provideTransferProcessor(Context context, ItemAdapter<StatusCode> repository, AppConfig config, Customer model) {
        // Arguments are passed in the constructor's order (context, config, model, repository),
        // which differs from this method's parameter order.
        return new beneficiary.TransferUseCase<>(context, config, model, repository);
    }

    @Provides
    @ScopeType
    public TransferUseCase.TransferAccountLoader provideTransferState(AccountRegistry session, Context context, AppConfig config) {
        return new OwnAccountSelector(session, context, config);
    }
}
