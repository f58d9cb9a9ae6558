/*
 * Supplies the beneficiary flow objects: one BeneficiaryFlowUseCase presenter, built on a
 * Navigator, serves as both the view and the item adapter. The gateway is a BillRemover fed that
 * adapter and the account registry. The Navigator is a BaseRouter that sends three beneficiary
 * step types to fixed activities and passes every other step to the activity holder.
 */
package app.di9;

import android.content.Intent;
import android.os.Bundle;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bendelete.DeleteBeneficiaryActivity;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ui.bills.BillsActivity;

import dagger.Module;
import dagger.Provides;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import app.bill2.BillRemover;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BeneficiaryPresenterContract;

import lib.ibm.uc.BeneficiaryUseCase;

@Module
public class UseCaseModule {

    @Provides
    @ScopeQ
    public BeneficiaryUseCase.BeneficiaryGateway provideGateway(final AccountRegistry accountRegistry
            , final ItemAdapter<StatusCode> itemAdapter) {
        return new BillRemover(accountRegistry, itemAdapter);
    }


    @Provides
    @ScopeQ
    public BeneficiaryUseCase.BeneficiaryView provideView(BeneficiaryFlowUseCase presenter) {
        // Returns the presenter itself, so the view and the item adapter are the same object.
        return presenter;
    }


    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideItemAdapter(BeneficiaryFlowUseCase presenter) {
        return presenter;
    }


    @Provides
    @ScopeQ
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityNavigator) {
        return new BaseRouter<BaseActivity>(activityNavigator) {
            @Override
            public <S extends ScreenNavigator> S resolve(final Class<? extends Step> step, String tag) throws InterruptedException {
                Bundle bundle = new Bundle();
                // The bundle carries the step's fully qualified class name under "step" for every
                // mapped branch.
                bundle.putString("step", step.getName());
                // Steps are matched by Class identity, so a subtype of one of these step
                // interfaces falls through to the fallback.
                if (step == BeneficiaryPresenterContract.BeneficiaryEditor.class) {
                    // The editor step opens with FLAG_ACTIVITY_SINGLE_TOP and only the step name
                    // in its bundle.
                    return getWithArgs(DeleteBeneficiaryActivity.class
                            , Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                } else if (step == BeneficiaryPresenterContract.BeneficiarySupplier.class) {
                    // The supplier and save steps both add alias=true alongside the step name.
                    bundle.putBoolean("alias", true);
                    return getWithBundle(BillDetailsActivity.class, bundle);
                } else if (step == BeneficiaryPresenterContract.BeneficiarySaveView.class) {
                    bundle.putBoolean("alias", true);
                    return getWithBundle(BillsActivity.class, bundle);
                } else {
                    // The bundle built above is dropped here; the holder resolves the screen from
                    // the step class and tag alone.
                    return activityNavigator.getScreen(step, tag);
                }
            }
        };
    }


    @Provides
    @ScopeQ
    public BeneficiaryFlowUseCase providePresenter(final Navigator navigator) {
        return new BeneficiaryFlowUseCase(navigator);
    }

}
