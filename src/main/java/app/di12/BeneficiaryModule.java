/*
 * Dagger module for the beneficiary feature, with every binding in FeatureScope. One
 * BeneficiaryCreateUseCase is built from the navigator and returned as ItemAdapter, PaymentView
 * and PaymentRecorder. The PaymentProcessor is a BeneficiaryUpdateUseCase that wraps that same
 * adapter. The navigator maps three step interfaces to activities and hands every other step to
 * the activity holder.
 */
package app.di12;

import android.content.Intent;
import android.os.Bundle;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.beneficiary6.BeneficiaryUpdateUseCase;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BeneficiaryBaseContract;
import app.payment.contract.BeneficiaryNameContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.benalias.EditAliasActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary.PaymentProcessor;
import lib.ibm.uc.PayBeneficiary.PaymentRecorder;
import lib.ibm.uc.PayBeneficiary.PaymentView;

@Module
public class BeneficiaryModule {

    @Provides
    @FeatureScope
    public PaymentProcessor providePresenter(ItemAdapter<StatusCode> adapter) {
        return new BeneficiaryUpdateUseCase<>(adapter);
    }

    @Provides
    @FeatureScope
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(
                    Class<? extends Step> clazz,
                    String owner) throws InterruptedException
            {
                // For the three activity cases, the step's class name travels under the "step"
                // key; the fallback lookup does not use the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("step", clazz.getName());

                // Matching is by exact class, so a subtype of these interfaces goes to the
                // fallback; only the alias editor is opened with FLAG_ACTIVITY_CLEAR_TOP.
                if (clazz == BeneficiaryNameContract.NameView.class) {
                    return getWithArgs(
                            EditAliasActivity.class,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP,
                            bundle);
                } else if (clazz == BeneficiaryBaseContract.BeneficiaryReadView.class) {
                    return getWithBundle(BeneficiaryDetailsActivity.class, bundle);
                } else if (clazz == BeneficiaryBaseContract.BeneficiaryUpdateView.class) {
                    return getWithBundle(
                            BeneficiariesActivity.class,
                            bundle);
                }

                // Any other step class is looked up in the activity holder by class and owner.
                return activityHolder.findStep(clazz, owner);
            }
        };
    }

    @FeatureScope
    @Provides
    public BeneficiaryCreateUseCase<Beneficiary> provideRepository(Navigator stepFactory) {
        return new BeneficiaryCreateUseCase<>(stepFactory);
    }

    @FeatureScope
    @Provides
    public ItemAdapter<StatusCode> provideFlow(BeneficiaryCreateUseCase<Beneficiary> repository) {
        // Returns its argument, so this binding and the two below share one object within the
        // scope.
        return repository;
    }

    @FeatureScope
    @Provides
    public PaymentView provideStore(BeneficiaryCreateUseCase<Beneficiary> repository) {
        return repository;
    }

    @FeatureScope
    @Provides
    public PaymentRecorder provideCache(BeneficiaryCreateUseCase<Beneficiary> repository) {
        return repository;
    }
}
