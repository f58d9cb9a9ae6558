/*
 * Declares the bill flow bindings, each in scope ScopeQ. A router over the activity holder serves
 * as the Navigator, and one BeneficiaryCreateUseCase built on it is returned directly as the item
 * source, payment view and payment recorder. The processor is a PayBillUseCase over that source,
 * so every binding leads back to the same store object.
 */
package app.bill.di;

import android.content.Intent;
import android.os.Bundle;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.billing3.PayBillUseCase;
import app.payment.contract.BeneficiaryBaseContract;
import app.payment.contract.BeneficiaryNameContract;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.benalias.EditAliasActivity;
import com.bridenix.ui.bills.BillsActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.model.Bill;
import lib.ibm.uc.PayBeneficiary;

import navigation.Navigator;
import navigation.Step;

/**
 * Provides UC dependencies
 */
@Module
public class BillModule {

  @Provides
  @ScopeQ
  public PayBeneficiary.PaymentProcessor provideUseCase(ItemAdapter<StatusCode> source) {
    return new PayBillUseCase(source);
  }

  @Provides
  @ScopeQ
  public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
    // Each resolve call puts the step's class name into a bundle under "step". NameView opens
    // EditAliasActivity with FLAG_ACTIVITY_SINGLE_TOP, and ReadView and UpdateView both open
    // BillsActivity with the bundle. Any other step goes to activityHolder.createScreen with the
    // address; the three mapped steps ignore the address.
    return new BaseRouter<BaseActivity>(activityHolder) {
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String address) throws InterruptedException {
        Bundle b = new Bundle();
        b.putString("step", step.getName());
        if (step == BeneficiaryNameContract.NameView.class) {
          return getWithArgs(EditAliasActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
        } else if (step == BeneficiaryBaseContract.BeneficiaryReadView.class) {
          return getWithBundle(BillsActivity.class, b);
        } else if (step == BeneficiaryBaseContract.BeneficiaryUpdateView.class) {
          return getWithBundle(BillsActivity.class, b);
        }
        return activityHolder.createScreen(step, address);
      }
    };
  }

  @Provides
  @ScopeQ
  public BeneficiaryCreateUseCase<Bill> provideBillStore(Navigator gateway) {
    return new BeneficiaryCreateUseCase<>(gateway);
  }

  @Provides
  @ScopeQ
  public ItemAdapter<StatusCode> provideSource(BeneficiaryCreateUseCase<Bill> store) {
    // These three methods return the store unchanged rather than wrapping it, so callers holding
    // source, view or recorder all act on one object.
    return store;
  }

  @Provides
  @ScopeQ
  public PayBeneficiary.PaymentView provideService(BeneficiaryCreateUseCase<Bill> store) {
    return store;
  }

  @Provides
  @ScopeQ
  public PayBeneficiary.PaymentRecorder provideEventSink(BeneficiaryCreateUseCase<Bill> store) {
    return store;
  }
}
