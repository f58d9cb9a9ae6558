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

import bills.BillsContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.addbillsuccess.AddBillSuccessActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.bills.BillsActivity;
import com.morkim.tectonic.usecase.n_2;

import dagger.Module;
import dagger.Provides;

import config.AppConfig;

import lib.ibm.uc.AddBeneficiary;

import navigation.Navigator;
import navigation.Step;

@Module
public class AppModule {

    /**
     * One BillsPresenter per component. The next three provisions return this same object as
     * ItemAdapter, BeneficiaryPresenter and BeneficiaryValidator, so they share its state.
     */
    @Provides
    @FeatureScope
    public BillsPresenter provideBeneficiaryPresenter(Navigator navigator, AppConfig session, n_2<StatusCode> useCaseRunner) {
        return new BillsPresenter(navigator, session, useCaseRunner);
    }

    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideItemAdapter(BillsPresenter presenter) {
        return presenter;
    }

    @Provides
    @FeatureScope
    public AddBeneficiary.BeneficiaryPresenter provideAddBeneficiaryPresenter(BillsPresenter presenter) {
        return presenter;
    }

    @Provides
    @FeatureScope
    public AddBeneficiary.BeneficiaryValidator provideBeneficiaryValidator(BillsPresenter presenter) {
        return presenter;
    }

    @Provides
    @FeatureScope
    public AddBeneficiary.PayingAccountsChecker providePayingAccountsChecker(AccountRegistry accountRegistry, Context context) {
        return new BaseBeneficiaryPresenter(accountRegistry, context);
    }

    /**
     * Builds BillAddUseCase directly, so the data source's item adapter is the scoped
     * BillsPresenter.
     */
    @Provides
    @FeatureScope
    public AddBeneficiary.BeneficiaryDataSource provideBeneficiaryDataSource(AccountRegistry accountRegistry, ItemAdapter<StatusCode> presenter) {
        return new BillAddUseCase(accountRegistry, presenter);
    }

    /**
     * Maps step interfaces to screens. The requested interface's class name goes in the bundle
     * under "step". AddBillSuccessActivity is opened without that bundle. Any other type is passed
     * to holder.resolve.
     */
    @Provides
    @FeatureScope
    public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> interfaceType, String destination) throws InterruptedException {
                Bundle bundle = new Bundle();
                bundle.putString("step", interfaceType.getName());
                if (interfaceType == BillsContract.BeneficiaryPageView.class) {
                    return getWithBundle(BillsActivity.class, bundle);
                } else if (interfaceType == BillFlowContract.BillSource.class) {
                    return getWithBundle(BillPaymentSuccessActivity.class, bundle);
                } else if (interfaceType == BillsContract.BeneficiaryDetailView.class) {
                    return get(AddBillSuccessActivity.class);
                }
                return holder.resolve(interfaceType, destination);
            }
        };
    }
}
