/*
 * Supplies the screen-scoped bindings for FeatureComponent. These are a Navigator that resolves
 * screens through the activity holder, one PaymentPresenter built from the use case runner, router
 * and validator, and a card manager built by the use case factory. Every provider here is
 * @ScreenScope, so the presenter's four interface bindings all return that single instance.
 */
package app.di17;

import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ScreenScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.nav.CardContracts;
import app.data.PaymentPresenter;
import navigation.Navigator;
import navigation.Step;
import lib.ibm.uc.AddCard;

import dagger.Module;
import dagger.Provides;

@Module
public class FeatureModule {

    @Provides
    @ScreenScope
    public Navigator provideRouter(ActivityHolder<BaseActivity> activityHolder) {

        // Only resolve is overridden; it hands the step class and after value to the activity
        // holder.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> screen, String after) {
                return activityHolder.getScreenNavigator(screen, after);
            }
        };
    }

    @Provides
    @ScreenScope
    public PaymentPresenter providePresenter(UseCaseRunner<StatusCode> useCase, Navigator router, InputValidator validator) {

        return new PaymentPresenter(useCase, router, validator);
    }

    @Provides
    @ScreenScope
    public AddCard.CardManager provideUseCase(UseCaseFactory manager, AccountRegistry user, ItemAdapter<StatusCode> cache) {

        // cache resolves through provideStore to the scoped PaymentPresenter, so the manager and
        // the view side share one object.
        return manager.createLoanUseCase(user, cache);
    }

    /**
     * Each of the four methods below returns the same presenter under a different interface.
     */
    @Provides
    @ScreenScope
    public CardContracts.CardPresenter provideSettings(PaymentPresenter presenter) {

        return presenter;
    }

    @Provides
    @ScreenScope
    public AddCard.AddCardView provideViewCallback(PaymentPresenter presenter) {

        return presenter;
    }

    @Provides
    @ScreenScope
    public ItemAdapter<StatusCode> provideStore(PaymentPresenter presenter) {

        return presenter;
    }

    @Provides
    @ScreenScope
    public AddCard.CardValidator provideViewListener(PaymentPresenter presenter) {

        return presenter;
    }
}
