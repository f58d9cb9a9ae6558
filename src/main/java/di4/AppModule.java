/*
 * Supplies the product flow's objects to Dagger. One ProductFlowPresenter is built from the
 * navigator and the InputValidator, and that presenter is handed out again as the
 * ItemAdapter<StatusCode> and as the ProductPhoneView. The gateway is a ProductUseCase that
 * receives a Context and that ItemAdapter, so the use case and the view share one presenter. The
 * navigator maps step classes of PaymentContracts to concrete activities and leaves every other
 * step to the ActivityHolder.
 */
package di4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.mvp.ProductPhoneUseCase;
import app.nav.PaymentContracts;
import app.product.ProductFlowPresenter;
import app.product.ProductUseCase;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;

import dagger.Provides;

import ae.selmelor.digitalksa.ui.applyproductsuccess.ApplyProductSuccessActivity;
import ae.selmelor.digitalksa.ui.leadinfo.LeadInformationActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.productdetails.ProductDetailsActivity;
import ae.selmelor.digitalksa.ui.products.ProductsActivity;

import navigation.Navigator;
import navigation.Step;

/**
 * Provides the navigator, presenter and use cases of the product flow.
 */
@dagger.Module
public class AppModule {

    /**
     * The public no-argument constructor lets the component builder create a default module when
     * none is set.
     */
    public AppModule() {
    }

    @ScopeQ
    @Provides
    public ProductPhoneUseCase.ProductPhoneGateway provideFactory(Context context, ItemAdapter<StatusCode> productRepository) {
        return new ProductUseCase(context, productRepository);
    }

    @ScopeQ
    @Provides
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
        // Keys are compared with == on Class objects, so only the exact classes listed below
        // match; a subtype of one of them falls through to the ActivityHolder.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> screenKey, String status)
                    throws InterruptedException {

                // The bundle is filled and used only for the empty-products step.
                Bundle bundle = new Bundle();
                if (screenKey == PaymentContracts.ProductEmptyView.class) {
                    bundle.putBoolean("products", true);
                    return getWithArgs(KsaMainActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                } else if (screenKey == PaymentContracts.ProductListView.class) {
                    return getForResult(ProductsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if (screenKey == PaymentContracts.ProductActionView.class) {
                    return getForResult(ProductDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if (screenKey == PaymentContracts.PaymentDetailView.class) {
                    return get(LeadInformationActivity.class);
                } else if (screenKey == PaymentContracts.LeadCreateView.class) {
                    return getForResult(ApplyProductSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                // Any other step goes to the ActivityHolder, and only this call reads status; the
                // five branches above ignore it.
                return activityHolder.navigate(screenKey, status);
            }
        };
    }

    @ScopeQ
    @Provides
    public ProductFlowPresenter provideSessionManager(Navigator navigator, InputValidator inputValidator) {
        return new ProductFlowPresenter(navigator, inputValidator);
    }

    @Provides
    public ItemAdapter<StatusCode> provideRepository(ProductFlowPresenter productFlowPresenter) {
        return productFlowPresenter;
    }

    @ScopeQ
    @Provides
    public ProductPhoneUseCase.ProductPhoneView provideInjector(ProductFlowPresenter productFlowPresenter) {
        return productFlowPresenter;
    }


}
