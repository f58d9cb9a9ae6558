/*
 * Supplies the product flow's objects. One ProductFlowPresenter, made from the navigator and an
 * InputValidator, is exposed as both the StatusCode ItemAdapter and the ProductPhoneView. So
 * ProductUseCase receives as its repository the same presenter that the view binding returns. The
 * navigator maps product steps to activities and passes any other step to the activity holder.
 */
package app.injection2;

import ae.selmelor.digitalksa.ui.applyproductsuccess.ApplyProductSuccessActivity;
import ae.selmelor.digitalksa.ui.leadinfo.LeadInformationActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.productdetails.ProductDetailsActivity;
import ae.selmelor.digitalksa.ui.products.ProductsActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.FlowScope;
import app.product.ProductFlowPresenter;
import app.product.ProductUseCase;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.mvp.ProductPhoneUseCase;
import app.nav.PaymentContracts;
import app.banking.StatusCode;
import navigation.Navigator;
import navigation.Step;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

  @Provides
  @FlowScope
  public ProductPhoneUseCase.ProductPhoneGateway provideFlow(Context context, ItemAdapter<StatusCode> repository) {
    return new ProductUseCase(context, repository);
  }

  @Provides @FlowScope
  public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
    return new BaseRouter<BaseActivity>(holder) {
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends
              Step> screen, String action)
              throws InterruptedException {
        Bundle args = new Bundle();
        // Only the empty-product step carries an extra, "more" set to true, sent with
        // KsaMainActivity. The other mapped steps take no bundle, and steps are compared by class
        // identity.
        if (screen == PaymentContracts.ProductEmptyView.class) {
          args.putBoolean("more", true);
          return getWithArgs(KsaMainActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, args);
        } else if (screen == PaymentContracts.ProductListView.class) {
          // List, detail and success screens open for a result with FLAG_ACTIVITY_SINGLE_TOP.
          return getForResult(ProductsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (screen == PaymentContracts.ProductActionView.class) {
          return getForResult(ProductDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (screen == PaymentContracts.PaymentDetailView.class) {
          // Lead information opens with plain get, without a flag or a result.
          return get(LeadInformationActivity.class);
        } else if (screen == PaymentContracts.LeadCreateView.class) {
          return getForResult(ApplyProductSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // Unmapped steps go to the holder with the caller's action string.
        return holder.navigate(screen, action);
      }
    };
  }

  @Provides @FlowScope
  public ProductFlowPresenter provideFlowRepository(Navigator navigator, InputValidator repository) {
    return new ProductFlowPresenter(navigator, repository);
  }

  /**
   * Unscoped, but it only returns the scoped presenter, so every call yields the same object.
   */
  @Provides
  public ItemAdapter<StatusCode> provideRepository(ProductFlowPresenter repository) {
    return repository;
  }

  @Provides @FlowScope
  public ProductPhoneUseCase.ProductPhoneView provideHandler(ProductFlowPresenter repository) {
    return repository;
  }
}
