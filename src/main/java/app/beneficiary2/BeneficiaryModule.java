/*
 * Declares how the beneficiary feature's objects are made: a navigator over the activity holder,
 * and one BeneficiaryConfirmUseCase built from that navigator. Three bindings return that same use
 * case as the view, the recorder and the state store. The payment processor is a new
 * BeneficiaryEditUseCase wrapped around the state store.
 */
package app.beneficiary2;

import android.os.Bundle;

import app.banking.StatusCode;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;

import app.payment.contract.BeneficiaryBaseContract;

import app.core.FeatureScope;

import dagger.Module;
import dagger.Provides;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import app.mvp.ItemAdapter;

import navigation.Navigator;
import navigation.Step;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;
import app.beneficiary.usecase.BeneficiaryEditUseCase;

@Module
public class BeneficiaryModule
{
    @Provides
    @FeatureScope
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activity) {
        return new BaseRouter<BaseActivity>(activity) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String target) throws InterruptedException {
                Bundle args = new Bundle();
                args.putString("step", step.getName());
                if (step == BeneficiaryBaseContract.BeneficiaryReadView.class) {
                    return getWithBundle(BeneficiariesActivity.class, args);
                }
                if (step == BeneficiaryBaseContract.BeneficiaryUpdateView.class) {
                    return getWithBundle(BeneficiariesActivity.class, args);
                }
                else {
                    return activity.getOrCreate(step, target);
                }
            }
        };
    }

    /**
     * Makes no new object: the recorder is the use case itself, so under feature scope it is the
     * same instance as the view and the state store.
     */
    @Provides
    @FeatureScope
    public PayBeneficiary.PaymentRecorder provideValidator(BeneficiaryConfirmUseCase<Beneficiary> uc)
    {
        return uc;
    }

    @Provides
    @FeatureScope
    public PayBeneficiary.PaymentProcessor provideRepository(ItemAdapter<StatusCode> useCase)
    {
        return new BeneficiaryEditUseCase<>(useCase);
    }

    @Provides
    @FeatureScope
    public PayBeneficiary.PaymentView provideProcessor(BeneficiaryConfirmUseCase<Beneficiary> uc)
    {
        return uc;
    }

    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideStateStore(BeneficiaryConfirmUseCase<Beneficiary> useCase)
    {
        return useCase;
    }

    /**
     * Root of the feature graph; every other binding here except the navigator depends on this
     * single scoped instance.
     */
    @Provides
    @FeatureScope
    public BeneficiaryConfirmUseCase<Beneficiary> provideBeneficiaryRepository(Navigator navigator)
    {
        return new BeneficiaryConfirmUseCase<>(navigator);
    }
}
