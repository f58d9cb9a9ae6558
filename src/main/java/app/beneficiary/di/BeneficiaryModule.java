/*
 * Supplies the bindings of the beneficiary scope. One BeneficiaryConfirmUseCase, built around a
 * navigator, is handed out under three interfaces: item adapter, payment view and payment
 * recorder. The item adapter binding feeds the BeneficiaryEditUseCase that serves as payment
 * processor, so the processor also works through that one object. The navigator sends the two
 * beneficiary view steps to their activities and passes every other step to the activity holder.
 */
package app.beneficiary.di;

import android.os.Bundle;

import app.banking.StatusCode;
import app.beneficiary.usecase.BeneficiaryConfirmUseCase;
import app.beneficiary.usecase.BeneficiaryEditUseCase;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.payment.contract.BeneficiaryBaseContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;

import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

@dagger.Module
public class BeneficiaryModule {

    @Provides
    @ScopeQ
    public PayBeneficiary.PaymentProcessor provideListUseCase(ItemAdapter<StatusCode> repository) {
        // The repository received here is the confirm use case returned by provideRepository, so
        // the edit use case wraps that same object.
        return new BeneficiaryEditUseCase<>(repository);
    }

    @Provides
    @ScopeQ
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activity) {
        return new BaseRouter<BaseActivity>(activity) {

            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> key, String hint) throws InterruptedException {
                // The bundle carries the step's class name under "step", e.g.
                // app.payment.contract.BeneficiaryBaseContract$BeneficiaryReadView for the read
                // view; it is built even when the step falls through and is then dropped.
                Bundle bundle = new Bundle();
                bundle.putString("step", key.getName());

                // Keys are compared by identity, so only these exact classes are routed here; a
                // subtype of a view step falls through to the holder.
                if (key == BeneficiaryBaseContract.BeneficiaryReadView.class)
                    return getWithBundle(BeneficiaryDetailsActivity.class, bundle);

                if (key == BeneficiaryBaseContract.BeneficiaryUpdateView.class)
                    return getWithBundle(BeneficiariesActivity.class, bundle);

                // Steps without a screen of their own are left to the activity holder
                return activity.resolveScreen(key, hint);
            }
        };
    }

    @Provides
    @ScopeQ
    public BeneficiaryConfirmUseCase<Beneficiary> providePresenter(Navigator navigator) {
        return new BeneficiaryConfirmUseCase<>(navigator);
    }

    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideRepository(BeneficiaryConfirmUseCase<Beneficiary> presenter) {
        return presenter;
    }

    @Provides
    @ScopeQ
    public PayBeneficiary.PaymentView provideView(BeneficiaryConfirmUseCase<Beneficiary> presenter) {
        return presenter;
    }

    @Provides
    @ScopeQ
    public PayBeneficiary.PaymentRecorder provideSelect(BeneficiaryConfirmUseCase<Beneficiary> presenter) {
        return presenter;
    }
}
