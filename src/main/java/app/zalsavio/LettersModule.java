/*
 * Declares the letters screen's bindings: a navigator that maps letter step classes to activities
 * and one ZalsaVioFlow router built on that navigator. The router is reused as the callback,
 * repository, saver and base-callbacks bindings. The letter service is built from the repository,
 * customer, registry and context. Every binding carries @ScreenScope, so within one component each
 * is made once.
 */
package app.zalsavio;

import ae.selmelor.digitalksa.ui.customerletterbilingual.LetterBilingualActivity;
import ae.selmelor.digitalksa.ui.zalsavio.ZalsaVioActivity;
import ae.selmelor.digitalksa.ui.customerletterstc.TermsAndConditionsActivity;
import ae.selmelor.digitalksa.ui.soltavel.SoltaVelActivity;
import ae.selmelor.digitalksa.ui.letterrequestdetail.SoltaVelDetailsActivity;
import ae.selmelor.digitalksa.ui.letterrequestsuccess.SuccessSoltaVelActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.callbacks.LetterContracts;
import app.core.ScreenScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.usecase2.ZalsaVioUseCase;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.model.Customer;

@Module
public class LettersModule {

  @Provides @ScreenScope
  public ZalsaVioUseCase.ZalsaVioService provideLetterScreen(ItemAdapter<StatusCode> repository,
      Customer account, AccountRegistry settings, Context  context) {
    // The empty braces create an anonymous subclass with no overrides, so its behaviour is
    // ZalsaVioInteractor's own.
    return new ZalsaVioInteractor( repository,  account,  settings,  context) { };
  }
  @Provides @ScreenScope
  public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityStack) {
    return new BaseRouter<BaseActivity>(activityStack) {
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> stepClass, String name) throws InterruptedException {
        Bundle bundle = new Bundle();
        // getName gives the binary name, for example app.callbacks.LetterContracts$LetterSendView
        // for a nested step.
        bundle.putString("step",stepClass.getName());


        if(stepClass == LetterContracts.LettersPresenter.class)
          return getWithArgs(ZalsaVioActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,bundle);
        if(stepClass == LetterContracts.LetterCompletionView.class)
          return getWithArgs(SoltaVelActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,bundle);
        if(stepClass == LetterContracts.LetterSendView.class)
          return getWithArgs(SoltaVelDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,bundle);
        // These last three targets get null instead of the bundle, so their activities receive no
        // step entry.
        if(stepClass == LetterContracts.LetterDownloadView.class)
          return getWithArgs(SuccessSoltaVelActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,null);
        if(stepClass == LetterContracts.LettersHistoryView.class)
          return getWithArgs(LetterBilingualActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,null);
        if(stepClass == LetterContracts.LetterDetailView.class)
          return getWithArgs(TermsAndConditionsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,null);
        return activityStack.getOrCreate(stepClass, name);
      }
    };
  }

  @Provides @ScreenScope
  public ZalsaVioFlow provideRouter(Navigator navigator) {
    return new ZalsaVioFlow(navigator);
  }

  /**
   * Method provides callback
   *
   * @param router instance of router
   */
  @Provides @ScreenScope
  public ZalsaVioUseCase.ZalsaVioCallback provideInteractor(ZalsaVioFlow router) {
    // This and the three bindings below return the same router, so ZalsaVioFlow must implement all
    // four interfaces. With scoping they resolve to one shared object per component.
    return router;
  }

  /**
   * Method provides repository as dependency
   *
   * @param router instance of router
   */
  @ScreenScope
  @Provides
  public ItemAdapter<StatusCode> provideRepository(ZalsaVioFlow router) {
    return router;
  }

  /**
   * Method provides letter saver as dependency
   *
   * @param router instance of router
   */
  @Provides @ScreenScope
  public ZalsaVioUseCase.ZalsaVioSaver provideLetterHandler(ZalsaVioFlow router) {
    return router;
  }

  /**
   * Method provides base callbacks as dependency
   *
   * @param router instance of router
   */
  @Provides @ScreenScope
  public LetterContracts.LetterBaseCallbacks provideRoute(ZalsaVioFlow router) {
    return router;
  }
}
