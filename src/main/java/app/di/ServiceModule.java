/*
 * Dagger module that supplies the transfer flow's account loader, navigator, processor, view and
 * item adapter. provideCoordinator and provideRepository share the presenter field: whichever runs
 * first sets it, and both return that same object afterwards, so the view and the item adapter are
 * one PaymentPresenter. provideRouter returns a router that opens activities single-top for four
 * bill flow step types, with step name and title extras, and hands every other step to the
 * activity holder.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billpayment.PaymentDetailsActivity;
import com.bridenix.ui.billpaysuccess.BillPaymentSuccessActivity;
import com.bridenix.ui.bills.BillsActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;

import dagger.Module;
import dagger.Provides;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.billing.flow.FlowTypes;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.payment.BillPaymentUseCase;
import app.payment.PayingAccountsUseCase;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.TransferUseCase;

@Module
public class ServiceModule {

	/**
	 * Set at most once, by whichever of provideCoordinator or provideRepository runs first.
	 */
	private PaymentPresenter presenter;

	@Provides
	@FeatureScope
	public TransferUseCase.TransferAccountLoader provideTransferSession(AccountRegistry service,
			Context context,
			AppConfig settings) {

		// Builds a new loader per call; the component's DoubleCheck wrapper limits this to one per
		// component.
		return	new PayingAccountsUseCase(service, context, settings);
	}

    @Provides
    @FeatureScope
    public Navigator provideRouter(final ActivityHolder<BaseActivity> holder, Context context) {

		return new BaseRouter<BaseActivity>(holder) {
			@Override
			public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String title) throws InterruptedException {

				Bundle extras = new Bundle();
				extras.putString("step", step.getName());
				// The title extra is always the bill payment string resource; the title argument
				// reaches only the holder fallback.
				extras.putString("title", context.getString(R.string.billPaymentTitle));

				// Bill flow steps open their own screens; any other step is resolved by the holder
				if (step == FlowTypes.BillStepListener.class) {
					
					// Example: resolve(FlowTypes.BillStepCallback.class, ...) fails the first
					// test, matches the second and opens PaymentDetailsActivity with the step
					// extra set to that class name. The tests compare Class objects by identity,
					// so a subtype of a listed step falls through to the holder.
					return getWithArgs(BillsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extras);
				} else if (step == FlowTypes.BillStepCallback.class) {
					
					return getWithArgs(PaymentDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extras);
				} else if (step == PaymentContract.PaymentOverviewView.class) {

					return getWithArgs(ConfirmTransferActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extras);
				} else if (step == FlowTypes.BillStepFlow.class) {
					return getWithArgs(BillPaymentSuccessActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, extras);
				}

				// Any step not listed above is resolved by the holder, which receives the caller's
				// title.
				return holder.resolveStep(step, title);
			}
		};
    }
    
    @Provides
    @FeatureScope
    public TransferUseCase.TransferProcessor provideDataSource(Context context, 
    		ItemAdapter<StatusCode> repository) {
        
    	// Builds a new processor per call around the given item adapter.
    	return new BillPaymentUseCase<>(context, repository);
    }
    
    @Provides
    @FeatureScope
    public TransferUseCase.TransferView provideCoordinator(Context context, Navigator router) {
        
        // Creates the presenter only when provideRepository has not already stored one.
        if (presenter == null) {
            presenter = new PaymentPresenter(context, router);
        }
        return presenter;
    }
    
	@Provides
	@FeatureScope
	public ItemAdapter<StatusCode> provideRepository(PaymentPresenter impl) {
		// When a presenter is already held, impl is ignored and the stored one is returned.
		if (presenter == null) {
			presenter = impl;
		}
		return presenter;
	}
}
