/*
 * Declares how the accounts feature builds its navigator, listener and presenter. The listener is
 * created from the navigator and then returned unchanged as both the presenter's item adapter and
 * the view. All three roles therefore share one object whenever the listener is scoped. The
 * navigator routes steps through the activity holder.
 */
package app.accounts3;

import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.content.Context;
import android.os.Bundle;

import com.bridenix.model.TermProduct;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import app.nav.AccountListContracts;

import app.mvp.ItemAdapter;

import accounts.AccountsListener;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import config.AppConfig;

import app.core.FeatureScope;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.LoadAccounts;

@Module
public class AccountsModule {

	@Provides
	@FeatureScope
	public LoadAccounts.AccountsLoader provideAccountsLoader(
			AccountRegistry session, Context context, AppConfig profile,
			ItemAdapter<StatusCode> itemAdapter
	) {
		return new AccountsPresenter(session, context, profile, itemAdapter);
	}

	@Provides
	@FeatureScope
	public Navigator provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
		// Every resolve puts the step's class name in the bundle under "step", but that bundle is
		// passed on only in the account-list branch.
		return new BaseRouter<BaseActivity>(activityHolder) {
			@Override
			public <S extends ScreenNavigator> S resolve(Class<? extends Step> screen, String verb) throws InterruptedException {
				Bundle bundle = new Bundle();
				bundle.putString("step", screen.getName());
				// The account list step is hosted by the main screen; other steps go through the holder.
				if (screen == AccountListContracts.AccountListView.class) {
					return getWithBundle(KsaMainActivity.class, bundle);
				}
				return activityHolder.getOrCreate(screen, verb);
			}
		};
	}

	@Provides
	@FeatureScope
	public AccountsListener<TermProduct> provideAccountsListener(Navigator navigator) {
		return new AccountsListener<>(navigator);
	}

	/**
	 * Unscoped: it just returns whatever listener the graph supplies, which in the component is
	 * the single feature-scoped one.
	 */
	@Provides
	public ItemAdapter<StatusCode> provideItemAdapter(AccountsListener<TermProduct> listener) {
		return listener;
	}

	@Provides
	public LoadAccounts.AccountsView provideAccountsView(AccountsListener<TermProduct> listener) {
		return listener;
	}
}
