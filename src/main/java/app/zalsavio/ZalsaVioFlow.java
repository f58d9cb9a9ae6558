/*
 * Runs a multi-step letter workflow for a use case runner. Each step method (load, check,
 * normalize, review, status, result) lazily creates its view through the Navigator and wires a
 * listener that replies to the UseCaseContext under that step's UUID. It then returns whatever
 * waitForStepOutcome yields for that UUID. The six step fields are shared state: addItem,
 * removeItem and the generic error path act on the first non-null one in a fixed order, while
 * releaseStep and clear release and null them. Validation packs per-option rank failures into a
 * bit mask in saveLetter, and onError decodes that mask to send codes to the review or edit view.
 */
package app.zalsavio;

import ae.selmelor.digitalksa.model.CodedLabel;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;
import ae.selmelor.digitalksa.uc.ZalsaVioManagerException;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.callbacks.LetterContracts;
import app.model2.ContactCard;
import app.mvp.ItemAdapter;
import app.usecase2.ZalsaVioUseCase;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Navigator;
import navigation.Step;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.ValidationException;

public class ZalsaVioFlow implements ZalsaVioUseCase.ZalsaVioCallback, ZalsaVioUseCase.ZalsaVioSaver, ItemAdapter<StatusCode>, LetterContracts.LetterBaseCallbacks {

    /**
     * Reply ids for the step waits. Each waitForStepOutcome call and the listener reply it expects
     * use the same id; for example, toLetterModel waits on loadId and storeLoadResult replies with
     * loadId.
     */
    public static final UUID loadId = UuidStore.getOrCreateUuid(1, ZalsaVioFlow.class);
    public static final UUID editId = UuidStore.getOrCreateUuid(2, ZalsaVioFlow.class);
    public static final UUID reviewId = UuidStore.getOrCreateUuid(7, ZalsaVioFlow.class);
    public static final UUID cancelId = UuidStore.getOrCreateUuid(3, ZalsaVioFlow.class);
    public static final UUID sendId = UuidStore.getOrCreateUuid(4, ZalsaVioFlow.class);
    public static final UUID confirmId = UuidStore.getOrCreateUuid(5, ZalsaVioFlow.class);
    public static final UUID submitId = UuidStore.getOrCreateUuid(6, ZalsaVioFlow.class);
    /**
     * Creates each step view from its contract interface, and the result is cast to that
     * interface.
     */
    public final Navigator factory;
    public LetterContracts.LetterView recordStep;
    public LetterContracts.LettersPresenter loadStep;
    public LetterContracts.LetterCompletionView editStep;
    public LetterContracts.LettersHistoryView reviewStep;
    public LetterContracts.LetterSendView sendStep;
    public LetterContracts.LetterDownloadView downloadStep;
    public LetterContracts.LetterDetailView submitStep;
    public StatusCode requestData;
    public KsaZalsaVioModel.CustomerLetter currentLetter;
    /**
     * Set by attach, and every step method and reply helper dereferences it, so attach must run
     * before any of them.
     */
    public UseCaseContext useCaseRunner;

    @Inject
    public ZalsaVioFlow(Navigator factory) {
        this.factory = factory;
    }

    private void storeSendResult(KsaZalsaVioModel.CustomerLetter previousValue, KsaZalsaVioModel.CustomerLetter newValue) {
        useCaseRunner.replyTo(sendId, previousValue);
    }

    /**
     * Send view callback; it rewinds the runner to the send step.
     */
    private void finishSend() {
        useCaseRunner.undoBackTo(sendStep);
    }

    /**
     * Copies the edited options onto the model that checkLetter received, so that same object is
     * mutated in place and returned from the editId wait.
     */
    private void storeEditResult(KsaZalsaVioModel.CustomerLetter previousValue, KsaZalsaVioModel.CustomerLetter newValue) {
        previousValue.setOptionsByIndex(newValue.getOptionsByIndex());
        useCaseRunner.replyTo(editId, previousValue);
    }

    private void finishEdit() {
        useCaseRunner.undoBackTo(editStep);
    }

    /**
     * Detail listener; an empty reply under submitId ends the getLetterStatus wait with no value.
     */
    private void finishConfirm() {
        useCaseRunner.replyEmpty(submitId);
    }

    private void finishSubmit() {
        useCaseRunner.undoBackTo(submitStep);
    }

    /**
     * Download listener target: a cancelable result goes back to the review step, otherwise to the
     * edit step, both through attachView's undoBackTo.
     */
    private void retryStep(boolean cancel) {
        if (cancel) {
            attachView(reviewStep);
        } else {
            attachView(editStep);
        }
    }

    private void storeLoadResult(KsaZalsaVioModel.CustomerLetter ksaCustomerLetterModel) {
        useCaseRunner.replyTo(loadId, ksaCustomerLetterModel);
    }

