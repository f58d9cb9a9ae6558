/*
 * Declares how the receipt feature's objects are built: a navigator that maps steps to screens, a
 * ReceiptDownloadStep over that navigator, and a ReceiptDownloadUseCase gateway. One
 * ReceiptDownloadStep is returned as both ItemAdapter and ReceiptView, so the gateway and the use
 * case's view act on the same object. Every binding is scoped with @ScopeQ.
 */
package app.di5;

import ae.selmelor.digitalksa.R;

import config.AppConfig;

import android.content.Context;
import android.os.Bundle;

import app.banking.StatusCode;
import app.core.ScopeQ;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.nav.AccountSelectionContracts;
import app.receipt.ReceiptDownloadStep;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.model.Customer;
import lib.ibm.uc.ReceiptUseCase;

@Module
public class ReceiptModule {

    @ScopeQ
    @Provides
    public Navigator provideClient(ActivityHolder<BaseActivity> activityHolder, final Context context) {
        // resolve puts the step's class name and the "transfer" title into a bundle. Only the
        // AccountSelectionView step opens TransferSuccessActivity with that bundle; any other step
        // goes to activityHolder.getOrCreate with the requestId and the bundle is not used.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String requestId) throws InterruptedException {
                Bundle bundle = new Bundle();
                bundle.putString("step", step.getName());
                bundle.putString("title", context.getString(R.string.transfer));

                if (step == AccountSelectionContracts.AccountSelectionView.class) {
                    return getWithBundle(TransferSuccessActivity.class, bundle);
                }

                return activityHolder.getOrCreate(step, requestId);
            }
        };
    }

    @ScopeQ
    @Provides
    public ReceiptUseCase.ReceiptGateway provideUseCase(Context context, ItemAdapter<StatusCode> session, AppConfig config, Customer userProfile) {
        // The constructor takes its arguments in a different order from this method: config and
        // userProfile come before session.
        return new ReceiptDownloadUseCase(context, config, userProfile, session);
    }

    @ScopeQ
    @Provides
    public ReceiptDownloadStep provideService(Navigator client) {
        return new ReceiptDownloadStep(client);
    }

    @ScopeQ
    @Provides
    public ItemAdapter<StatusCode> provideBridge(ReceiptDownloadStep service) {
        // The step is returned unchanged, so the bridge and the view below are one object.
        return service;
    }

    @ScopeQ
    @Provides
    public ReceiptUseCase.ReceiptView provideRepository(ReceiptDownloadStep service) {
        return service;
    }
}
