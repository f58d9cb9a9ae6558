/*
 * Declares the FlowScope bindings for the transfer flow, which the component caches once per
 * component. The navigator maps each payment step class to the screen that shows it. A
 * BeneficiaryUseCase built on that navigator is exposed both as the transfer view and as the
 * StatusCode item adapter. The processor is built from that adapter, the context, config and
 * Customer, and the account loader is an OwnAccountSelector over the account registry.
 */
package app.transfer.di2;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import beneficiary.BeneficiaryUseCase;
import beneficiary.OwnAccountSelector;

import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.transferamount.TransferAmountActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;

import config.AppConfig;

import app.core.FlowScope;

import dagger.Provides;

import lib.ibm.model.Customer;
import lib.ibm.uc.TransferUseCase;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import app.mvp.ItemAdapter;

import navigation.Navigator;
import navigation.Step;

@dagger.Module
public class TransferModule {

  @Provides
  @FlowScope
  public Navigator provideFlowController(final ActivityHolder<BaseActivity> activityHolder, final Context context) {
    // The anonymous router holds onto the activity holder and the context for the whole life of
    // the scope, since resolve uses both on each call.
    return new BaseRouter<BaseActivity>(activityHolder) {
      // Opens the screen for each transfer step; other steps go to the activity holder.
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String stepTag) throws InterruptedException {
        // A new Bundle is built for each call, carrying the step class name and the localized
        // transfer title to whichever screen opens.
        Bundle params = new Bundle();
        params.putString("step", step.getName());
        params.putString("title", context.getString(R.string.transfer));

        // Steps are matched by class identity, so a subclass of one of these step types does not
        // match and falls through to the activity holder.
        if (step == PaymentContract.PaymentBeneficiaryView.class) {
          return getWithBundle(BeneficiariesActivity.class, params);
        } else if (step == PaymentContract.PaymentRecipientView.class) {
          // The recipient, entry and overview steps pass FLAG_ACTIVITY_SINGLE_TOP, while the
          // beneficiary step uses getWithBundle without that flag.
          return getWithArgs(TransferAmountActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, params);
        } else if (step == PaymentContract.PaymentEntryView.class) {
          return getWithArgs(TransferSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, params);
        } else if (step == PaymentContract.PaymentOverviewView.class) {
          return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, params);
        } else if (step == PaymentContract.PaymentAccountProvider.class) {
          // The main-screen result goes through BeneficiaryUseCase.ensureFlowContract before the
          // unchecked cast to S.
          return (S) BeneficiaryUseCase.ensureFlowContract(getWithBundle(KsaMainActivity.class, params));
        }

        // Any step not listed above is passed unchanged, with its tag, to the activity holder.
        return activityHolder.resolveStep(step, stepTag);
      }
    };
  }

  @Provides
  @FlowScope
  public BeneficiaryUseCase provideManager(Navigator flowController) {
    return new BeneficiaryUseCase(flowController);
  }

  @Provides
  @FlowScope
  public TransferUseCase.TransferView provideHandler(BeneficiaryUseCase manager) {
    // Returns the manager itself rather than a new object, so the view and the state binding below
    // resolve to one shared instance.
    return manager;
  }

  @Provides
  @FlowScope
  public ItemAdapter<StatusCode> provideState(BeneficiaryUseCase manager) {
    return manager;
  }

  @Provides
  @FlowScope
  public TransferUseCase.TransferProcessor provideModel(Context context, ItemAdapter<StatusCode> state, AppConfig config, Customer deviceInfo) {
    // Builds the beneficiary package's TransferUseCase, not the imported lib.ibm.uc one. Its
    // constructor takes config before deviceInfo and state last, which is not the order of this
    // method's parameters.
    return new beneficiary.TransferUseCase<>(context, config, deviceInfo, state);
  }

  @Provides
  @FlowScope
  public TransferUseCase.TransferAccountLoader provideHelper(AccountRegistry session, Context context, AppConfig config) {
    return new OwnAccountSelector(session, context, config);
  }
}