    /**
     * Load view callback; it aborts the whole use case, which matches attachView aborting instead
     * of rewinding when the target is loadStep.
     */
    private void abortLoad() {
        useCaseRunner.abort();
    }

    private void storeReviewResult(KsaZalsaVioModel.CustomerLetter previousValue, KsaZalsaVioModel.CustomerLetter newValue) {
        useCaseRunner.replyTo(reviewId, previousValue);
    }

    private void finishReview() {
        useCaseRunner.undoBackTo(reviewStep);
    }

    @Override
    public void saveLetter(KsaZalsaVioModel.CustomerLetter letter) throws ValidationException {
        // Any nonzero mask means at least one option failed, and the mask travels inside the
        // ValidationException so onError can decode it per option.
        int errorCode = 0;
        errorCode += countErrorBits(letter);

        if (errorCode != 0) {
            throw new ValidationException(errorCode);
        }
    }

    @Override
    public void attach(Object data, UseCaseContext executor) {
        requestData = (StatusCode) data;
        useCaseRunner = executor;
        // The load presenter is created eagerly here, and toLetterModel only creates one again if
        // releaseStep or clear has nulled it.
        loadStep = (LetterContracts.LettersPresenter) factory.create(LetterContracts.LettersPresenter.class);
    }

    @Override
    public void addItem(StatusCode item) {
        // Cancel goes only to the first non-null step in this order, download first and load last,
        // and the other steps are left untouched.
        if (downloadStep != null)
            downloadStep.onCancel();
        else if (sendStep != null)
            sendStep.onCancel();
        else if (submitStep != null)
            submitStep.onCancel();
        else if (editStep != null)
            editStep.onCancel();
        else if (reviewStep != null)
            reviewStep.onCancel();
        else if (loadStep != null)
            loadStep.onCancel();
    }

