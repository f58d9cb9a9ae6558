/*
 * Declares how the beneficiary feature's objects are built. It provides a Navigator that routes
 * three contract steps to screens and one BeneficiaryFlowUseCase built on that navigator. That
 * same presenter is exposed as both ItemAdapter<StatusCode> and BeneficiaryView. A
 * DeleteBeneficiaryUseCase gateway is built from the account registry and that adapter. Every
 * binding is @FeatureScope, so one component holds one instance of each.
 */
package app.beneficiary3;

import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import app.beneficiary.usecase2.DeleteBeneficiaryUseCase;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BeneficiaryPresenterContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bendelete.DeleteBeneficiaryActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;

import dagger.Provides;

import lib.ibm.uc.BeneficiaryUseCase;

@dagger.Module
public class BeneficiaryModule {
    @FeatureScope
    @Provides
    public BeneficiaryUseCase.BeneficiaryGateway provideListAdapter(AccountRegistry service, ItemAdapter<StatusCode> adapter) {
        // The adapter received here is, in this module, the flow presenter returned by
        // provideListView.
        return new DeleteBeneficiaryUseCase<>(service, adapter);
    }

    @FeatureScope
    @Provides
    public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
        // Maps the beneficiary flow steps to their activities; other steps go to the holder
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(final Class<? extends Step> step, final String tag) throws InterruptedException {
                // A fresh Bundle per resolve holds the step class's fully qualified name under
                // "step". The same bundle goes to whichever of the three screens is chosen, and it
                // is unused when the step falls through to the holder.
                final Bundle bundle = new Bundle();
                bundle.putString("step", step.getName());

                // Steps are matched by class identity, so a subclass or subinterface of a listed
                // step is not matched and goes to the holder.
                if (step == BeneficiaryPresenterContract.BeneficiaryEditor.class) {
                    // The editor step opens its screen with FLAG_ACTIVITY_SINGLE_TOP, so an
                    // instance already at the top of the task is reused rather than stacked.
                    return (S) getWithArgs(DeleteBeneficiaryActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                } else if (step == BeneficiaryPresenterContract.BeneficiarySupplier.class) {
                    // Only the supplier and save-view steps add "alias" = true; the editor step
                    // leaves that key unset.
                    bundle.putBoolean("alias", true);
                    return (S) getWithBundle(BeneficiaryDetailsActivity.class, bundle);
                } else if (step == BeneficiaryPresenterContract.BeneficiarySaveView.class) {
                    bundle.putBoolean("alias", true);
                    return (S) getWithBundle(BeneficiariesActivity.class, bundle);
                } else {
                    // Any other step is delegated to the holder together with the original tag;
                    // the three mapped branches ignore the tag.
                    return (S) holder.route(step, tag);
                }
            }
        };
    }

    @FeatureScope
    @Provides
    public BeneficiaryFlowUseCase provideListPresenter(Navigator navigator) {
        return new BeneficiaryFlowUseCase<>(navigator);
    }

    @FeatureScope
    @Provides
    public ItemAdapter<StatusCode> provideListView(BeneficiaryFlowUseCase presenter) {
        // Returns the presenter itself; the binding only narrows its type, so the list view and
        // the callback are this one scoped instance.
        return presenter;
    }

    @FeatureScope
    @Provides
    public BeneficiaryUseCase.BeneficiaryView provideListCallback(BeneficiaryFlowUseCase presenter) {
        return presenter;
    }
}
