/*
 * Defines how the top-up flow's objects are built. It provides a navigator that maps flow steps to
 * activities, a single AmountViewState used as both the transfer view and the status-code adapter,
 * a card-payment processor and an own-accounts loader. Every binding is FlowScope, so the
 * generated component keeps one of each.
 */
package app.topup4;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import app.accounts.AccountsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.contract.flow.SolroTix.TopUpStepView;
import com.bridenix.contract.flow.PaymentContract.PaymentOverviewView;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.creditcardpayment.CreditCardPaymentActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;
import com.bridenix.ui.webpayment.WebPaymentActivity;

import config.AppConfig;

import app.core.FlowScope;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.TransferUseCase.TransferAccountLoader;
import lib.ibm.uc.TransferUseCase.TransferProcessor;
import lib.ibm.uc.TransferUseCase.TransferView;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import app.mvp.ItemAdapter;

import navigation.Navigator;
import navigation.Step;

import app.presenter.CardPaymentPresenter;
import app.presenter.OwnAccountsLoader;

@Module
public class TopUpModule {
  @FlowScope
  @Provides
  public Navigator provideNavigator(ActivityHolder<BaseActivity> holder, Context context) {

    // resolve builds the same argument Bundle for every step, holding the step class name and the
    // localized credit_card_pay title. It then picks the target activity by checking the step
    // class against each listed class in order.
    return new BaseRouter<BaseActivity>(holder) {
      @Override public <S extends ScreenNavigator>
      S resolve(Class<? extends Step> page, String url) throws InterruptedException {

        Bundle args = new Bundle();
        args.putString("step", page.getName());
        args.putString("title", context.getString(R.string.credit_card_pay));

        // The card provider step opens the main activity with the bundle only. The next four steps
        // open their screens with FLAG_ACTIVITY_SINGLE_TOP, which reuses an instance already at
        // the top of the stack.
        if (page == SolroTix.TopUpCardProvider.class)
          return getWithBundle(KsaMainActivity.class, args);

        if (page == SolroTix.AmountView.class)
          return getWithArgs(CreditCardPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);

        if (page == SolroTix.TopUpView.class)
          return getWithArgs(WebPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);

        if (page == PaymentOverviewView.class)
          return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);

        if (page == TopUpStepView.class)
          return getWithArgs(TransferSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);

        // The error step returns to the main activity with the accounts fragment as its parent,
        // passing its own numeric flags value.
        if (page == SolroTix.TopUpErrorView.class)
          return getWithParent(KsaMainActivity.class, AccountsFragment.class, 603979776, args);

        // Any other step is delegated to the holder along with the url. This includes subclasses
        // of the listed classes, because == matches exact classes only. The branches above do not
        // use the url.
        return holder.resolveStep(page, url);
      }
    };
  }

  @FlowScope
  @Provides
  public AmountViewState provideViewState(Navigator navigator) {
    return new AmountViewState(navigator);
  }

  @FlowScope
  @Provides
  public TransferView provideScreen(AmountViewState viewState) {
    // Returning the same object here and in provideRepository means the view and the processor's
    // adapter share state, and FlowScope makes it one instance per component.
    return viewState;
  }

  @FlowScope
  @Provides
  public ItemAdapter<StatusCode> provideRepository(AmountViewState viewState) {
    return viewState;
  }

  @FlowScope
  @Provides
  public TransferProcessor provideContextHandler(Context context, ItemAdapter<StatusCode> adapter) {
    // The adapter is the AmountViewState from provideRepository, so the processor receives the
    // same presenter that serves as the transfer view.
    return new CardPaymentPresenter(context, adapter);
  }

  @FlowScope
  @Provides
  public TransferAccountLoader provideFlow(AccountRegistry model, Context context, AppConfig config) {
    return new OwnAccountsLoader(model, context, config);
  }
}
