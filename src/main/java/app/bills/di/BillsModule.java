/*
 * Declares the bills bindings: a router over the activity holder, one BeneficiaryConfirmUseCase
 * built on that router, and a BillPaymentUseCase built on the store. The store is exposed as three
 * interfaces. Each binding is @ScopeQ, which the component turns into one cached instance per
 * component.
 */
package app.bills.di;

import android.os.Bundle;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bills.BillsActivity;

import dagger.Module;
import dagger.Provides;

import app.mvp.ItemAdapter;

import app.banking.StatusCode;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import app.billing.usecase.BillPaymentUseCase;

import app.core.ScopeQ;

import app.lifecycle.ActivityHolder;

import app.lifecycle.BaseRouter;

import app.lifecycle.ScreenNavigator;

import app.payment.contract.BeneficiaryBaseContract;

import navigation.Navigator;

import navigation.Step;

import lib.ibm.model.Beneficiary;

import lib.ibm.uc.PayBeneficiary;

@Module
public class BillsModule {

    @Provides
    @ScopeQ
    public Navigator provideRouter(final ActivityHolder<BaseActivity> holder) {
        // Beneficiary read and update steps both open BillsActivity with a bundle holding the
        // step's binary class name, for example
        // "app.payment.contract.BeneficiaryBaseContract$BeneficiaryUpdateView". identity is
        // ignored for those two steps. Every other step goes to holder.find, and the bundle built
        // first is then left unused.
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String identity) throws InterruptedException {
                Bundle bundle = new Bundle();
                bundle.putString("step", step.getName());
                if (step == BeneficiaryBaseContract.BeneficiaryReadView.class) {
                    return getWithBundle(BillsActivity.class, bundle);
                }
                if (step == BeneficiaryBaseContract.BeneficiaryUpdateView.class) {
                    return getWithBundle(BillsActivity.class, bundle);
                }
                return holder.find(step, identity);
            }
        };
    }

    @Provides
    @ScopeQ
    public BeneficiaryConfirmUseCase<Beneficiary> provideBeneficiaryStore(Navigator router) {
        return new BeneficiaryConfirmUseCase<Beneficiary>(router);
    }

    /**
     * This and the next two providers return the store itself, so repository, presenter and view
     * are one shared object with shared state.
     */
    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideRepository(BeneficiaryConfirmUseCase<Beneficiary> store) {
        return store;
    }

    @Provides
    @ScopeQ
    public PayBeneficiary.PaymentView providePresenter(BeneficiaryConfirmUseCase<Beneficiary> store) {
        return store;
    }

    @Provides
    @ScopeQ
    public PayBeneficiary.PaymentRecorder provideView(BeneficiaryConfirmUseCase<Beneficiary> store) {
        return store;
    }

    /**
     * The processor wraps the repository binding, which is that same store.
     */
    @Provides
    @ScopeQ
    public PayBeneficiary.PaymentProcessor provideAdapter(ItemAdapter<StatusCode> store) {
        return new BillPaymentUseCase(store);
    }

}
