/*
 * Provides the top-up feature's bindings: a navigator that maps each flow step to an activity, an
 * account loader that returns no accounts, a card payment processor, and one AmountPresenter. Each
 * binding is feature-scoped, so the generated component creates it once. Dependencies fix the
 * creation order: the navigator before the presenter, the presenter before the repository, and the
 * repository before the card processor.
 */
package di;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.prepaidcardpayment.PrePaidCardPaymentActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;
import com.bridenix.ui.webpayment.WebPaymentActivity;

import config.AppConfig;

import app.core.FeatureScope;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.TransferUseCase;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import app.mvp.ItemAdapter;

import navigation.Navigator;
import navigation.Step;

import app.presenter.CardPaymentPresenter;

import app.topup.SolroTixAccounts;

@dagger.Module
public class TopUpModule {

    @Provides
    @FeatureScope
    public Navigator provideFlowNavigator(ActivityHolder<BaseActivity> cerberus,
                                   Context context) {
        return new BaseRouter<BaseActivity>(cerberus) {
            // Maps each top-up step to the activity that shows it
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> clazz,
                                                         String tag) throws InterruptedException {
                // Every mapped screen receives the same bundle, holding the step's class name
                // under "step" and the localized top-up title under "title".
                Bundle b = new Bundle();
                b.putString("step", clazz.getName());
                b.putString("title", context.getString(R.string.top_up));

                // Steps are matched by exact class identity, so a subtype of a listed step falls
                // through to the holder's generic lookup. The card-provider step opens the main
                // activity with only the bundle and without the single-top flag.
                if (clazz == SolroTix.TopUpCardProvider.class) {
                    return getWithBundle(KsaMainActivity.class, b);
                }
                else if (clazz == SolroTix.AmountView.class) {
                    return getWithArgs(PrePaidCardPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            b);
                }
                else if (clazz == SolroTix.TopUpView.class) {
                    return getWithArgs(WebPaymentActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
                }
                else if (clazz == PaymentContract.PaymentOverviewView.class) {
                    return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
                }
                else if (clazz == SolroTix.TopUpStepView.class) {
                    return getWithArgs(TransferSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
                }
                else if (clazz == SolroTix.TopUpErrorView.class) {
                    // The error step also goes back to the main activity, so card-provider and
                    // error steps share one destination.
                    return getWithBundle(KsaMainActivity.class, b);
                }
                else {
                    // Unmapped steps are resolved by the activity holder using the tag; the bundle
                    // built above is not passed on.
                    return cerberus.getOrCreate(clazz, tag);
                }
            }
        };
    }

    @Provides
    @FeatureScope
    public TransferUseCase.TransferAccountLoader provideTransaction(AccountRegistry registry, Context context, AppConfig appConfig) {
        return new SolroTixAccounts(registry, context, appConfig) {
            @Override
            public List<OwnAccount> getAccounts(Beneficiary beneficiary) {
                return new ArrayList<>();
            }
        };
    }

    @Provides
    @FeatureScope
    public TransferUseCase.TransferProcessor provideCardService(Context context, ItemAdapter<StatusCode> repository) {
        return new CardPaymentPresenter(context, repository);
    }

    @Provides
    @FeatureScope
    public AmountPresenter provideTopUpPresenter(Navigator navigator) {
        return new AmountPresenter(navigator);
    }

    // The presenter also serves as the amount repository and the transfer view
    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideAmountRepository(AmountPresenter presenter) {
        return presenter;
    }

    /**
     * The scope caching upstream holds a single presenter, so this binding adds no new instance.
     */
    @Provides
    @FeatureScope
    public TransferUseCase.TransferView provideValidator(AmountPresenter presenter) {
        return presenter;
    }
}
