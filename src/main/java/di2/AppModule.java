/*
 * Wires the beneficiary feature for Dagger. An activity holder yields a Navigator, and the
 * Navigator yields one BeneficiaryFlowUseCase. That single flow object is exposed both as the
 * ItemAdapter<StatusCode> and as the BeneficiaryView. The gateway is a DeleteBeneficiaryUseCase
 * built from the account registry and that same adapter, so within one component the view and the
 * gateway share one flow object.
 */
package di2;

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
import app.payment.contract.BeneficiaryPresenterContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bendelete.DeleteBeneficiaryActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.BeneficiaryUseCase;

@Module
public class AppModule {

    /**
     * The service passed in here is the flow use case returned by provideService, not a separate
     * adapter.
     */
    @FeatureScope
    @Provides
    public BeneficiaryUseCase.BeneficiaryGateway provideRequest(
        AccountRegistry configuration,
        ItemAdapter<StatusCode> service
    ) {
        return new DeleteBeneficiaryUseCase<>(configuration, service);
    }

    @FeatureScope
    @Provides
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityProvider) {
        // Unlisted steps fall through to the holder's getOrCreate together with msg; the three
        // mapped steps ignore msg and carry only the bundle.
        return new BaseRouter<BaseActivity>(activityProvider) {
            // Maps each flow step to the screen that shows it
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> next, String msg) throws InterruptedException {
                // Each mapped screen gets the step's class name under "step". For example,
                // resolving BeneficiarySupplier gives a bundle with step set to that class name
                // and alias set to true.
                Bundle bundle = new Bundle();
                bundle.putString("step", next.getName());
                if (next == BeneficiaryPresenterContract.BeneficiaryEditor.class) {
                    // Only the editor screen opens with FLAG_ACTIVITY_SINGLE_TOP, and it gets no
                    // alias flag.
                    return getWithArgs(DeleteBeneficiaryActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,bundle);
                } else if (next == BeneficiaryPresenterContract.BeneficiarySupplier.class) {
                    bundle.putBoolean("alias", true);
                    return getWithBundle(BeneficiariesActivity.class,bundle);
                } else if (next == BeneficiaryPresenterContract.BeneficiarySaveView.class) {
                    bundle.putBoolean("alias", true);
                    return getWithBundle(BeneficiariesActivity.class, bundle);
                } else {
                    return activityProvider.getOrCreate(next, msg);
                }
            }
        };
    }

    @FeatureScope
    @Provides
    public BeneficiaryFlowUseCase provideFactory(Navigator activityProvider) {
        return new BeneficiaryFlowUseCase<>(activityProvider);
    }

    /**
     * Returns the flow use case itself under another type. Because this method and provideHandler
     * both receive the scoped instance, neither one creates a new object.
     */
    @FeatureScope
    @Provides
    public ItemAdapter<StatusCode> provideService(BeneficiaryFlowUseCase model) {
        return model;
    }

    @FeatureScope
    @Provides
    public BeneficiaryUseCase.BeneficiaryView provideHandler(BeneficiaryFlowUseCase router) {
        return router;
    }
}
