/*
 * View model that also serves as the card action callback. handleTitleIntent runs the base
 * handling, injects interactor from the app state, and attaches navigator to the context with this
 * object. Only after that can refresh and invokeCancel use interactor.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;
import app.nav.CardContracts;

import javax.inject.Inject;

public class InteractorViewModel extends BaseViewModel implements CardContracts.CardAction {

    @Inject
    public CardContracts.CardPresenter interactor;

    public InteractorViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Asks the interactor to proceed with a ready card. interactor is null until handleTitleIntent
     * has run.
     */
    public void refresh(){
        interactor.onCardReady();
    }

    @Override
    public void handleTitleIntent(Object context, Intent intent) {
        super.handleTitleIntent(context, intent);
        // Injection happens here rather than in the constructor, so interactor is only available
        // after the first handleTitleIntent call.
        AppState.get().inject(this);
        navigator.attach(context, this);
    }

    @Override
    public void invokeCancel() {
        super.invokeCancel();
        // Re-registers this view model as the card callback after the base cancel handling.
        interactor.setCardCallback(this);
    }
}
