/*
 * Presents the logout flow through a SummaryAction step. onStart stores the UseCaseContext, and
 * logoutRemote depends on it. logoutRemote blocks in waitForStepOutcome on REQUEST_ID until the
 * step's summary listener calls replyEmpty. As an ItemAdapter, removeItem shows loading, addItem
 * hides it and showError forwards, all on the pending step. Those three calls therefore need
 * logoutRemote to have created the step first. onComplete and onAbort finish and drop the step.
 */
package app.payment5;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.data.LoadingView;
import app.mvp.ItemAdapter;
import app.nav.SummaryContracts;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Navigator;
import navigation.Step;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.uc.LogoutUseCase;

public class PaymentUseCase implements LogoutUseCase.LogoutPresenter<StatusCode>, ItemAdapter<StatusCode> {
    public static final UUID REQUEST_ID = UuidStore.getOrCreateUuid(1, PaymentUseCase.class);
    public final Navigator factory;
    public LoadingView guard;
    public StatusCode model;
    public UseCaseContext undoManager;
    public SummaryContracts.SummaryAction pending;

    @Inject
    public PaymentUseCase(Navigator factory, LoadingView guard) {
        this.factory = factory;
        this.guard = guard;
    }

    @Override
    public void onStart(StatusCode model, UseCaseContext undoManager) {
        this.model = model;
        this.undoManager = undoManager;
    }

    public void clear() {
        // Finishes the step only if one exists, then drops it so the next logoutRemote creates a
        // fresh one.
        if (pending != null) pending.finish();
        pending = null;
    }

    @Override
    public void onComplete(StatusCode model) {
        clear();
    }

    @Override
    public void logoutRemote() throws InterruptedException, UndoException {
        guard.hide();
        // Reuses the existing step if logoutRemote runs again before clear.
        if (pending == null) {
            pending = factory.create(SummaryContracts.SummaryAction.class);
        }
        // Replaces the listener on each call, so the reply always reaches the current wait.
        pending.setSummaryListener(() -> undoRequest());
        pending.onSummaryConfirm();
        // Blocks here until undoRequest replies under REQUEST_ID.
        undoManager.waitForStepOutcome(this, pending, REQUEST_ID);
    }

    private void undoRequest() {
        undoManager.replyEmpty(REQUEST_ID);
    }

    @Override
    public void onAbort(StatusCode model) {
        clear();
    }

    @Override
    public void onUndo(Step pending, boolean persistent) {
    }

    @Override
    public void navigateToLogin() {
        // The created SummaryView step is not kept; creating it is the whole effect.
        factory.create(SummaryContracts.SummaryView.class);
    }

    @Override
    public void addItem(StatusCode model) {
        pending.hideLoading();
    }

    @Override
    public void insertItem(StatusCode model, int index) {
    }

    @Override
    public void removeItem(StatusCode model) {
        pending.showLoading();
    }

    @Override
    public void showError(Exception e) {
        pending.showError(e);
    }
}
