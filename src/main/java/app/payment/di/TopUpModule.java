/*
 * Dagger module that supplies the top-up graph, each binding scoped by ScopeQ. It binds an
 * OwnAccountsLoader as the account loader and a CardPaymentPresenter as the processor, and builds
 * a router that maps flow steps to activities. One MinimumAmountPresenter, created with that
 * router, is returned as both the transfer view and the status-code item adapter, so those two
 * bindings share one object per component.
 */
package app.payment.di;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import config.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.accounts.AccountsFragment;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.presenter.CardPaymentPresenter;
import app.presenter.OwnAccountsLoader;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.creditcardpayment.CreditCardPaymentActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;
import com.bridenix.ui.webpayment.WebPaymentActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.TransferUseCase;

import app.core.ScopeQ;

@Module
public class TopUpModule {

  @Provides
  @ScopeQ
  public TransferUseCase.TransferAccountLoader provideAdapter(AccountRegistry registry, Context context, AppConfig config) {
    return new OwnAccountsLoader(registry, context, config);
  }

  @Provides
  @ScopeQ
  public Navigator provideNavigator(ActivityHolder<BaseActivity> activity, Context context) {
    // Anonymous router over the activity holder; the captured Context is used only to read the
    // title string.
    return new BaseRouter<BaseActivity>(activity) {

      // Maps each card top-up step to the activity that shows it.
      @Override
      public <S extends ScreenNavigator> S resolve(
          Class<? extends Step> step, String param) throws InterruptedException {
        // Every step gets the same bundle: the step's class name under "step" and the credit card
        // pay string under "title".
        Bundle bundle = new Bundle();
        bundle.putString("step", step.getName());
        bundle.putString("title", context.getString(R.string.credit_card_pay));
        // Steps are compared by class identity, so a subclass of one of these step types does not
        // match and falls through to the last line; the card-provider step opens KsaMainActivity
        // with the bundle and no flags.
        if (step == SolroTix.TopUpCardProvider.class) return getWithBundle(KsaMainActivity.class, bundle);
        if (step == SolroTix.AmountView.class) return getWithArgs(CreditCardPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
        if (step == SolroTix.TopUpView.class) return getWithArgs(WebPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
        if (step == PaymentContract.PaymentOverviewView.class) return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
        if (step == SolroTix.TopUpStepView.class) return getWithArgs(TransferSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
        // For the error step, FLAG_ACTIVITY_CLEAR_TOP is added to SINGLE_TOP, so Android drops the
        // activities above an existing KsaMainActivity instead of stacking another one.
        if (step == SolroTix.TopUpErrorView.class) return getWithParent(KsaMainActivity.class, AccountsFragment.class, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle);
        // Any other step is passed, with param, to the holder's own navigate; the branches above
        // ignore param.
        return activity.navigate(step, param);
      }
    };
  }

  @ScopeQ
  @Provides
  public TransferUseCase.TransferProcessor provideHandler(Context context, ItemAdapter<StatusCode> adapter) {
    return new CardPaymentPresenter(context, adapter);
  }

  @Provides
  @ScopeQ
  public MinimumAmountPresenter provideMinimumAmountPresenter(Navigator router) {
    return new MinimumAmountPresenter(router);
  }

  @ScopeQ
  @Provides
  public ItemAdapter<StatusCode> provideRepository(MinimumAmountPresenter presenter) {
    // Returns the presenter itself as the adapter, so no new object is made and this binding
    // shares state with provideViewState.
    return presenter;
  }

  @ScopeQ
  @Provides
  public TransferUseCase.TransferView provideViewState(MinimumAmountPresenter presenter) {
    return presenter;
  }
}