    @Override
    public void removeItem(StatusCode item) {
        // Uses the same order as addItem but delivers success instead of cancel.
        if (downloadStep != null)
            downloadStep.onSuccess();
        else if (sendStep != null)
            sendStep.onSuccess();
        else if (submitStep != null)
            submitStep.onSuccess();
        else if (editStep != null)
            editStep.onSuccess();
        else if (reviewStep != null)
            reviewStep.onSuccess();
        else if (loadStep != null)
            loadStep.onSuccess();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop(Object data) {
        // Stopping with data tears down all step views, whereas the no-argument onStop only
        // replies on cancelId.
        clear();
    }

    /**
     * Bit index for a rank 1 failure of the option with priority n; priority 3 gives bit 6.
     */
    public final int evenBit(int n) {
        return 2 * n;
    }

    /**
     * Rank 2 partner of evenBit; priority 3 gives bit 7, so each priority owns a pair of adjacent
     * bits.
     */
    public final int oddBit(int n) {
        return (2 * n) + 1;
    }

    // Each option owns two bits: the even one for rank 1, the odd one for rank 2.
    public final int countErrorBits(KsaZalsaVioModel.CustomerLetter letter) {
        // Bilingual letters check every bilingual option except the one whose id is "label", while
        // other letters check only archived options. Ranks other than 1 or 2 add nothing.
        int errorCode = 0;

        // A null getBilingual counts as false and selects the plain options branch.
        if (letter.getBilingual() != null && letter.getBilingual()) {
            for (ContactCard c : letter.getBilingualOptionsByIndex().values()) {
                if (!c.getId().equals("label")) {
                    final int rank = c.computeRank();
                    int errorBit = -1;
                    if (rank == 1) {
                        errorBit = evenBit(c.getPriority());
                    } else if (rank == 2) {
                        errorBit = oddBit(c.getPriority());
                    } else {
                        continue;
                    }

                    // Example: priority 3 with rank 2 sets bit 7 (128), and adding a priority 0
                    // rank 1 card gives 129. Values are summed, not ORed, so decoding assumes each
                    // priority and rank pair appears once. Java uses only the low five bits of a
                    // shift count, so bit indexes stay distinct only for priorities 0 to 15.
                    final int errorValue = (1 << errorBit);
                    errorCode += errorValue;
                }
            }
        } else {
            for (ContactCard c : letter.getOptionsByIndex().values()) {

                if (c.isArchived()) {
                    final int rank = c.computeRank();
                    int errorBit = -1;
                    if (rank == 1) {
                        errorBit = evenBit(c.getPriority());
                    } else if (rank == 2) {
                        errorBit = oddBit(c.getPriority());
                    } else {
                        continue;
                    }

                    final int errorValue = (1 << errorBit);
                    errorCode += errorValue;
                }
            }
        }

        return errorCode;
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof ValidationException) {
            // Decoding mirrors countErrorBits over currentLetter, which checkLetter or
            // adjustLetter sets, so it must be non-null here.
            final int code = ((ValidationException) e).getErrorCode();

            boolean handled = false;

            if (currentLetter.getBilingual() != null && currentLetter.getBilingual()) {
                for (ContactCard c : currentLetter.getBilingualOptionsByIndex().values()) {
                    if (!c.getId().equals("label")) {
                        // Both bits of the card's pair are tested against the code. A set even bit
                        // and a set odd bit are reported as two separate onResultCode calls, each
                        // carrying the isolated bit value, such as 128 for priority 3 rank 2.
                        final int oddBit = (1 << oddBit(c.getPriority()));
                        final int evenBit = (1 << evenBit(c.getPriority()));
                        final int oddCode = oddBit & code;
                        final int evenCode = evenBit & code;

                        if (evenCode != 0) {
                            if (reviewStep != null)
                                reviewStep.onResultCode(evenCode);
                        }

                        if (oddCode != 0) {
                            if (reviewStep != null)
                                reviewStep.onResultCode(oddCode);
                        }

                        if ((oddCode | evenCode) != 0)
                            handled = true;
                    }
                }

                // If no card's bits matched, the whole exception goes to the review view;
                // otherwise the runner is reset.
                if (!handled) {
                    if (reviewStep != null)
                        reviewStep.onError(e);
                } else {
                    useCaseRunner.reset();
                }
            } else {
                // Plain letters run the same decoding but report to the edit view instead of the
                // review view.
                for (ContactCard c : currentLetter.getOptionsByIndex().values()) {
                    if (c.isArchived()) {
                        final int oddBit = (1 << oddBit(c.getPriority()));
                        final int evenBit = (1 << evenBit(c.getPriority()));
                        final int oddCode = oddBit & code;
                        final int evenCode = evenBit & code;

                        if (evenCode != 0) {
                            if (editStep != null)
                                editStep.onResultCode(evenCode);
                        }

                        if (oddCode != 0) {
                            if (editStep != null)
                                editStep.onResultCode(oddCode);
                        }

                        if ((oddCode | evenCode) != 0)
                            handled = true;
                    }
                }

                if (!handled) {
                    if (editStep != null)
                        editStep.onError(e);
                } else {
                    useCaseRunner.reset();
                }
            }
        } else if (e instanceof LoadDataException) {
            // Load and manager failures go to the send view if one exists, and the runner is reset
            // in either case.
            if (sendStep != null)
                sendStep.onError(e);
            useCaseRunner.reset();
        } else if (e instanceof ZalsaVioManagerException) {
            if (sendStep != null)
                sendStep.onError(e);
            useCaseRunner.reset();
        } else {
            // Other exceptions go to the first existing view in the order download, send, edit,
            // review, load, and the runner is then reset.
            if (downloadStep != null) {
                downloadStep.onError(e);
                useCaseRunner.reset();
            } else if (sendStep != null) {
                sendStep.onError(e);
                useCaseRunner.reset();
            } else if (editStep != null)
                editStep.onError(e);
            else if (reviewStep != null)
                reviewStep.onError(e);
            else if (loadStep != null)
                loadStep.onError(e);

            useCaseRunner.reset();
        }
    }

    @Override
    public void abort() {
        useCaseRunner.abort();
    }

    @Override
    public void onStop() {
        // Replies empty on cancelId; unlike onStop(Object), this does not release the views.
        useCaseRunner.replyEmpty(cancelId);
    }

    @Override
    public KsaZalsaVioModel.CustomerLetter toLetterModel(KsaZalsaVioModel param) throws InterruptedException, UndoException {
        // Recreates the load presenter only if releaseStep or clear nulled it after attach.
        if (loadStep == null)
            loadStep = (LetterContracts.LettersPresenter) factory.create(LetterContracts.LettersPresenter.class);

        // The presenter gets the model, then a listener that replies on loadId and a callback that
        // aborts. The result is whatever the runner delivers for loadId, cast to CustomerLetter.
        loadStep.loadLetters(param);
        loadStep.withPresenterListener(letter -> storeLoadResult(letter));
        loadStep.setCallback(() -> abortLoad());

        return (KsaZalsaVioModel.CustomerLetter) useCaseRunner.waitForStepOutcome(this, loadStep, loadId);
    }

    @Override
    public KsaZalsaVioModel.CustomerLetter checkLetter(KsaZalsaVioModel.CustomerLetter model) throws InterruptedException, UndoException {
        // The edit view is created and shown the model only on first use. Later calls reuse it
        // without showing the new model, though currentLetter and the listener switch to the new
        // one.
        if (editStep == null) {
            editStep = (LetterContracts.LetterCompletionView) factory.create(LetterContracts.LetterCompletionView.class);
            editStep.showCompletedLetter(model);
        }

        currentLetter = model;

        // Re-registered on every call so the listener copies into the current model rather than an
        // earlier one.
        editStep.withCompletionListener(letter -> storeEditResult(model, letter));
        editStep.setCallback(() -> finishEdit());

        return (KsaZalsaVioModel.CustomerLetter) useCaseRunner.waitForStepOutcome(this, editStep, editId);
    }

