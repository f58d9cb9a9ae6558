/*
 * Holds the onboarding screen's data and routes its actions. Lazily created LiveData fields carry
 * the description, page index and image resources that the activity writes and observes. Listener
 * setters from the review and welcome contracts store callbacks that triggerNext, triggerClose and
 * triggerRegister later invoke. onEnter fills the injected fields, and both intent handlers bind
 * this view model to the navigator.
 */
package app.onboarding;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.core.AppState;
import app.data.FlagState;
import app.nav.LocaleContracts;
import app.nav.ReviewContracts;
import app.nav.WelcomeContracts;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Inject;

import lib.ibm.uc.WelcomeUser;

public abstract class OnboardingViewModel extends BaseViewModel
        implements
        ReviewContracts.ReviewBackAction,
        WelcomeContracts.WelcomeView,
        LocaleContracts.LocaleListView {

    @Inject public UseCaseRunner<StatusCode> useCase;
    @Inject public FlagState analyticsTracker;

    public MutableLiveData<String> descriptionData;
    public MutableLiveData<Integer> pageIndexData;

    public MutableLiveData<Integer> firstImageResData;
    public MutableLiveData<Integer> secondImageResData;

    /**
     * Each callback stays null until its setter runs, so the matching trigger method needs that
     * setter called first.
     */
    public ReviewContracts.ReviewView.ReviewBackListener closeCallback;
    public ReviewContracts.ReviewView.ReviewNextListener nextCallback;
    public WelcomeContracts.WelcomeView.WelcomeListener registerCallback;

    public OnboardingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first access and then reused, so the activity's writes and its observers always
     * meet on one instance.
     */
    public MutableLiveData<String> getDescription() {
        if (descriptionData == null) {
            descriptionData = new MutableLiveData<>();
        }
        return descriptionData;
    }

    public MutableLiveData<Integer> getPageIndexData() {
        if (pageIndexData == null) {
            pageIndexData = new MutableLiveData<>();
        }
        return pageIndexData;
    }

    public MutableLiveData<Integer> getFirstImageRes() {
        if (firstImageResData == null) {
            firstImageResData = new MutableLiveData<>();
        }
        return firstImageResData;
    }

    public MutableLiveData<Integer> getSecondImageRes() {
        if (secondImageResData == null) {
            secondImageResData = new MutableLiveData<>();
        }
        return secondImageResData;
    }

    public void triggerClose() {
        closeCallback.onReviewBack();
    }

    public void triggerNext() {
        nextCallback.onReviewNext();
    }

    public void triggerRegister() {
        // Reports the user as registered; the activity calls this from its next button.
        registerCallback.onUserState(WelcomeUser.UserState.REGISTERED);
    }

    public void requestCall() {
        // Launches the runner with a fixed status code; the activity calls this from its skip
        // button, and useCase must already be injected.
        useCase.launch(StatusCode.of(11));
    }

    @Override
    public ReviewContracts.ReviewView setReviewBackListener(ReviewContracts.ReviewView.ReviewBackListener callback) {
        this.closeCallback = callback;
        // Returns this so setters can be chained; the other two setters do the same.
        return this;
    }

    @Override
    public WelcomeContracts.WelcomeView setWelcomeListener(WelcomeContracts.WelcomeView.WelcomeListener callback) {
        this.registerCallback = callback;
        return this;
    }

    @Override
    public ReviewContracts.ReviewView setReviewNextListener(ReviewContracts.ReviewView.ReviewNextListener callback) {
        this.nextCallback = callback;
        return this;
    }

    /**
     * Empty bodies: these contract calls change nothing here.
     */
    @Override
    public void showWelcome() { }

    @Override
    public void showReview() { }

    @Override
    public void showLocaleError(StatusCode status) { }

    @Override
    public void onEnter() {
        // Sets useCase and analyticsTracker, which requestCall depends on.
        AppState.getComponent().injectOnboarding(this);
    }

    @Override
    public void handleTitleIntent(Object sender, Intent intent) {
        // navigator is the SessionManager the injector writes; both intent entry points perform
        // the same bind.
        navigator.bind(sender, this);
    }

    @Override
    public void onIntentReceived(Object sender, Intent intent) {
        navigator.bind(sender, this);
    }

}
