/*
 * Dagger module for the payment plan scope. provideHandler builds one PaymentPlanUseCase around
 * the navigator from provideRouter. provideCallback, provideListener and provideSession each
 * return that same handler under a different type. provideBiometricAuth hands service creation to
 * UseCaseFactory. Every method is @ScopeQ, and the component caches each result once.
 */
package app.di2;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.callbacks.PaymentCallbacks;
import app.core.ScopeQ;
import app.data.FlagState;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.payment3.PaymentPlanUseCase;

import config.AppConfig;

import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.CreatePaymentPlan;

@Module
public class PaymentPlanModule {

	@ScopeQ
	@Provides
	public Navigator provideRouter(final ActivityHolder<BaseActivity> activityHolder) {
		// Anonymous router whose resolve delegates to activityHolder.getOrCreate with the same
		// step class and title.
		return new BaseRouter<BaseActivity>(activityHolder) {
			@Override
			public <S extends ScreenNavigator> S resolve(Class<? extends Step> activityClass,
			                                             String activityTitle) {
				return activityHolder.getOrCreate(activityClass, activityTitle);
			}
		};
	}

	@ScopeQ
	@Provides
	public PaymentPlanUseCase provideHandler(Navigator router) {
		return new PaymentPlanUseCase(router);
	}

	@ScopeQ
	@Provides
	public PaymentCallbacks.PaymentPlanPresenter provideCallback(PaymentPlanUseCase handler) {
		return handler;
	}

	@ScopeQ
	@Provides
	public CreatePaymentPlan.PaymentPlanService provideBiometricAuth(UseCaseFactory manager, AccountRegistry configRepository, Context context, AppConfig service, ItemAdapter<StatusCode> session, FlagState dataManager) {
		// The service comes entirely from UseCaseFactory. The five other arguments are passed
		// through in order, and a null result fails the factory's non-null check.
		return manager.createBeneficiaryUseCase(configRepository, context, service, session, dataManager);
	}

	@ScopeQ
	@Provides
	public CreatePaymentPlan.PaymentPlanPresenter provideListener(PaymentPlanUseCase handler) {
		return handler;
	}

	@ScopeQ
	@Provides
	public ItemAdapter<StatusCode> provideSession(PaymentPlanUseCase handler) {
		return handler;
	}

}
