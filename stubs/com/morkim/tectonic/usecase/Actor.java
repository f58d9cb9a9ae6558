// Stand-in for the tectonic use-case library: an actor of a use case. The use case's thread calls
// onUseCaseStart when the run starts (handing over the handle), onUndone when a step the actor waited on
// is undone, onUseCaseComplete when the use case completes and onUseCaseCancel when it is aborted. The
// actors of this app implement these callbacks under other names too; the defaults pass each callback on
// to those names.
package com.morkim.tectonic.usecase;

import navigation.Step;

public interface Actor<E> {

    /** Start of the run: the actor gets the handle (also under the names called here). */
    default void onUseCaseStart(E event, UseCaseContext handle) {
        attach(event, handle);
        onStart(event, handle);
        onAttach(event, handle);
        setup(event, handle);
        initialize(event, handle);
        setUndoHandler(event, handle);
        setUseCase(event, handle);
        bindState(event, handle);
        setRequestAndUseCase(event, handle);
        init(event, handle);
        if (handle instanceof UseCaseExecutor) {
            attach(event, (UseCaseExecutor) handle);
            handleStatus(event, (UseCaseExecutor) handle);
            onStatus(event, (UseCaseExecutor) handle);
            onStart(event, (UseCaseExecutor) handle);
        }
    }

    /** A step the actor waited on was undone (also under the names called here). */
    default void onUndone(Step step, boolean undone) {
        onClosed(step, undone);
        onStepChanged(step, undone);
        release(step, undone);
        onUndo(step, undone);
        onViewDetached(step, undone);
        onAction(step, undone);
        onStepClosed(step, undone);
        onNavigate(step, undone);
        onStepResult(step, undone);
        onCompleted(step, undone);
        onCancelled(step, undone);
        onStep(step, undone);
        onStateChanged(step, undone);
        onStepDestroyed(step, undone);
        onFieldChanged(step, undone);
        handleStep(step, undone);
        onProgress(step, undone);
        onStepUndone(step, undone);
        onResult(step, undone);
        releaseStep(step, undone);
        onStepFinished(step, undone);
        onConfigChanged(step, undone);
    }

    /** The use case completed (also under the names called here). */
    default void onUseCaseComplete(E event) {
        onComplete(event);
        onFinish(event);
        onStepEnded(event);
        onUseCaseEnd(event);
        finishStep(event);
        acceptStatus(event);
        onDestroy(event);
        onDestroyed(event);
        onStop(event);
        onDetach(event);
        onDetached(event);
        onExit(event);
        onDismissed(event);
        onRelease(event);
        onCleared(event);
        detach(event);
        releaseStatus(event);
    }

    /** The use case was aborted (also under the names called here). */
    default void onUseCaseCancel(E event) {
        onAbort(event);
        onCancel(event);
        cancel(event);
        onStepCancelled(event);
        onError(event);
        onFailure(event);
        onTerminate(event);
        onDestroy(event);
        onDestroyed(event);
        onStop(event);
        onDetach(event);
        onDetached(event);
        onExit(event);
        onDismissed(event);
        onRelease(event);
        onCleared(event);
        detach(event);
        releaseStatus(event);
    }

    default void attach(E event, UseCaseContext handle) {
    }

    default void onStart(E event, UseCaseContext handle) {
    }

    default void onAttach(E event, UseCaseContext handle) {
    }

    default void setup(E event, UseCaseContext handle) {
    }

    default void initialize(E event, UseCaseContext handle) {
    }

    default void setUndoHandler(E event, UseCaseContext handle) {
    }

    default void setUseCase(E event, UseCaseContext handle) {
    }

    default void bindState(E event, UseCaseContext handle) {
    }

    default void setRequestAndUseCase(E event, UseCaseContext handle) {
    }

    default void init(E event, UseCaseContext handle) {
    }

    default void attach(E event, UseCaseExecutor handle) {
    }

