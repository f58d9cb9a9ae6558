package step1005;

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;

import android.content.Intent;

import app.di.products.ProductsModule;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.nav.PaymentContracts;

import com.bridenix.ui.BaseActivity;

import navigation.Navigator;
import navigation.Step;

/**
 * The product flow started from the login screen (code 1005): its loading and error step is the
 * login screen; the product screens are routed as ProductsModule routes them.
 */
public class Step1005Module extends ProductsModule {

    @Override
    public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
        BaseRouter<BaseActivity> products = (BaseRouter<BaseActivity>) super.provideNavigator(holder);
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> s, String tag)
                    throws InterruptedException {
                if (s == PaymentContracts.ProductEmptyView.class) {
                    return navigator.openWithFlags(KsaLoginActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                return products.resolve(s, tag);
            }
        };
    }
}
