/*
 * Supplies the account-loading graph. It provides a navigator that routes the account list step to
 * KsaMainActivity, one AccountsListener built on that navigator, and a loader built from
 * activity-level values plus that listener. The listener is exposed under three types, so the
 * repository and callback bindings return the same object as the card binding.
 */
package app.di16;

import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.content.Context;
import android.os.Bundle;

import com.bridenix.ui.BaseActivity;

import dagger.Provides;

import accounts.AccountsListener;

import config.AppConfig;

import app.account2.AccountsLoader;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.core.ScopeQ;

import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import app.mvp.ItemAdapter;

import app.nav.AccountListContracts;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.model.OwnCard;
import lib.ibm.uc.LoadAccounts;

@dagger.Module
public class AppModule {

    @ScopeQ
    @Provides
    public LoadAccounts.AccountsLoader provideUseCase(
            AccountRegistry config,
            Context context,
            AppConfig ai,
            ItemAdapter<StatusCode> repository
    ) {
        return new AccountsLoader(config, context, ai, repository);
    }

    @ScopeQ
    @Provides
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityNavProvider) {
        return new BaseRouter<BaseActivity>(activityNavProvider) {

            @Override
            public <S extends ScreenNavigator> S resolve(
                    Class<? extends Step> screenClass, String tag
            ) throws InterruptedException {
                Bundle bundle = new Bundle();
                // The bundle records the requested step's class name under "step"; only the
                // account list branch passes it on.
                bundle.putString("step", screenClass.getName());
                // The class is compared by identity, so only AccountListView itself opens
                // KsaMainActivity; subclasses and every other step go to the holder's resolveStep.
                if (screenClass == AccountListContracts.AccountListView.class) {
                    return getWithBundle(KsaMainActivity.class, bundle);
                } else {
                    return activityNavProvider.resolveStep(screenClass, tag);
                }
            }
        };
    }

    @ScopeQ
    @Provides
    public AccountsListener<OwnCard> provideCardProvider(final Navigator navigator) {
        return new AccountsListener<>(navigator);
    }

    @Provides
    public ItemAdapter<StatusCode> provideRepository(
            final AccountsListener<OwnCard> cardProvider
    ) {
        // No new object is made: the AccountsListener passed in is returned as an ItemAdapter, and
        // provideCallback returns it as an AccountsView.
        return cardProvider;
    }

    @Provides
    public LoadAccounts.AccountsView provideCallback(
            final AccountsListener<OwnCard> cardProvider
    ) {
        return cardProvider;
    }
}
