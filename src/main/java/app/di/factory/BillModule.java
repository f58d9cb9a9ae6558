/*
 * Supplies the objects a bill payment flow needs, each scoped to the flow through @FlowScope. One
 * OneTimeBillPayment is built from the navigator, AppConfig and the StatusCode runner. That
 * presenter is returned under four interfaces: ItemAdapter, TransferView, BillServiceValidator and
 * BillPaymentView. So the use cases that take an ItemAdapter receive that same presenter as their
 * repository. The navigator maps bill flow steps to concrete activities, and two account-loading
 * roles are each filled by a PayingAccountsUseCase built in its own method.
 */
package app.di.factory;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.moibills.MoiBillsActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.bills.BillListUseCase;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.billing.flow.BillAliasContract;
import app.billing.flow.BillScreenContract;
import app.billing.flow.FlowTypes;
import config.AppConfig;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;
import navigation.Navigator;
import navigation.Step;
import app.payments.MoiBillPaymentUseCase;

import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billernew.NewBillerDetailsActivity;
import com.bridenix.ui.billpayment.PaymentDetailsActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.TransferUseCase;

import app.core.FlowScope;

@Module
public class BillModule {

  /**
   * The repository passed in is the OneTimeBillPayment exposed by provideRepository, so the
   * payment use case works against the flow's presenter.
   */
  @Provides @FlowScope
  public TransferUseCase.TransferProcessor provideBillFlow(Context context,
          ItemAdapter<StatusCode> repository) {
    return new MoiBillPaymentUseCase(context, repository);
  }

  /**
   * Context is final because the anonymous router below captures it to read the screen title.
   */
  @Provides @FlowScope
  public Navigator provideNavigator(ActivityHolder<BaseActivity> holder, final Context
          context) {
    return new BaseRouter<BaseActivity>(holder) {
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> screen, String
                                                      flag) throws InterruptedException {
        // Every resolved step gets the same two extras: "step" holds the step interface's binary
        // name and "title" holds the moi_payments string. For example,
        // BillScreenContract.BillEditor yields step
        // "app.billing.flow.BillScreenContract$BillEditor", because getName writes nested types
        // with a dollar sign.
        Bundle args = new Bundle();
        args.putString("step", screen.getName());
        args.putString("title", context.getString(R.string
                .moi_payments));
        // Steps are matched by class identity, so a subtype of one of these interfaces does not
        // match and falls through to the holder. Each match opens its activity with
        // FLAG_ACTIVITY_SINGLE_TOP and ignores the flag argument.
        if (screen == BillScreenContract.BillNavigator.class) {
          return getWithArgs(MoiBillsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
        } else if (screen == BillScreenContract.BillEditor.class) {
          return getWithArgs(NewBillerDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
        } else if (screen == FlowTypes.BillStepCallback.class) {
          return getWithArgs(PaymentDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
        } else if (screen == PaymentContract.PaymentOverviewView.class) {
          return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
        } else if (screen == BillAliasContract.AliasNavigator.class) {
          return getWithArgs(BillPaymentSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
        }
        // Any other step goes to the activity holder with the caller's flag unchanged; the bundle
        // built above is not passed on.
        return holder.navigate(screen, flag);
      }
    };
  }

  /**
   * Exposes the scoped presenter as the StatusCode ItemAdapter; no new object is made, so both
   * bindings refer to one instance.
   */
  @Provides @FlowScope
  public ItemAdapter<StatusCode> provideRepository(OneTimeBillPayment
          repository) {
    return repository;
  }

  @Provides @FlowScope
  public TransferUseCase.TransferView provideBillsFlow(OneTimeBillPayment handler) {
    return handler;
  }

  /**
   * The single OneTimeBillPayment behind the ItemAdapter, TransferView, BillServiceValidator and
   * BillPaymentView bindings.
   */
  @Provides @FlowScope
  public OneTimeBillPayment provideBillPresenter(Navigator navigator,
                                                 AppConfig config, UseCaseRunner<StatusCode> model) {
    return new OneTimeBillPayment(navigator, config, model);
  }

  @Provides @FlowScope
  public PayBillUseCase.BillServiceValidator provideDataSource(OneTimeBillPayment
          source) {
    return source;
  }

  @Provides @FlowScope
  public PayBillUseCase.BillPaymentView provideViewModel(OneTimeBillPayment model) {
    return model;
  }

  /**
   * Each call builds a new PayingAccountsUseCase, and providePaymentFlow below builds another, so
   * the bill router and the transfer account loader are separate objects with their own state.
   */
  @Provides @FlowScope
  public PayBillUseCase.BillPaymentRouter provideBillUseCase
          (AccountRegistry model, Context context, AppConfig config) {
    return new PayingAccountsUseCase(model, context, config);
  }

  @Provides @FlowScope
  public PayBillUseCase.BillPaymentGateway provideAccountsHandler(Context context,
          ItemAdapter<StatusCode> repository) {
    return new BillListUseCase(context, repository);
  }

  /**
   * Same construction as provideBillUseCase, bound under the transfer flow's account loader
   * interface.
   */
  @Provides
  @FlowScope
  public TransferUseCase.TransferAccountLoader providePaymentFlow(AccountRegistry model, Context
          context, AppConfig config) {
    return new PayingAccountsUseCase(model, context, config);
  }
}
