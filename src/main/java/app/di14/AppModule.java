/*
 * Binds one flow-scoped BeneficiaryCreateUseCase and exposes it as PaymentView, PaymentRecorder
 * and ItemAdapter, so all three resolve to the same object within a flow. PaymentProcessor is a
 * BeneficiaryUpdateUseCase built around that ItemAdapter, and the Navigator routes alias and
 * beneficiary steps to dedicated activities.
 */
package app.di14;

import android.content.Intent;
import android.os.Bundle;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.beneficiary6.BeneficiaryUpdateUseCase;
import app.core.FlowScope;
import navigation.Navigator;
import navigation.Step;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.payment.contract.BeneficiaryBaseContract;
import app.payment.contract.BeneficiaryNameContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.benalias.EditAliasActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

@Module
public class AppModule {


    /**
     * One router per flow scope, built around the activity holder.
     */
    @Provides
    @FlowScope
    public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
        return new BaseRouter<BaseActivity>(holder) {

            @Override
            @SuppressWarnings("WrongConstant")
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String callback) throws InterruptedException {

                // Every launched screen receives the step's class name under the key "step".
                final Bundle bundle = new Bundle();
                bundle.putString("step", step.getName());

                // Alias and beneficiary steps open their own activities; all others go to the holder
                if (step == BeneficiaryNameContract.NameView.class)
                    return getWithArgs(EditAliasActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);

                // Matching uses class identity, so a subtype of a listed view goes to the holder.
                // The read and update views share BeneficiariesActivity; only the alias view adds
                // FLAG_ACTIVITY_SINGLE_TOP.
                if (step == BeneficiaryBaseContract.BeneficiaryReadView.class)
                    return getWithBundle(BeneficiariesActivity.class, bundle);

                if (step == BeneficiaryBaseContract.BeneficiaryUpdateView.class)
                    return getWithBundle(BeneficiariesActivity.class, bundle);

                return holder.resolveStep(step, callback);
            }
        };
    }

    /**
     * The only place the create use case is built; the providers below return this same scoped
     * object.
     */
    @Provides
    @FlowScope
    public BeneficiaryCreateUseCase<Beneficiary> provideBeneficiaryFlow(Navigator stepFactory) {
        return new BeneficiaryCreateUseCase<>(stepFactory);
    }

    @Provides
    @FlowScope
    public PayBeneficiary.PaymentView provideBeneficiaryLoader(BeneficiaryCreateUseCase<Beneficiary> controller) {
        return controller;
    }

    @Provides
    @FlowScope
    public PayBeneficiary.PaymentRecorder provideBeneficiarySaver(BeneficiaryCreateUseCase<Beneficiary> controller) {
        return controller;
    }

    @Provides
    @FlowScope
    public ItemAdapter<StatusCode> provideFlowController(BeneficiaryCreateUseCase<Beneficiary> flow) {
        return flow;
    }

    /**
     * The processor gets that same controller, so its ItemAdapter calls reach the create use case.
     */
    @Provides
    @FlowScope
    public PayBeneficiary.PaymentProcessor provideStepHandler(ItemAdapter<StatusCode> controller) {
        return new BeneficiaryUpdateUseCase<>(controller);
    }

}
