package splash;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.config.UpdateConfig;
import app.core.AppState;
import app.nav.LoginContracts;

import com.bridenix.ui.base.BaseViewModel;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * The launcher's view model. It starts the start-up flows (update check 100, then start-up 16 and
 * login 7 or welcome 76) two seconds after the splash shows, hosts the Play update flow for the
 * update use case and is that use case's prompt step (LoginView).
 */
public class SplashViewModel extends BaseViewModel implements LoginContracts.LoginView, UpdateConfig.Host {

    public final MutableLiveData<Void> navigationEvent = new MutableLiveData<>();
    public final MutableLiveData<Void> startUpdateEvent = new MutableLiveData<>();
    public final MutableLiveData<Void> showUpdateDialogEvent = new MutableLiveData<>();

    public LoginListener loginListener;
    public ResultListener resultListener;
    public AppUpdateManager appUpdateManager;
    public AppUpdateInfo appUpdateInfo;
    public int updateType;

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onEnter() {
        ComponentHolder.getComponent().getUpdateConfig().host = this;
        initialize();
    }

    @Override
    public void handleTitleIntent(Object token, Intent intent) {
        super.handleTitleIntent(token, intent);
        // Answers the update use case when it opened this screen as its prompt step.
        ComponentHolder.getComponent().getSessionManager().attach(token, this);
    }

    /** Shows the splash; the next screen follows from continueToNextScreen. Also the error retry. */
    public void initialize() {
        navigationEvent.postValue(null);
    }

    public void continueToNextScreen() {
        AppState.getInstance().getTriggers().launch(StatusCode.of(100));
    }

    public MutableLiveData<Void> getNavigationEvent() {
        return navigationEvent;
    }

    public MutableLiveData<Void> getStartUpdateEvent() {
        return startUpdateEvent;
    }

    public MutableLiveData<Void> getShowUpdateDialogEvent() {
        return showUpdateDialogEvent;
    }

    public AppUpdateManager getAppUpdateManager() {
        return appUpdateManager;
    }

    public AppUpdateInfo getAppUpdateInfo() {
        return appUpdateInfo;
    }

    public int getUpdateType() {
        return updateType;
    }

    @Override
    public void startUpdate(ResultListener listener, AppUpdateManager manager, AppUpdateInfo info, int updateType) {
        this.resultListener = listener;
        this.appUpdateManager = manager;
        this.appUpdateInfo = info;
        this.updateType = updateType;
        startUpdateEvent.postValue(null);
    }

    public void onUpdateResult(Intent data, int resultCode) {
        if (resultListener != null) resultListener.onActivityResult(data, resultCode);
    }

    /** "Not now" in the update dialog. */
    public void retry() {
        if (loginListener != null) loginListener.onLoginResult(false);
    }

    /** "Update" in the update dialog. */
    public void postpone() {
        if (loginListener != null) loginListener.onLoginResult(true);
    }

    @Override
    public void show() {
        showUpdateDialogEvent.postValue(null);
    }

    @Override
    public void showLoginError(Exception loginException) {
        getErrorData().postValue(loginException);
    }

    @Override
    public LoginContracts.LoginView setLoginListener(LoginListener listener) {
        this.loginListener = listener;
        return this;
    }

    @Override
    public void resetLogin() {
        loginListener = null;
    }
}
