/*
 * Supplies the bill-due graph. One BillDueDelegate per component, built on a custom Navigator, is
 * handed out both as the ItemAdapter<StatusCode> presenter and as the DueBillCallback. The
 * DueBillLoader is a FeeInquiryUseCase that receives that same presenter. Every binding is
 * @ComponentScope, so consumers within one component share these instances.
 */
package app.di19;

import android.content.Context;
import android.os.Bundle;

import app.banking.StatusCode;
import config.AppConfig;
import app.core.ComponentScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BillContract;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.DueBillUseCase;

@Module
public class BillModule {
  @Provides @ComponentScope
  public DueBillUseCase.DueBillLoader provideLoader(Context context, AppConfig service, ItemAdapter<StatusCode> presenter) {
    return new FeeInquiryUseCase(context, service, presenter);
  }

  @Provides @ComponentScope
  public Navigator provideNavigator(final ActivityHolder<BaseActivity> holder) {
    return new BaseRouter<BaseActivity>(holder) {
      @Override public <S extends ScreenNavigator> S resolve(Class<? extends Step> key, String parentKey)
              throws InterruptedException {

        // Every resolved screen gets the Step class name under the "step" key, but only the
        // BillView branch passes the bundle on.
        Bundle bundle = new Bundle();
        bundle.putString("step", key.getName());

        // Only BillContract.BillView opens BillDetailsActivity; any other key is resolved by the
        // holder with the parent key, and the bundle is not used.
        if (key == BillContract.BillView.class) {
          return getWithBundle(BillDetailsActivity.class, bundle);
        } else {
          return holder.getOrCreate(key, parentKey);
        }
      }
    };
  }

  @Provides @ComponentScope
  public BillDueDelegate provideBillUseCase(Navigator navigator) {
    return new BillDueDelegate(navigator);
  }

  /**
   * Returns the delegate itself, so this binding and provideBillView share one object with
   * provideBillUseCase.
   */
  @Provides @ComponentScope
  public ItemAdapter<StatusCode> provideBillPresenter(BillDueDelegate useCase) {
    return useCase;
  }

  @Provides @ComponentScope
  public DueBillUseCase.DueBillCallback provideBillView(BillDueDelegate presenter) {
    return presenter;
  }
}
