/*
 * Dagger module that wires the receipt-download flow: a navigator that sends one step to the
 * bill-payment success screen, a ReceiptDownloadUseCase gateway, and one ReceiptDownloadStep
 * exposed both as an ItemAdapter and as a ReceiptView. In DaggerAppComponent every binding sits
 * behind DoubleCheck, so the step given to the gateway as its progress adapter is the same object
 * that is injected as the view.
 */
package app.di4;

import android.content.Context;
import android.os.Bundle;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;

import dagger.Module;
import dagger.Provides;

import app.nav.AccountSelectionContracts;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.banking.StatusCode;
import app.receipt.ReceiptDownloadStep;
import navigation.Navigator;
import navigation.Step;
import lib.ibm.model.Customer;
import lib.ibm.uc.ReceiptUseCase;

@Module
public class AppModule {

    @Provides
    @FeatureScope
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityHolder, final Context context) {
        // A new router is built on each call; the captured activity holder and context are the
        // ones passed in when the navigator was provided.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String title) throws InterruptedException {
                Bundle extras = new Bundle();
                extras.putString("step", step.getName());
                // The bundle title always comes from the string resource, not from the title
                // argument.
                extras.putString("title", context.getString(R.string.bill_payment_title));

                // Only the account-selection view step opens BillPaymentSuccessActivity with these
                // extras; any other step goes to activityHolder.navigateTo with the caller's
                // title.
                if (step == AccountSelectionContracts.AccountSelectionView.class) {
                    return getWithBundle(BillPaymentSuccessActivity.class, extras);
                } else {
                    return activityHolder.navigateTo(step, title);
                }
            }
        };
    }

    @Provides
    @FeatureScope
    public ReceiptUseCase.ReceiptGateway provideReceiptUseCase(Context context, Customer account, ItemAdapter<StatusCode> repository) {
        return new ReceiptDownloadUseCase(context, account, repository);
    }


    @Provides
    @FeatureScope
    public ReceiptDownloadStep provideViewModel(Navigator navigator) {
        return new ReceiptDownloadStep(navigator);
    }

    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideRepository(ReceiptDownloadStep view) {
        return view;
    }


    @Provides
    @FeatureScope
    public ReceiptUseCase.ReceiptView provideUseCase(ReceiptDownloadStep view) {
        return view;
    }
}