    default void handleStatus(E event, UseCaseExecutor handle) {
    }

    default void onStatus(E event, UseCaseExecutor handle) {
    }

    default void onStart(E event, UseCaseExecutor handle) {
    }

    default void onClosed(Step step, boolean undone) {
    }

    default void onStepChanged(Step step, boolean undone) {
    }

    default void release(Step step, boolean undone) {
    }

    default void onUndo(Step step, boolean undone) {
    }

    default void onViewDetached(Step step, boolean undone) {
    }

    default void onAction(Step step, boolean undone) {
    }

    default void onStepClosed(Step step, boolean undone) {
    }

    default void onNavigate(Step step, boolean undone) {
    }

    default void onStepResult(Step step, boolean undone) {
    }

    default void onCompleted(Step step, boolean undone) {
    }

    default void onCancelled(Step step, boolean undone) {
    }

    default void onStep(Step step, boolean undone) {
    }

    default void onStateChanged(Step step, boolean undone) {
    }

    default void onStepDestroyed(Step step, boolean undone) {
    }

    default void onFieldChanged(Step step, boolean undone) {
    }

    default void handleStep(Step step, boolean undone) {
    }

    default void onProgress(Step step, boolean undone) {
    }

    default void onStepUndone(Step step, boolean undone) {
    }

    default void onResult(Step step, boolean undone) {
    }

    default void releaseStep(Step step, boolean undone) {
    }

    default void onStepFinished(Step step, boolean undone) {
    }

    default void onConfigChanged(Step step, boolean undone) {
    }

    default void onComplete(E event) {
    }

    default void onFinish(E event) {
    }

    default void onStepEnded(E event) {
    }

    default void onUseCaseEnd(E event) {
    }

    default void finishStep(E event) {
    }

    default void acceptStatus(E event) {
    }

    default void onAbort(E event) {
    }

    default void onCancel(E event) {
    }

    default void cancel(E event) {
    }

    default void onStepCancelled(E event) {
    }

    default void onError(E event) {
    }

    default void onFailure(E event) {
    }

    default void onTerminate(E event) {
    }

    default void onDestroy(E event) {
    }

    default void onDestroyed(E event) {
    }

    default void onStop(E event) {
    }

    default void onDetach(E event) {
    }

    default void onDetached(E event) {
    }

    default void onExit(E event) {
    }

    default void onDismissed(E event) {
    }

    default void onRelease(E event) {
    }

    default void onCleared(E event) {
    }

    default void detach(E event) {
    }

    default void releaseStatus(E event) {
    }

    // Callbacks some actors declare that no event of this runtime stands for; never called.

    default void onStart(E event) {
    }

    default void onResume(E event) {
    }

    default void onPause(E event) {
    }

    default void onPaused(E event) {
    }

    default void onStateChanged(E event) {
    }

    default void onEnter(E event) {
    }

    default void onReset(E event) {
    }

    default void onStepEnter(E event) {
    }

    default void onStepExit(E event) {
    }

    default void onUseCaseEvent(E event) {
    }

    default void onStatus(E event) {
    }

    default void onStatusChanged(E event) {
    }

    default void onViewAttached(E event) {
    }

    default void onUndo(E event) {
    }

    default void showLoading(E event) {
    }

    default void showProgress(E event) {
    }

    default void hideProgress(E event) {
    }

    default void updateItem(E event) {
    }

    default void refreshItem(E event) {
    }

    default void onLoading(E event) {
    }

    default void showStatusError(E event) {
    }

    default void onRetry(E event, int value) {
    }

    default void onProgress(E event, int value) {
    }

    default void onItemChanged(E event, int value) {
    }

    default void onRestoreState(E event, int value) {
    }

    default void onStepProgress(E event, int value) {
    }

    default void onStepEvent(E event, int value) {
    }

    default void onChanged(E event, int value) {
    }

    default void onStepChange(E event, int value) {
    }

}
