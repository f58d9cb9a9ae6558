/*
 * Declares how the bill feature's objects are built. It provides a Navigator that routes two
 * contract steps to the bills list and bill details screens, and one
 * BeneficiaryConfirmUseCase<Beneficiary> on that navigator. That presenter is exposed as
 * ItemAdapter, PaymentView and PaymentRecorder, and a BillPaymentUseCase processor is built on the
 * adapter. Every binding is @FeatureScope, so a component keeps one of each.
 */
package app.bill;

import android.os.Bundle;

import app.banking.StatusCode;
import app.beneficiary.usecase.BeneficiaryConfirmUseCase;
import app.billing.usecase.BillPaymentUseCase;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BeneficiaryBaseContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ui.bills.BillsActivity;

import dagger.Provides;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

@dagger.Module
public class BillModule {

    @FeatureScope
    @Provides
    public PayBeneficiary.PaymentProcessor provideBillAdapter(ItemAdapter<StatusCode> adapter) {
        // The adapter received here is, in this module, the confirm presenter returned by
        // provideListView.
        return new BillPaymentUseCase(adapter);
    }

    @FeatureScope
    @Provides
    public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
        // Maps the bill flow steps to their activities; other steps go to the holder
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(final Class<? extends Step> step, final String tag) throws InterruptedException {
                // A fresh Bundle per resolve stores the step class's fully qualified name under
                // "step". Unlike the beneficiary router, no "alias" key or intent flag is set.
                final Bundle bundle = new Bundle();
                bundle.putString("step", step.getName());

                // Steps match by class identity: the update view opens the bills list and the read
                // view opens the details screen.
                if (step == BeneficiaryBaseContract.BeneficiaryUpdateView.class) {
                    return (S) getWithBundle(BillsActivity.class, bundle);
                } else if (step == BeneficiaryBaseContract.BeneficiaryReadView.class) {
                    return (S) getWithBundle(BillDetailsActivity.class, bundle);
                } else {
                    // Any other step is delegated to the holder with the original tag, and the
                    // bundle is not used.
                    return (S) holder.route(step, tag);
                }
            }
        };
    }

    @FeatureScope
    @Provides
    public BeneficiaryConfirmUseCase<Beneficiary> provideBeneficiaryPresenter(Navigator navigator) {
        return new BeneficiaryConfirmUseCase<>(navigator);
    }

    @FeatureScope
    @Provides
    public ItemAdapter<StatusCode> provideListView(BeneficiaryConfirmUseCase<Beneficiary> presenter) {
        // Returns the presenter itself. This binding and the two below only narrow its type, so
        // all three share the one scoped instance.
        return presenter;
    }

    @FeatureScope
    @Provides
    public PayBeneficiary.PaymentView provideBeneficiaryCallback(BeneficiaryConfirmUseCase<Beneficiary> presenter) {
        return presenter;
    }

    @FeatureScope
    @Provides
    public PayBeneficiary.PaymentRecorder provideBillPresenter(BeneficiaryConfirmUseCase<Beneficiary> presenter) {
        return presenter;
    }
}
