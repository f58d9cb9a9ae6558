/*
 * Implements the update prompt view. It lazily asks the Navigator for a LoginContracts.LoginView,
 * shows it, and blocks the calling thread until the view's listener answers. attach must run
 * before isUpdateDeferrable, because both the wait and the listener's reply go through the stored
 * UseCaseContext. The lifecycle callbacks do nothing.
 */
package app.update;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.nav.LoginContracts;

import navigation.Navigator;
import navigation.Step;

import java.util.UUID;

import lib.ibm.uc.UpdateApp;

public class InAppUpdateUseCase implements UpdateApp.UpdateView<StatusCode> {

    public static final UUID UNDO_ID = UuidStore.getOrCreateUuid(1, InAppUpdateUseCase.class);
    public Navigator viewFactory;
    public LoginContracts.LoginView undoHandler;
    public UseCaseContext useCaseRunner;

    public InAppUpdateUseCase(Navigator dataSource) {
        this.viewFactory = dataSource;
    }

    @Override
    public void onStart(StatusCode context) {

    }

    @Override
    public void onNavigate(Step step, boolean appending) {

    }

    @Override
    public void onStop(StatusCode context) {

    }

    // Shows the update prompt and waits for the answer delivered under UNDO_ID.
    @Override
    public boolean isUpdateDeferrable() throws UndoException, InterruptedException {
        // The view is created once and reused by later calls here and in showError.
        if (undoHandler == null)
            undoHandler = viewFactory.create(LoginContracts.LoginView.class);
        // The listener's boolean is posted under UNDO_ID, the same key waited on below, so that
        // value becomes the method's result.
        undoHandler.setLoginListener(this::setUndoable);
        undoHandler.show();
        return (Boolean) useCaseRunner.waitForStepOutcome(this, undoHandler, UNDO_ID);
    }

    @Override
    public void showError(Exception e) {
        if (undoHandler == null)
            undoHandler = viewFactory.create(LoginContracts.LoginView.class);
        undoHandler.showLoginError(e);
    }

    private void setUndoable(boolean undoable) {
        useCaseRunner.replyTo(UNDO_ID, undoable);
    }

    @Override
    public void attach(StatusCode context, UseCaseContext useCaseRunner) {
        this.useCaseRunner = useCaseRunner;
    }
}
