/*
 * Binds the account-loading types for the feature scope: a LoadCasaAccountsUseCase loader, a
 * Navigator over the activity holder, and one AccountsListener repository. The repository is
 * returned unchanged as both ItemAdapter<StatusCode> and LoadAccounts.AccountsView, so those
 * unscoped bindings still share the scoped instance.
 */
package app.di13;

import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.content.Context;
import android.os.Bundle;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import accounts.AccountsListener;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.nav.AccountListContracts;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.model.Customer;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.LoadAccounts;

@Module
public class AccountsModule {
    @Provides
    @FeatureScope
    public LoadAccounts.AccountsLoader provideLoadCasaAccounts(AccountRegistry session, Customer deviceInfo, Context context, AppConfig profile, ItemAdapter<StatusCode> observable) {
        return new LoadCasaAccountsUseCase(session, deviceInfo, context, profile, observable);
    }

    @Provides
    @FeatureScope
    public Navigator provideNavigator(ActivityHolder<BaseActivity> shakeActivity) {
        return new BaseRouter<BaseActivity>(shakeActivity) {
            // Every step's class name goes into a Bundle under "step", but the bundle is used only
            // for the account-list view, which opens the imported main activity. Any other step is
            // passed on, with its tag, to the wrapped holder's resolve.
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> stepOrLaunchable, String tag) throws InterruptedException {
                Bundle args = new Bundle();
                args.putString("step", stepOrLaunchable.getName());
                if (stepOrLaunchable == AccountListContracts.AccountListView.class) {
                    return getWithBundle(KsaMainActivity.class, args);
                }
                return shakeActivity.resolve(stepOrLaunchable, tag);
            }
        };
    }

    @Provides
    @FeatureScope
    public AccountsListener<OwnAccount> provideRepository(Navigator navigator) {
        return new AccountsListener<>(navigator);
    }

    /**
     * Unscoped, yet it returns the scoped repository itself, so the loader works with the same
     * listener that serves as the view.
     */
    @Provides
    public ItemAdapter<StatusCode> provideResultFlow(AccountsListener<OwnAccount> repository) {
        return repository;
    }

    @Provides
    public LoadAccounts.AccountsView provideResultHandler(AccountsListener<OwnAccount> repository) {
        return repository;
    }

}
