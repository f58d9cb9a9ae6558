/*
 * Supplies the product feature's bindings. The Navigator maps product steps to activities and
 * hands every other step back to the shared holder. A single ProductFlowPresenter is exposed both
 * as the ProductPhoneView and as the ItemAdapter<StatusCode> repository, and the gateway is a
 * ProductUseCase built on that repository and a Context. Most bindings are feature scoped; the
 * repository binding is not, but it only returns the scoped presenter.
 */
package app.di.products;

import ae.selmelor.digitalksa.ui.applyproductsuccess.ApplyProductSuccessActivity;
import ae.selmelor.digitalksa.ui.leadinfo.LeadInformationActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.productdetails.ProductDetailsActivity;
import ae.selmelor.digitalksa.ui.products.ProductsActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.StatusCode;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.mvp.ProductPhoneUseCase;
import app.nav.PaymentContracts;
import app.product.ProductFlowPresenter;
import app.product.ProductUseCase;
import navigation.Navigator;
import navigation.Step;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;

import dagger.Module;
import dagger.Provides;

@Module
public class ProductsModule {

  @Provides
  @FeatureScope
  public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
    // Anonymous router bound to the holder; resolve compares the requested step class by identity,
    // so a subclass of a listed step does not match and falls through to the holder.
    return new BaseRouter<BaseActivity>(holder) {

      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> s, String tag)
          throws InterruptedException {
        // This bundle carries arguments only for the empty-products step; the other branches do
        // not use it.
        Bundle b = new Bundle();
        // The empty state reopens KsaMainActivity single-top with "cards" set to true, rather than
        // opening a screen of its own.
        if (s == PaymentContracts.ProductEmptyView.class) {
          b.putBoolean("cards", true);
          return getWithArgs(KsaMainActivity.class
              , Intent.FLAG_ACTIVITY_SINGLE_TOP, b);
        } else if (s == PaymentContracts.ProductListView.class) {
          // The list and details screens open for a result with single-top, so an instance already
          // on top is reused.
          return getForResult(ProductsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (s == PaymentContracts.ProductActionView.class) {
          return getForResult(ProductDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (s == PaymentContracts.PaymentDetailView.class) {
          // Lead information opens with a plain get, with no flags and no result expected.
          return get(LeadInformationActivity.class);
        } else if (s == PaymentContracts.LeadCreateView.class) {
          return getForResult(ApplyProductSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // Steps not handled by this feature are routed by the shared holder
        return holder.route(s, tag);
      }
    };
  }

  @Provides
  @FeatureScope
  public ProductFlowPresenter providePresenter(Navigator navigator, InputValidator validator) {
    return new ProductFlowPresenter(navigator, validator);
  }

  /**
   * Returns the presenter itself, so the view that ProductPhoneUseCase receives is the same object
   * as its presenter.
   */
  @Provides
  @FeatureScope
  public ProductPhoneUseCase.ProductPhoneView provideView(ProductFlowPresenter view) {
    return view;
  }

  /**
   * Unscoped, but the argument is the scoped presenter, so every call returns that same object
   * viewed as an ItemAdapter.
   */
  @Provides
  public ItemAdapter<StatusCode> provideRepository(ProductFlowPresenter view) {
    return view;
  }

  /**
   * The gateway uses the presenter through the repository, so results it reports land on the
   * presenter.
   */
  @Provides
  @FeatureScope
  public ProductPhoneUseCase.ProductPhoneGateway provideFlow(Context context, ItemAdapter<StatusCode> repository) {
    return new ProductUseCase(context, repository);
  }
}
