/*
 * Supplies the feature's scoped objects: a navigator that maps some beneficiary steps to fixed
 * screens, one BeneficiaryFlowUseCase built on that navigator, and a BillRemover gateway. The same
 * flow object is handed out as both the repository and the view, so those two bindings share
 * state.
 */
package app.inject.feature;

import android.content.Intent;
import android.os.Bundle;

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

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bendelete.DeleteBeneficiaryActivity;
import com.bridenix.ui.bills.BillsActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.BeneficiaryUseCase;

@Module
public class FeatureModule
{
    @Provides
    @ScopeQ
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activity){
        // Steps are compared by class identity, so a subclass of a listed step falls through to
        // findNavigator.
        return new BaseRouter<BaseActivity>(activity){
            @Override
            public
            <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String storageId) throws InterruptedException {
                Bundle params = new Bundle();

                // this tell the target which step it is handling
                params.putString("step",step.getName());

                if(step == BeneficiaryPresenterContract.BeneficiaryEditor.class)
                    return this.getWithArgs(DeleteBeneficiaryActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,params);
                // Supplier and save-view steps open the same screen with the same bundle; a
                // supplier step, for example, yields step set to its class name and alias set to
                // true.
                if(step == BeneficiaryPresenterContract.BeneficiarySupplier.class){
                    params.putBoolean("alias",true);
                    return this.getWithBundle(BillsActivity.class, params);
                }
                if(step == BeneficiaryPresenterContract.BeneficiarySaveView.class) {
                    params.putBoolean("alias",true);
                    return this.getWithBundle(BillsActivity.class, params);
                }

                // other steps are resolved by the activity holder
                return activity.findNavigator(step,storageId);
            }
        };
    }

    @Provides @ScopeQ
    public BeneficiaryUseCase.BeneficiaryGateway provideHandler(AccountRegistry accounts, ItemAdapter<StatusCode> repository)
    {
        return new BillRemover(accounts,repository);
    }

    @Provides @ScopeQ
    public BeneficiaryFlowUseCase provideCache(Navigator nav)
    {
        return new BeneficiaryFlowUseCase<>(nav);
    }

    @Provides @ScopeQ
    public ItemAdapter<StatusCode> provideRepository(BeneficiaryFlowUseCase cache){
        // Returns the argument unchanged, so with scoping the repository is the same object as the
        // cache.
        return cache;
    }

    @Provides @ScopeQ
    public BeneficiaryUseCase.BeneficiaryView provideListener(BeneficiaryFlowUseCase cache)
    {
        return cache;
    }
}
