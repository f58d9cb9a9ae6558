/*
 * Declares the ScopeQ-scoped bindings for adding a beneficiary. One AddBeneficiaryUseCase, built
 * from the navigator and AppConfig, is returned unchanged by three pass-through methods, so the
 * presenter, validator and ItemAdapter<StatusCode> views are one object. The data source receives
 * that object as its repository. The navigator routes three beneficiary steps to their activities
 * and hands other steps back to the activity holder.
 */
package app.di18;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.managebeneficiary.NewBeneficiaryDetailsActivity;
import com.bridenix.ui.newbeneficiarysuccess.NewBeneficiarySuccessActivity;
import com.bridenix.ui.transfer.TransferBeneficiariesActivity;

import dagger.Module;
import dagger.Provides;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.add.AddBeneficiaryUseCase;
import app.beneficiary.add.BeneficiaryUseCase;
import config.AppConfig;
import app.core.ScopeQ;
import app.home.HomeListScreen;
import lib.ibm.uc.AddBeneficiary;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BeneficiaryContract;

@Module
public class AppModule {

  @Provides
  @ScopeQ
  public AddBeneficiary.BeneficiaryDataSource provideUseCase2(AccountRegistry config, Context context, AppConfig appConfig, ItemAdapter<StatusCode> repository) {
    return new BeneficiaryUseCase(config, context, appConfig, repository);
  }

  @Provides
  @ScopeQ
  public AddBeneficiary.PayingAccountsChecker provideUseCase1(AccountRegistry config, Context context) {
    return new HomeListScreen(config, context);
  }

  @Provides
  @ScopeQ
  public Navigator provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
    return new BaseRouter<BaseActivity>(activityHolder) {

      // Beneficiary steps open their own screens; any other step is left to the holder.
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String action)
          throws InterruptedException {
        Bundle bundle = new Bundle();
        // Each routed screen gets the step's binary class name under the key step, so a nested
        // step class such as BeneficiaryContract.CountryPickerView is written with a $ between the
        // outer and inner names.
        bundle.putString("step", step.getName());

        // Steps are matched by Class identity, so a subclass of a listed step does not match and
        // falls through to the holder.
        if (step == BeneficiaryContract.BeneficiaryConsumer.class) {
          return getWithBundle(TransferBeneficiariesActivity.class, bundle);
        }
        if (step == BeneficiaryContract.CountryPickerView.class) {
          // Both detail steps pass the single-top flag, which the consumer step above does not.
          return getWithArgs(NewBeneficiaryDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
        }

        if (step == BeneficiaryContract.BeneficiaryDetailView.class) {
          return getWithArgs(NewBeneficiarySuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
        }
        // The bundle built above is discarded on this path.
        return activityHolder.resolveStep(step, action);
      }
    };
  }

  @Provides
  @ScopeQ
  public AddBeneficiaryUseCase providePresenter(Navigator nav, AppConfig appConfig) {
    return new AddBeneficiaryUseCase(nav, appConfig);
  }

  @Provides
  @ScopeQ
  public ItemAdapter<StatusCode> provideRepository(AddBeneficiaryUseCase presenter) {
    return presenter;
  }

  @Provides
  @ScopeQ
  public AddBeneficiary.BeneficiaryPresenter provideService(AddBeneficiaryUseCase presenter) {
    return presenter;
  }

  @Provides
  @ScopeQ
  public AddBeneficiary.BeneficiaryValidator provideUseCase3(AddBeneficiaryUseCase presenter) {
    return presenter;
  }

}
