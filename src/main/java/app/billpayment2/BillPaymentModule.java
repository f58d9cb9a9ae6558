/*
 * Wires the bill-payment feature. Within one component, a single feature-scoped
 * BeneficiaryPresenter is exposed as the step adapter, the beneficiary presenter and the
 * validator. The AddBillManager built here gets that adapter, so its removeItem and addItem calls
 * reach the presenter's onSuccess and onCancel on the bill-source step. The navigator sends the
 * two bill-flow steps to their own activities and hands every other step to the activity holder.
 */
package app.billpayment2;

import android.content.Context;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.billing.flow.BillFlowContract;

import config.AppConfig;

import app.core.FeatureScoped;

import navigation.Navigator;
import navigation.Step;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import app.mvp.ItemAdapter;

import app.payment.contract.BeneficiaryContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.addbillsuccess.AddBillSuccessActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.AddBeneficiary;

@Module
public class BillPaymentModule {

    @Provides
    @FeatureScoped
    public ItemAdapter<StatusCode> provideRepository(final BeneficiaryPresenter repository) {
        return repository;
    }

    @Provides
    @FeatureScoped
    public AddBeneficiary.BeneficiaryPresenter provideReceipt(final BeneficiaryPresenter receipt) {
        return receipt;
    }

    @Provides
    @FeatureScoped
    public AddBeneficiary.BeneficiaryValidator provideObserver(final BeneficiaryPresenter observer) {
        return observer;
    }

    @Provides
    @FeatureScoped
    public BeneficiaryPresenter providePresenter(final Navigator navigator, final AppConfig ai, final UseCaseRunner<StatusCode> useCase) {
        return new BeneficiaryPresenter(navigator, ai, useCase);
    }

    @Provides
    @FeatureScoped
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityNavigator) {
        // Matching uses Class identity, so only the exact contract classes are redirected, not
        // their subtypes.
        return new BaseRouter<BaseActivity>(activityNavigator) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> component, String key) throws InterruptedException {
                Bundle params = new Bundle();
                // The bundle is built on every call, but only the BillSource branch passes it on.
                // The detail-view branch opens AddBillSuccessActivity without it.
                params.putString("step", component.getName());
                if (component == BillFlowContract.BillSource.class) {
                    return getWithBundle(BillPaymentSuccessActivity.class, params);
                } else if (component == BeneficiaryContract.BeneficiaryDetailView.class) {
                    return get(AddBillSuccessActivity.class);
                }
                // Any step other than the two handled above is created or reused by the activity
                // holder under the given key.
                return activityNavigator.getOrCreate(component, key);
            }
        };
    }

    @Provides
    @FeatureScoped
    public AddBeneficiary.BeneficiaryDataSource provideBillManager(final AccountRegistry biller, final ItemAdapter<StatusCode> transactor) {
        return new AddBillManager(biller, transactor);
    }

    @Provides
    @FeatureScoped
    public AddBeneficiary.PayingAccountsChecker provideBillPaymentListener(final AccountRegistry biller, final Context context) {
        return new BillPaymentListener(biller, context);
    }

}
