/*
 * Shows a welcome view for a welcome-user use case and returns the user state chosen there.
 * getUserState enables progressView, creates and shows the view once, sets its listeners and
 * blocks on ID_WELCOME_REQUEST until onUserWelcomed replies. The cancel listener aborts the use
 * case instead. progressView's authenticated flag is set false in attach and true only after a
 * user state has been replied.
 */
package app.data;

import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Navigator;
import navigation.Step;
import app.nav.WelcomeContracts;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.UUID;

import lib.ibm.uc.WelcomeUser;

public class WelcomeUserPresenter implements WelcomeUser.UserStateSource<StatusCode> {

    public static final UUID ID_WELCOME_REQUEST = UuidStore.getOrCreateUuid(1, WelcomeUserPresenter.class);

    public WelcomeContracts.WelcomeView welcomeStep;

    public Navigator factory;

    public UseCaseContext useCase;
    public FlagState progressView;

    public WelcomeUserPresenter(Navigator factory, FlagState progressView) {
        this.factory = factory;
        this.progressView = progressView;
    }

    @Override
    public void attach(StatusCode item, UseCaseContext useCase) {
        this.useCase = useCase;
        // Cleared on every attach, so a new run stays unauthenticated until onUserWelcomed.
        progressView.setAuthenticated(false);
    }

    @Override
    public void onStateChanged(StatusCode item) {
        if (welcomeStep != null) {
            welcomeStep.finish();
        }
        welcomeStep = null;
    }

    @Override
    public WelcomeUser.UserState getUserState() throws InterruptedException, UndoException {
        progressView.setEnabled(true);
        if (welcomeStep == null) {
            welcomeStep = factory.create(WelcomeContracts.WelcomeView.class);
            welcomeStep.showWelcome();
        }
        // The listeners are set on every call, even when an earlier view is reused.
        welcomeStep.setWelcomeListener(this::onUserWelcomed).setCancelListener(this::abortWelcome);

        return (WelcomeUser.UserState) useCase.waitForStepOutcome(this, welcomeStep, ID_WELCOME_REQUEST);
    }

    private void onUserWelcomed(WelcomeUser.UserState state) {
        useCase.replyTo(ID_WELCOME_REQUEST, state);
        // The flag is set only after the reply has been posted.
        progressView.setAuthenticated(true);
    }

    private void abortWelcome() {
        useCase.abort();
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void onClosed(Step step, boolean isBackPressed) {

    }

    @Override
    public void onDestroy(StatusCode item) {
        clear();
    }

    public final void clear() {

    }
}
