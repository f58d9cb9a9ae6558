/*
 * Dagger bindings for the bill flow, all in @UseCaseScope. One BeneficiaryCreateUseCase is built
 * around a router-backed Navigator and then handed out under three roles: item adapter, payment
 * view and payment recorder. The payment processor is a PayBillUseCase wrapped around that same
 * adapter, so the processor and the screens work through one interactor object.
 */
package app.di.bill;

import android.content.Intent;
import android.os.Bundle;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.benalias.EditAliasActivity;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ui.bills.BillsActivity;

import dagger.Provides;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.billing3.PayBillUseCase;
import app.core.UseCaseScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.payment.contract.BeneficiaryNameContract;
import app.payment.contract.BeneficiaryBaseContract;
import navigation.Navigator;
import navigation.Step;
import lib.ibm.model.Bill;
import lib.ibm.uc.PayBeneficiary;

@dagger.Module
public class BillModule {

    @Provides
    @UseCaseScope
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String tag) throws InterruptedException {
                // The bundle records the requested step's binary class name under "step", for
                // example app.payment.contract.BeneficiaryBaseContract$BeneficiaryReadView for the
                // read view.
                Bundle bundle = new Bundle();
                bundle.putString("step", step.getName());
                // Steps of this flow are hosted by their own activities; others go to the holder
                if(step == BeneficiaryNameContract.NameView.class) {
                    // Only the name step is given Intent.FLAG_ACTIVITY_SINGLE_TOP; the other two
                    // activities are requested with the bundle alone.
                    return getWithArgs(EditAliasActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                } else if(step == BeneficiaryBaseContract.BeneficiaryReadView.class) {
                    return getWithBundle(BillDetailsActivity.class, bundle);
                } else if(step == BeneficiaryBaseContract.BeneficiaryUpdateView.class) {
                    return getWithBundle(BillsActivity.class, bundle);
                }
                // Unmatched steps ignore the bundle and are looked up or created by the activity
                // holder with the caller's tag.
                return activityHolder.getOrCreate(step, tag);
            }
        };
    }

    @Provides
    @UseCaseScope
    public BeneficiaryCreateUseCase<Bill> provideBillInteractor(Navigator navigation) {
        return new BeneficiaryCreateUseCase<>(navigation);
    }

    @Provides
    @UseCaseScope
    public ItemAdapter<StatusCode> provideBillSource(BeneficiaryCreateUseCase<Bill> interactor) {
        // Returns the scoped interactor itself rather than a new object; provideBillUseCase then
        // receives it as its source.
        return interactor;
    }


    @Provides
    @UseCaseScope
    public PayBeneficiary.PaymentView providePresenter(BeneficiaryCreateUseCase<Bill> interactor) {
        return interactor;
    }

    @Provides
    @UseCaseScope
    public PayBeneficiary.PaymentRecorder provideBillController(BeneficiaryCreateUseCase<Bill> interactor) {
        return interactor;
    }

    @Provides
    @UseCaseScope
    public PayBeneficiary.PaymentProcessor provideBillUseCase(ItemAdapter<StatusCode> source) {
        return new PayBillUseCase(source);
    }
}
