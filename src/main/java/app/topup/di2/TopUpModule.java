/*
 * Defines the top-up feature's bindings: a navigator that maps flow steps to activities, a view
 * model built on that navigator, and a processor and account loader built from platform and
 * banking objects. The view model is exposed as both TransferView and ItemAdapter of StatusCode by
 * returning it unchanged. Every binding is feature-scoped, so the component keeps one instance of
 * each.
 */
package app.topup.di2;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.core.FeatureScope;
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

@Module
public class TopUpModule {
  @Provides
  @FeatureScope
  public TransferUseCase.TransferAccountLoader provideFlow(AccountRegistry store, Context ctx, AppConfig cfg) {
    return new OwnAccountsLoader(store, ctx, cfg);
  }

  @Provides
  @FeatureScope
  public Navigator provideNavigator(final ActivityHolder<BaseActivity> holder, final Context context) {
    // Router over the supplied holder; each resolve call builds a new Bundle, so extras never
    // carry over between steps.
    return new BaseRouter<BaseActivity>(holder) {
      // Maps each card top-up step to its screen; other steps go to the holder
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String data) throws InterruptedException {
        final Bundle extra = new Bundle();
        // Every matched screen receives the step's class name under "step" and the localized
        // credit card pay title under "title".
        extra.putString("step", step.getName());
        extra.putString("title", context.getString(R.string.credit_card_pay));

        // Steps are matched by class identity, so a subtype of a listed step falls through to the
        // holder; the provider and error steps both open the main activity without a launch flag.
        if (step == SolroTix.TopUpCardProvider.class)
          return getWithBundle(KsaMainActivity.class, extra);

        // FLAG_ACTIVITY_SINGLE_TOP reuses the activity if it is already on top of the task instead
        // of stacking another copy.
        if (step == SolroTix.AmountView.class)
          return getWithArgs(CreditCardPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extra);

        if (step == SolroTix.TopUpView.class)
          return getWithArgs(WebPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extra);

        if (step == PaymentContract.PaymentOverviewView.class)
          return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extra);

        if (step == SolroTix.TopUpStepView.class)
          return getWithArgs(TransferSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extra);

        if (step == SolroTix.TopUpErrorView.class)
          return getWithBundle(KsaMainActivity.class, extra);

        // Only this fallback forwards data; the matched steps do not pass it on.
        return holder.navigate(step, data);
      }
    };
  }

  @Provides
  @FeatureScope
  public TransferUseCase.TransferProcessor provideOptions(Context ctx, ItemAdapter<StatusCode> adapter) {
    return new CardPaymentPresenter(ctx, adapter);
  }

  @Provides
  @FeatureScope
  public ItemAdapter<StatusCode> provideViewState(SolroTixViewModel viewModel) {
    // Returns the view model unchanged, so the adapter given to provideOptions is the same object
    // that is injected as the view.
    return viewModel;
  }

  @Provides
  @FeatureScope
  public TransferUseCase.TransferView provideState(SolroTixViewModel viewModel) {
    return viewModel;
  }

  @Provides
  @FeatureScope
  public SolroTixViewModel provideViewModel(Navigator navigator) {
    return new SolroTixViewModel(navigator);
  }
}