    @Override
    public void attachView(Step curView) {
        // Going back to the load step aborts the whole use case, and any other step is rewound to
        // with undoBackTo.
        if (curView == loadStep)
            useCaseRunner.abort();
        else
            useCaseRunner.undoBackTo(curView);
    }

    @Override
    public void releaseStep(Step step, boolean cancel) {
        // Only a cancel release drops a view, and the matching field is nulled so the next step
        // call builds a fresh view. A non-cancel call leaves both field and view alive, and a step
        // matching no field is still released.
        if (cancel) {
            if (step == downloadStep)
                downloadStep = null;
            else if (step == sendStep)
                sendStep = null;
            else if (step == submitStep)
                submitStep = null;
            else if (step == editStep)
                editStep = null;
            else if (step == reviewStep)
                reviewStep = null;
            else if (step == loadStep)
                loadStep = null;

            step.release();
        }
    }

    @Override
    public KsaZalsaVioModel.CustomerLetter normalizeLetter(KsaZalsaVioModel.CustomerLetter param) throws InterruptedException, UndoException {
        // Follows the same lazy pattern as checkLetter: the view is shown the letter only when
        // first created.
        if (sendStep == null) {
            sendStep = (LetterContracts.LetterSendView) factory.create(LetterContracts.LetterSendView.class);
            sendStep.showSentLetter(param);
        }

        sendStep.withSendListener(newParam -> {
            storeSendResult(param, newParam);
        });

        sendStep.setCallback(() -> finishSend());

        return (KsaZalsaVioModel.CustomerLetter) useCaseRunner.waitForStepOutcome(this, sendStep, sendId);
    }

    @Override
    public void onDestroy(Object data) {
        clear();
    }

    @Override
    public Object getLetterStatus(KsaZalsaVioModel.CustomerLetter letter) throws InterruptedException, UndoException {
        // Unlike the edit, send and review steps, the detail and download views are shown the new
        // data on every call, not only on creation.
        if (submitStep == null) {
            submitStep = (LetterContracts.LetterDetailView) factory.create(LetterContracts.LetterDetailView.class);
        }

        submitStep.showLetterDetail(letter);
        submitStep.withDetailListener(() -> finishConfirm());
        submitStep.setCallback(() -> {
            finishSubmit();
        });

        return useCaseRunner.waitForStepOutcome(this, submitStep, submitId);
    }

    @Override
    public Object showLetterResult(CodedLabel model, boolean cancelable) throws InterruptedException, UndoException {
        if (downloadStep == null) {
            downloadStep = (LetterContracts.LetterDownloadView) factory.create(LetterContracts.LetterDownloadView.class);
        }

        downloadStep.showDownloadResult(model);
        downloadStep.withDownloadListener(() -> {
            retryStep(cancelable);
        });

        // Its listener rewinds through retryStep, with cancelable choosing review or edit as the
        // target.
        return useCaseRunner.waitForStepOutcome(this, downloadStep, confirmId);
    }

    @Override
    public KsaZalsaVioModel.CustomerLetter adjustLetter(KsaZalsaVioModel.CustomerLetter model) throws InterruptedException, UndoException {
        if (reviewStep == null) {
            reviewStep = (LetterContracts.LettersHistoryView) factory.create(LetterContracts.LettersHistoryView.class);
            reviewStep.showLetter(model);
        }

        // Recorded so onError decodes validation bits against this letter and sends them to the
        // review view.
        currentLetter = model;

        reviewStep.withHistoryListener(letter -> storeReviewResult(model, letter));
        reviewStep.setCallback(() -> finishReview());

        return (KsaZalsaVioModel.CustomerLetter) useCaseRunner.waitForStepOutcome(this, reviewStep, reviewId);
    }

    /**
     * Releases every existing view, then nulls all six fields so each step method creates a fresh
     * view next time; a second call finds nothing to release.
     */
    public final void clear() {
        if (loadStep != null)
            loadStep.release();

        if (reviewStep != null)
            reviewStep.release();

        if (editStep != null)
            editStep.release();

        if (submitStep != null)
            submitStep.release();

        if (sendStep != null)
            sendStep.release();

        if (downloadStep != null)
            downloadStep.release();

        loadStep = null;
        reviewStep = null;
        editStep = null;
        submitStep = null;
        sendStep = null;
        downloadStep = null;
    }

    @Override
    public void insertItem(StatusCode model, int step) {

    }
}
