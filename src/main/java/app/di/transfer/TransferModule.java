/*
 * Declares the ScopeQ bindings for loading beneficiaries: a router, one BeneficiaryListAdapter,
 * and a BeneficiaryListUseCase built from the registry, context, config and that adapter. The
 * adapter is bound three ways: as itself, as the ItemAdapter the use case notifies, and as the
 * LoadBeneficiaries callback. One object therefore both drives a load and receives its result.
 */
package app.di.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary9.BeneficiaryListAdapter;
import app.beneficiary9.BeneficiaryListUseCase;
import config.AppConfig;
import app.core.ScopeQ;
import navigation.Navigator;
import navigation.Step;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.nav.BeneficiaryListContracts;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.transfer.TransferBeneficiariesActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.LoadBeneficiaries;

@Module
public class TransferModule {

  @Provides
  @ScopeQ
  public LoadBeneficiaries.BeneficiarySource provideUseCase(
      AccountRegistry holder,
      Context context,
      AppConfig dataSource,
      ItemAdapter<StatusCode> provider) {
    return new BeneficiaryListUseCase(holder, context, dataSource, provider);
  }

  @Provides
  @ScopeQ
  public Navigator provideNavigator(ActivityHolder<BaseActivity> activity) {
    return new BaseRouter<BaseActivity>(activity) {
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> type, String stepName)
          throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("step", type.getName());
        // The beneficiary list step opens TransferBeneficiariesActivity with
        // FLAG_ACTIVITY_SINGLE_TOP and passes the step type's class name under "step"; this is the
        // type the adapter requests in attach. Every other step type goes to the activity holder,
        // which does not use the bundle.
        if (type == BeneficiaryListContracts.BeneficiaryListCallback.class) {
          return getWithArgs(TransferBeneficiariesActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
        }
        else return activity.resolveStep(type, stepName);
      }
    };
  }

  @Provides
  @ScopeQ
  public BeneficiaryListAdapter provideBeneficiaryPresenter(Navigator navFactory) {
    return new BeneficiaryListAdapter<>(navFactory);
  }

  @Provides
  @ScopeQ
  public ItemAdapter<StatusCode> provideListener(BeneficiaryListAdapter adapter) {
    return adapter;
  }

  @Provides
  @ScopeQ
  public LoadBeneficiaries.BeneficiaryCallback provideCallbacks(BeneficiaryListAdapter adapter) {
    return adapter;
  }
}
