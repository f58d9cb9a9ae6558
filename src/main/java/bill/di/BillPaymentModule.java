/*
 * Dagger bindings for the bill payment feature: one BillPresenter, built with the router, is
 * exposed as repository, view and recorder, and the payment processor wraps that repository. The
 * router sends two contract steps to fixed activities and leaves every other step to the activity
 * holder.
 */
package bill.di;

import android.content.Intent;
import android.os.Bundle;

import app.banking.StatusCode;
import app.billing3.PayBillUseCase;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.payment.contract.BeneficiaryBaseContract;
import app.payment.contract.BeneficiaryNameContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.benalias.EditAliasActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.PayBeneficiary;

@Module
public class BillPaymentModule {

    @Provides @FeatureScope
    public PayBeneficiary.PaymentProcessor provideUseCase(ItemAdapter<StatusCode> repository) {
        return new PayBillUseCase(repository);
    }

    @Provides @FeatureScope
    public Navigator provideRouter(ActivityHolder<BaseActivity> activityHolder) {
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S  resolve(Class<? extends Step> target, String actionName) throws InterruptedException {
                Bundle bundle = new Bundle();
                bundle.putString("step", target.getName());

                // Targets are matched by exact Class identity, so subclasses of these steps fall
                // through to getOrCreate; the name editor opens single-top, so an instance already
                // on top is reused.
                if (target == BeneficiaryNameContract.NameEditor.class)
                    return getWithArgs(EditAliasActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                else if (target == BeneficiaryBaseContract.BeneficiaryReadView.class)
                    return getWithBundle(BillPaymentSuccessActivity.class, bundle);

                return activityHolder.getOrCreate(target, actionName);
            }
        };
    }

    @Provides @FeatureScope
    public BillPresenter providePresenter (Navigator navigator) {
        return new BillPresenter(navigator);
    }

    /**
     * All three bindings below return the presenter unchanged, so their scoped results are the
     * same object.
     */
    @Provides @FeatureScope
    public ItemAdapter<StatusCode> provideRepository(BillPresenter presenter) {
        return presenter;
    }

    @Provides @FeatureScope
    public PayBeneficiary.PaymentView provideView(BillPresenter presenter) {
        return presenter;
    }

    @Provides @FeatureScope
    public PayBeneficiary.PaymentRecorder provideListener(BillPresenter presenter) {
        return presenter;
    }
}
