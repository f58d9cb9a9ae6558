/*
 * Supplies the bindings for the beneficiaries screen: a navigator, one BeneficiaryListAdapter, and
 * the use case that loads beneficiaries. The adapter is also bound as ItemAdapter<StatusCode> and
 * as BeneficiaryCallback. Within one scope, the use case's item source and the loader's callback
 * are therefore the same object. The navigator opens the list step in its own activity and sends
 * every other step through the ActivityHolder.
 */
package app.beneficiaries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;

import dagger.Module;
import dagger.Provides;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary9.BeneficiaryListAdapter;
import app.beneficiary9.BeneficiaryListUseCase;
import core.BeneficiariesScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import config.AppConfig;
import app.mvp.ItemAdapter;
import app.nav.BeneficiaryListContracts;
import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.LoadBeneficiaries;

@Module
public class BeneficiariesModule {

    @Provides
    @BeneficiariesScope
    public LoadBeneficiaries.BeneficiarySource provideUseCase(AccountRegistry service, Context context, AppConfig controller, ItemAdapter<StatusCode> source) {
        // The use case receives the ItemAdapter from provideRunner, which is the scoped list
        // adapter built by provideViewModel, not a separate instance.
        return new BeneficiaryListUseCase(service, context, controller, source);
    }

    @Provides
    @BeneficiariesScope
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> tag, String name) throws InterruptedException {
                // The bundle carries the step's class name under the key "step"; only the list
                // branch below passes it on, and the holder branch ignores it.
                Bundle bundle = new Bundle();
                bundle.putString("step", tag.getName());

                // The beneficiary list step opens its own activity; other steps go through the holder
                if (tag == BeneficiaryListContracts.BeneficiaryListCallback.class) {
                    // FLAG_ACTIVITY_SINGLE_TOP reuses a BeneficiariesActivity already at the top
                    // of the back stack instead of stacking a second copy.
                    return getWithArgs(BeneficiariesActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle
                    );
                } else {
                    return activityHolder.getOrCreate(tag, name);
                }
            }
        };
    }

    @Provides
    @BeneficiariesScope
    public BeneficiaryListAdapter provideViewModel(Navigator navigator) {
        return new BeneficiaryListAdapter<>(navigator);
    }

    /**
     * Returns the scoped adapter itself, so every ItemAdapter<StatusCode> injection in this scope
     * shares the view model instance.
     */
    @Provides
    @BeneficiariesScope
    public ItemAdapter<StatusCode> provideRunner(BeneficiaryListAdapter viewModel) {
        return viewModel;
    }

    /**
     * Same adapter again, exposed as the loader's callback, so callback and item source stay one
     * object.
     */
    @Provides
    @BeneficiariesScope
    public LoadBeneficiaries.BeneficiaryCallback providePresenter(BeneficiaryListAdapter viewModel) {
        return viewModel;
    }
}
