/*
 * Declares how the transfer feature's objects are made, each feature-scoped. It provides an
 * OwnAccountsLoader, a navigator, a CardPaymentPresenter processor, and one MinimumAmountModel
 * returned both as the view and as the state adapter. The navigator maps each flow step class to
 * an activity, passing the step's class name and a credit-card-pay title in a bundle.
 */
package app.injection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.presenter.CardPaymentPresenter;
import app.presenter.OwnAccountsLoader;
import config.AppConfig;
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
public class AppModule {
    @FeatureScope
    @Provides
    public TransferUseCase.TransferAccountLoader provideFlow(
            AccountRegistry config, Context ctx, AppConfig session) {
        return new OwnAccountsLoader(config, ctx, session);
    }

    @FeatureScope
    @Provides
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> holder, final Context ctx) {
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String message) throws InterruptedException {
                // A new Bundle per call keeps one step's arguments out of another's.
                Bundle args = new Bundle();
                args.putString("step", step.getName());
                args.putString("title", ctx.getString(R.string.credit_card_pay));
                // Steps are compared by class identity. TopUpCardProvider and TopUpErrorView both
                // open KsaMainActivity via getWithBundle, while the other four listed steps launch
                // single-top activities via getWithArgs; e.g. AmountView opens
                // CreditCardPaymentActivity with step set to its class name.
                if (step == SolroTix.TopUpCardProvider.class)
                    return getWithBundle(KsaMainActivity.class, args);
                else if (step == SolroTix.AmountView.class)
                    return getWithArgs(CreditCardPaymentActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                else if (step == SolroTix.TopUpView.class)
                    return getWithArgs(WebPaymentActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                else if (step == PaymentContract.PaymentOverviewView.class)
                    return getWithArgs(ConfirmTransferActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                else if (step == SolroTix.TopUpStepView.class)
                    return getWithArgs(TransferSuccessActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                else if (step == SolroTix.TopUpErrorView.class)
                    return getWithBundle(KsaMainActivity.class, args);
                // Any unmapped step is delegated to the holder's getOrCreate with the step and
                // message.
                return holder.getOrCreate(step, message);
            }
        };
    }

    @FeatureScope
    @Provides
    public TransferUseCase.TransferProcessor provideStore(Context ctx, ItemAdapter<StatusCode> presenter) {
        return new CardPaymentPresenter(ctx, presenter);
    }

    @FeatureScope
    @Provides
    public MinimumAmountModel provideModel(Navigator navigator) {
        return new MinimumAmountModel(navigator);
    }

    @FeatureScope
    @Provides
    public ItemAdapter<StatusCode> provideState(MinimumAmountModel model) {
        return model;
    }

    @FeatureScope
    @Provides
    public TransferUseCase.TransferView provideViewState(MinimumAmountModel model) {
        return model;
    }

}
