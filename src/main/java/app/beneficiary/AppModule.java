/*
 * Wires the beneficiary feature. One shared presenter object is exposed under several interfaces,
 * and the data source and paying-accounts checker are built from the activity's account registry.
 * The navigator maps certain step interfaces to concrete activities. Every provision is
 * feature-scoped, so a component hands out at most one instance of each, and the data source
 * receives that same presenter object as its item adapter.
 */
package app.beneficiary;

import android.content.Context;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.add.BaseBeneficiaryPresenter;
import app.billing.flow.BillFlowContract;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;

import app.payment.contract.BeneficiaryContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.addbillsuccess.AddBillSuccessActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.bills.BillsActivity;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.Module;
import dagger.Provides;

import config.AppConfig;

import lib.ibm.uc.AddBeneficiary;

import navigation.Navigator;
import navigation.Step;

@Module
public class AppModule {

    /**
     * One BeneficiaryPresenter per component. The next three provisions return this same object as
     * ItemAdapter, BeneficiaryPresenter and BeneficiaryValidator, so they share its state.
     */
    @Provides
    @FeatureScope
    public BeneficiaryPresenter provideBeneficiaryPresenter(Navigator navigator, AppConfig session, UseCaseRunner<StatusCode> useCaseRunner) {
        return new BeneficiaryPresenter(navigator, session, useCaseRunner);
    }

    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideItemAdapter(BeneficiaryPresenter presenter) {
        return presenter;
    }

    @Provides
    @FeatureScope
    public AddBeneficiary.BeneficiaryPresenter provideAddBeneficiaryPresenter(BeneficiaryPresenter presenter) {
        return presenter;
    }

    @Provides
    @FeatureScope
    public AddBeneficiary.BeneficiaryValidator provideBeneficiaryValidator(BeneficiaryPresenter presenter) {
        return presenter;
    }

    @Provides
    @FeatureScope
    public AddBeneficiary.PayingAccountsChecker providePayingAccountsChecker(AccountRegistry accountRegistry, Context context) {
        // A BaseBeneficiaryPresenter separate from the shared BeneficiaryPresenter is created
        // here, so the checker does not share the presenter's state.
        return new BaseBeneficiaryPresenter(accountRegistry, context);
    }

    /**
     * Builds BillAddUseCase directly, so the data source's item adapter is the scoped
     * BeneficiaryPresenter.
     */
    @Provides
    @FeatureScope
    public AddBeneficiary.BeneficiaryDataSource provideBeneficiaryDataSource(AccountRegistry accountRegistry, ItemAdapter<StatusCode> presenter) {
        return new BillAddUseCase(accountRegistry, presenter);
    }

    @Provides
    @FeatureScope
    public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> interfaceType, String destination) throws InterruptedException {
                // The bundle carries the step interface's full class name under "step". It is
                // built on every call, but only the first two branches pass it on. Example:
                // resolving BillFlowContract.BillSource opens BillPaymentSuccessActivity with
                // "step" set to that interface's name.
                Bundle bundle = new Bundle();
                bundle.putString("step", interfaceType.getName());
                // Routing is decided by exact Class identity, so a sub-interface of one of the
                // matched steps is not matched and falls through to the holder.
                if (interfaceType == BeneficiaryContract.BeneficiaryConsumer.class) {
                    return getWithBundle(BillsActivity.class, bundle);
                } else if (interfaceType == BillFlowContract.BillSource.class) {
                    return getWithBundle(BillPaymentSuccessActivity.class, bundle);
                } else if (interfaceType == BeneficiaryContract.BeneficiaryDetailView.class) {
                    return get(AddBillSuccessActivity.class);
                }
                // Any other step type is resolved by the activity holder itself, with the original
                // destination.
                return holder.resolve(interfaceType, destination);
            }
        };
    }
}
