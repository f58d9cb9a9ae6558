/*
 * Supplies the top-up feature's objects: an account loader with no own accounts, a router that
 * maps top-up steps to screens, a card payment processor, and one AmountPresenter exposed under
 * several interfaces. All providers are feature-scoped, so the generated component builds each
 * once and shares it. The presenter needs the router, and the processor needs the presenter as its
 * status adapter, which fixes the order in which the component creates them.
 */
package app.topup.di;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.accounts.AccountsFragment;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.presenter.CardPaymentPresenter;
import app.topup.SolroTixAccounts;

import config.AppConfig;
import navigation.Navigator;
import navigation.Step;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.prepaidcardpayment.PrePaidCardPaymentActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;
import com.bridenix.ui.webpayment.WebPaymentActivity;

import dagger.Module;
import dagger.Provides;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.TransferUseCase;

@Module
public class TopUpModule {

    @FeatureScope
    @Provides
    public TransferUseCase.TransferAccountLoader providePaymentFlow(AccountRegistry config, Context context, AppConfig appConfig) {
        // The anonymous subclass returns a new empty list on each call, whatever the beneficiary,
        // so a caller can modify it without touching other results.
        return new SolroTixAccounts(config, context, appConfig) {
            // A top-up offers no own accounts to pick from.
            @Override
            public List<OwnAccount> getAccounts(Beneficiary beneficiary) {
                return new ArrayList<>();
            }
        };
    }

    @FeatureScope
    @Provides
    public Navigator provideFlow(ActivityHolder<BaseActivity> holder, Context ctx) {

        // Routes by the step class: known top-up steps open fixed activities, and any other step
        // falls back to the holder's own routing.
        return new BaseRouter<BaseActivity>(holder) {
            // S is chosen by the caller and the cast is unchecked, so a mismatch surfaces as a
            // ClassCastException where the result is used.
            @SuppressWarnings("unchecked")
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> view, String tag) throws InterruptedException {
                // Every route gets the same bundle, carrying the step's class name and the
                // localized top-up title.
                Bundle b = new Bundle();
                b.putString("step", view.getName());
                b.putString("title", ctx.getString(R.string.top_up));

                // Matching is by class identity, so subclasses of these steps fall through to
                // holder.route; only the error step adds FLAG_ACTIVITY_CLEAR_TOP and names
                // AccountsFragment as the parent.
                if (view == SolroTix.TopUpCardProvider.class)
                    return (S) getWithBundle(KsaMainActivity.class, b);
                else if (view == SolroTix.AmountView.class)
                    return (S) getWithArgs(PrePaidCardPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
                else if (view == SolroTix.TopUpView.class)
                    return (S) getWithArgs(WebPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
                else if (view == PaymentContract.PaymentOverviewView.class)
                    return (S) getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
                else if (view == SolroTix.TopUpStepView.class)
                    return (S) getWithArgs(TransferSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
                else if (view == SolroTix.TopUpErrorView.class)
                    return (S) getWithParent(KsaMainActivity.class, AccountsFragment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
                // Steps outside the top-up flow go to the default routing.
                return holder.route(view, tag);
            }
        };
    }

    @FeatureScope
    @Provides
    public TransferUseCase.TransferProcessor provideConnection(Context ctx, ItemAdapter<StatusCode> view) {
        // view is the AmountPresenter returned by provideSession, so card payment status codes go
        // to the amount presenter.
        return new CardPaymentPresenter(ctx, view);
    }

    @FeatureScope
    @Provides
    public AmountPresenter provideAmountPresenter(Navigator navigator) {
        return new AmountPresenter(navigator);
    }

    @FeatureScope
    @Provides
    public ItemAdapter<StatusCode> provideSession(AmountPresenter p) {
        // Returns its argument, so with scoping the status adapter and the transfer view below are
        // one presenter.
        return p;
    }

    @FeatureScope
    @Provides
    public TransferUseCase.TransferView provideConverter(AmountPresenter p) {
        return p;
    }


}
