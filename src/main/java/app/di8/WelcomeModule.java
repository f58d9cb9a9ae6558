/*
 * Binds the welcome screen's objects under WelcomeScope. The Navigator sends two locale steps to
 * KsaWelcomeActivity and hands other steps back to the activity holder. The LanguagePresenter is
 * built from that navigator and a language manager, and three bindings return their argument
 * unchanged under LanguageUseCase interface types.
 */
package app.di8;

import ae.selmelor.digitalksa.ui.welcome.KsaWelcomeActivity;

import android.content.Intent;
import android.os.Bundle;

import app.banking.LanguageManager;
import app.nav.LocaleContracts;
import core.WelcomeScope;
import app.language.LanguagePresenter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import com.bridenix.manager.ConfigInitializer;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import navigation.Navigator;
import navigation.Step;

import lib.ibm.uc.LanguageUseCase;

@Module
public class WelcomeModule {

  @WelcomeScope
  @Provides
  public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
    return new BaseRouter<BaseActivity>(activityHolder) {
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String tag) throws InterruptedException {

        // The step's class name rides under the key step for both KsaWelcomeActivity launches.
        Bundle bundle = new Bundle();
        bundle.putString("step", step.getName());

        // Matched by exact class identity, so a subtype of either step falls through; the list
        // view opens with the bundle alone, the single view adds FLAG_ACTIVITY_NEW_TASK.
        if (step == LocaleContracts.LocaleListView.class) return getWithBundle(KsaWelcomeActivity.class, bundle);
        else if (step == LocaleContracts.LocaleView.class) return getWithArgs(KsaWelcomeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, bundle);

        return activityHolder.resolveStep(step, tag);
      }
    };
  }

  @WelcomeScope
  @Provides
  public LanguagePresenter provideLanguagePresenter(Navigator navigator, LanguageManager languageManager) {
    return new LanguagePresenter(navigator, languageManager);
  }

  @WelcomeScope
  @Provides
  public LanguageUseCase.LanguageGateway provideLanguageGateway(LanguageManager languageManager) {
    // Returns the manager itself; no wrapper object is created.
    return languageManager;
  }

  @WelcomeScope
  @Provides
  public LanguageUseCase.LanguageStore provideLanguageStore(ConfigInitializer configInitializer) {
    return configInitializer;

  }

  @WelcomeScope
  @Provides
  public LanguageUseCase.LanguageView provideLanguageView(LanguagePresenter languagePresenter) {
    return languagePresenter;
  }
}
