/*
 * Supplies the bill-scope bindings: a Navigator that maps steps to screens, a BillPresenter built
 * on that navigator, and a PayBillUseCase processor. The presenter is returned unchanged as the
 * repository, the payment view and the payment recorder. As a result those three bindings, and the
 * processor's input, are the same object. Every method is @ScopeQ, so within one component each
 * binding is created once.
 */
package app.billing.di;

import android.content.Intent;
import android.os.Bundle;

import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.payment.contract.BeneficiaryBaseContract;
import app.payment.contract.BeneficiaryNameContract;
import app.billing3.PayBillUseCase;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.benalias.EditAliasActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.bills.BillsActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.PayBeneficiary;

@Module
public class BillModule {
   
    @ScopeQ
    @Provides
    public PayBeneficiary.PaymentProcessor provideHelper(
            ItemAdapter<StatusCode> repository
    ) {
        // In this component the repository is the scoped BillPresenter, so the processor wraps the
        // presenter.
        return new PayBillUseCase(repository);
    }
    
    @ScopeQ
    @Provides
    public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
        // Overrides only resolve. The captured holder serves every step that has no dedicated
        // activity.
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> clz, String screenTag) throws InterruptedException {
                Bundle args = new Bundle();
                // Uses the binary class name, so NameEditor is stored as
                // "app.payment.contract.BeneficiaryNameContract$NameEditor" under the key "step".
                args.putString("step", clz.getName());
                // Steps with their own activity; any other step is looked up through the holder
                if (clz == BeneficiaryNameContract.NameEditor.class) {
                    // Only the alias editor is requested through getWithArgs with
                    // FLAG_ACTIVITY_SINGLE_TOP. The other two screens go through getWithBundle
                    // with no flag.
                    return getWithArgs(EditAliasActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
                } else if (clz == BeneficiaryBaseContract.BeneficiaryReadView.class) {
                    return getWithBundle(BillPaymentSuccessActivity.class, args);
                } else if (clz == BeneficiaryBaseContract.BeneficiaryUpdateView.class) {
                    return getWithBundle(BillsActivity.class, args);
                }
                // Matching uses ==, so a subtype of one of the three step types also ends here.
                // This path does not use args.
                return holder.getOrCreate(clz, screenTag);
            }
        };
    }

    @ScopeQ
    @Provides
    public BillPresenter providePresenter(Navigator navigator) {
        return new BillPresenter(navigator);
    }

    @ScopeQ
    @Provides
    public ItemAdapter<StatusCode> provideRepository(BillPresenter presenter) {
        // This compiles only because BillPresenter is an ItemAdapter<StatusCode> through its
        // superclass. The same applies to the two view bindings below.
        return presenter;
    }

    @ScopeQ
    @Provides
    public PayBeneficiary.PaymentView provideViewBinder(BillPresenter presenter) {
        return presenter;
    }

    @ScopeQ
    @Provides
    public PayBeneficiary.PaymentRecorder provideViewAdapter(BillPresenter presenter) {
        return presenter;
    }
}
