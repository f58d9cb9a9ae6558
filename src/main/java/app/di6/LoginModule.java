/*
 * Defines the login feature's bindings. These are a navigator that routes steps, a presenter built
 * on that navigator and the language manager, and three use case ports that return objects already
 * supplied by other bindings. All methods are feature-scoped, so within one component the
 * presenter also serves as the view and the manager also serves as the gateway.
 */
package app.di6;

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import android.content.Intent;
import android.os.Bundle;
import app.banking.LanguageManager;
import app.language.LanguagePresenter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.core.FeatureScope;
import app.nav.LocaleContracts;
import navigation.Navigator;
import navigation.Step;
import com.bridenix.manager.ConfigInitializer;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.LanguageUseCase;

@Module
public class LoginModule {
    @Provides
    @FeatureScope
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> stepClass, String tag) throws InterruptedException {

                // The bundle records the requested step's class name under the "step" key. It is
                // only sent when one of the two locale steps opens the login activity.
                Bundle data = new Bundle();
                data.putString("step", stepClass.getName());

                // Locale steps open the login screen; every other step goes to the holder
                if (stepClass == LocaleContracts.LocaleListView.class) {
                    return getWithBundle(KsaLoginActivity.class, data);
                } else if (stepClass == LocaleContracts.LocaleView.class) {
                    // The locale view variant starts a new task and clears the existing one
                    // through the combined Intent flags. The list view keeps the current task.
                    return getWithArgs(KsaLoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, data);
                }

                // Any other step class is resolved by the activity holder with the caller's tag.
                return activityHolder.resolveStep(stepClass, tag);
            }
        };
    }

    @Provides
    @FeatureScope
    public LanguagePresenter provideProcessor(Navigator navigator, LanguageManager session) {
        return new LanguagePresenter(navigator, session);
    }

    @Provides
    @FeatureScope
    public LanguageUseCase.LanguageView provideContext(LanguagePresenter presenter) {
        // No new object is made here. The presenter passed in is returned as the view, so both
        // bindings share one instance.
        return presenter;
    }

    @Provides
    @FeatureScope
    public LanguageUseCase.LanguageGateway provideUser(LanguageManager session) {
        return session;
    }

    @Provides
    @FeatureScope
    public LanguageUseCase.LanguageStore provideAction(ConfigInitializer manager) {
        return manager;
    }
}
