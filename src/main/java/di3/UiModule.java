/*
 * Declares how the add-beneficiary objects are made. A router maps navigation steps to activities.
 * One AddBeneficiaryUseCase is built from that router and the app config, and it is returned
 * unchanged as presenter, validator and StatusCode item adapter. Two further objects are built
 * from the account registry and the context. Every method carries @ScopeQ, so a component of that
 * scope keeps one result per method.
 */
package di3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.add.AddBeneficiaryUseCase;
import app.beneficiary.add.BeneficiaryUseCase;
import app.core.ScopeQ;
import app.home.HomeListScreen;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BeneficiaryContract;
import config.AppConfig;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesActivity;
import com.bridenix.ui.managebeneficiary.NewBeneficiaryDetailsActivity;
import com.bridenix.ui.newbeneficiarysuccess.NewBeneficiarySuccessActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.AddBeneficiary.BeneficiaryDataSource;
import lib.ibm.uc.AddBeneficiary.BeneficiaryPresenter;
import lib.ibm.uc.AddBeneficiary.BeneficiaryValidator;
import lib.ibm.uc.AddBeneficiary.PayingAccountsChecker;

@Module
public class UiModule {

    public UiModule() {
    }

    @Provides
    @ScopeQ
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
        // The anonymous subclass overrides only resolve, and the holder also serves as the
        // fallback for steps it does not map.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String event) throws InterruptedException {
                final Bundle extras = new Bundle();
                // Each mapped activity receives the step's binary class name under "step", for
                // example "app.payment.contract.BeneficiaryContract$CountryPickerView".
                extras.putString("step", step.getName());
                // Steps are compared by Class identity, so a subclass of a listed step does not
                // match and falls through to the holder.
                if (step == BeneficiaryContract.BeneficiaryConsumer.class) {
                    return getWithBundle(BeneficiariesActivity.class, extras);
                } else if (step == BeneficiaryContract.CountryPickerView.class) {
                    // FLAG_ACTIVITY_SINGLE_TOP makes Android reuse the activity when it is already
                    // on top of the task, instead of stacking a copy. The first branch passes no
                    // flags value.
                    final int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
                    return getWithArgs(NewBeneficiaryDetailsActivity.class, flags, extras);
                } else if (step == BeneficiaryContract.BeneficiaryDetailView.class) {
                    final int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
                    return getWithArgs(NewBeneficiarySuccessActivity.class, flags, extras);
                } else {
                    // The prepared extras go unused here and the event string is passed on. The
                    // three mapped branches ignore event.
                    return activityHolder.getOrCreate(step, event);
                }
            }
        };
    }

    @Provides
    @ScopeQ
    public AddBeneficiaryUseCase provideRepository(Navigator navigator, AppConfig config) {
        return new AddBeneficiaryUseCase(navigator, config);
    }

    @Provides
    @ScopeQ
    public BeneficiaryPresenter provideUcStore(AddBeneficiaryUseCase useCase) {
        // Returning the argument works because the use case type implements this interface, so no
        // wrapper is created.
        return useCase;
    }

    @Provides
    @ScopeQ
    public BeneficiaryValidator provideUcTracker(AddBeneficiaryUseCase useCase) {
        return useCase;
    }

    @Provides
    @ScopeQ
    public ItemAdapter<StatusCode> provideSource(AddBeneficiaryUseCase useCase) {
        return useCase;
    }

    @Provides
    @ScopeQ
    public BeneficiaryDataSource provideUcConnector(AccountRegistry registry, Context context,
                                                    AppConfig config, ItemAdapter<StatusCode> adapter) {
        return new BeneficiaryUseCase(registry, context, config, adapter);
    }

    @Provides
    @ScopeQ
    public PayingAccountsChecker provideUcAdapter(AccountRegistry registry, Context context) {
        return new HomeListScreen(registry, context);
    }
}
