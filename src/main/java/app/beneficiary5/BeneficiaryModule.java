/*
 * Dagger module for the beneficiary flow, with every binding in @ScopeQ. One BeneficiaryPresenter,
 * built over a custom Navigator, is returned unchanged as the PaymentView, the PaymentRecorder and
 * the ItemAdapter. A BeneficiaryUpdater built from a Context serves as the PaymentProcessor. The
 * Navigator routes three beneficiary contract steps to fixed activities and hands every other step
 * to the activity holder.
 */
package app.beneficiary5;

import android.content.Context;
import android.os.Bundle;

import app.banking.StatusCode;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.core.ScopeQ;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BeneficiaryAliasContract;
import app.payment.contract.BeneficiaryBaseContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.PayBeneficiary;

@Module
public class BeneficiaryModule {


    @Provides
    @ScopeQ
    public PayBeneficiary.PaymentProcessor provideUpdateStep(Context context) {
        // A new updater per call here; the component's scope keeps a single one.
        return new BeneficiaryUpdater(context);
    }

    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideAdapter(BeneficiaryPresenter presenter) {
        // The adapter is the presenter itself, so list updates and payment steps share one
        // object's state.
        return presenter;
    }

    @Provides
    @ScopeQ
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activity) {
        return new BaseRouter<BaseActivity>(activity) {

            // Beneficiary steps open their screen with the step class name; any other step goes to the holder.
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> key, String argument) throws InterruptedException {
                S subRouter;
                // The bundle reaches a screen only in the three matched branches; the fallback
                // passes the raw argument to the holder instead. For example, key
                // BeneficiaryAliasContract.AliasView puts that class's full name under "step" and
                // opens BeneficiaryDetailsActivity.
                Bundle bundle = new Bundle();
                bundle.putString("step", key.getName());

                // Keys are compared by identity, so a subtype of one of these contract classes
                // does not match and goes to the fallback.
                if (key == BeneficiaryAliasContract.AliasView.class) {
                    subRouter = getWithBundle(BeneficiaryDetailsActivity.class, bundle);
                } else if (key == BeneficiaryBaseContract.BeneficiaryReadView.class) {
                    subRouter = getWithBundle(BeneficiaryDetailsActivity.class, bundle);
                } else if (key == BeneficiaryBaseContract.BeneficiaryUpdateView.class) {
                    // The update view opens BeneficiariesActivity, while the alias and read views
                    // both open BeneficiaryDetailsActivity.
                    subRouter = getWithBundle(BeneficiariesActivity.class, bundle);
                } else {
                    return activity.getOrCreate(key, argument);
                }
                return subRouter;
            }
        };
    }

    @Provides
    @ScopeQ
    public PayBeneficiary.PaymentView provideStepBinding(BeneficiaryPresenter stepPresenter) {
        return stepPresenter;
    }

    @Provides
    @ScopeQ
    public BeneficiaryPresenter provideStepPresenter(Navigator session) {
        // The presenter is scoped, so the view, recorder and adapter bindings all receive this one
        // instance per component.
        return new BeneficiaryPresenter(session);
    }

    @Provides
    @ScopeQ
    public PayBeneficiary.PaymentRecorder provideStepHolder(BeneficiaryPresenter presenter) {
        return presenter;
    }
}
