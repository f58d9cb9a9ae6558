/*
 * Logout cache clearer: clear() resets the given AccountRegistry, and the use-case lifecycle
 * callbacks do nothing.
 */
package app.payment5;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;

import lib.ibm.uc.LogoutUseCase;

public class ClearingCallback implements LogoutUseCase.CacheClearer<StatusCode> {
    public AccountRegistry target;

    public ClearingCallback(AccountRegistry target) {
        this.target = target;
    }

    @Override
    public void clear() {
        // The whole registry is reset here; the lifecycle hooks below add no further cleanup.
        target.reset();
    }

    @Override
    public void onComplete(StatusCode model) {
    }

    @Override
    public void onAbort(StatusCode model) {
    }

    @Override
    public void onStart(StatusCode model, UseCaseContext undoManager) {
    }

    @Override
    public void onUndo(Step pending, boolean persistent) {
    }
}
