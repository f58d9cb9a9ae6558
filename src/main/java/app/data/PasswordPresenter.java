/*
 * Runs the password-change views of a password use case and validates its requests.
 * getPasswordRequest shows the change view and blocks on ID_CHANGE_REQUEST until submitChange
 * replies with the three typed passwords. validate packs every failed check into one bit-flag code
 * in a ValidationException, and showError unpacks that code into separate onResultCode calls and
 * resets the use case. finishPasswordChange blocks on a second view under ID_RESET_REQUEST until
 * cancelReset or onProgressDone sends an empty reply. changeStep must exist before showError,
 * removeItem, addItem or insertItem runs, since none of them checks it for null.
 */
package app.data;

import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Navigator;
import navigation.Step;
import domain.PasswordChangeRequest;
import ai.PasswordValue;
import ae.selmelor.digitalksa.model.TextValue;
import app.mvp.ItemAdapter;
import app.nav.TransferContracts;

import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.MaybeValue;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.Objects;
import java.util.UUID;

import lib.ibm.uc.ChangePasswordException;
import lib.ibm.uc.PasswordUseCase;
import lib.ibm.uc.ResetException;
import lib.ibm.uc.ValidationException;

public class PasswordPresenter implements PasswordUseCase.PasswordView<StatusCode>, PasswordUseCase.PasswordValidator<StatusCode>,
        TransferContracts.TransferProgress, ItemAdapter<StatusCode> {

    /**
     * These are instance fields, but UuidStore keys them by class and index. Index 1 pairs
     * getPasswordRequest with submitChange, and index 2 pairs finishPasswordChange with its empty
     * replies.
     */
    public UUID ID_CHANGE_REQUEST = UuidStore.getOrCreateUuid(1, PasswordPresenter.class);
    public UUID ID_RESET_REQUEST = UuidStore.getOrCreateUuid(2, PasswordPresenter.class);

    public UseCaseContext useCase;

    public final Navigator factory;

    public TransferContracts.TransferResultView changeStep;
    public TransferContracts.TransferStepView resetStep;
    public StatusCode state;

    public final InputValidator passwordPolicy;

    public PasswordPresenter(Navigator factory, InputValidator passwordPolicy) {
        this.factory = factory;
        this.passwordPolicy = passwordPolicy;
    }

    @Override
    public void onStateChanged(StatusCode item) {
        clear();
    }

    @Override
    public void attach(StatusCode item, UseCaseContext useCase) {
        this.state = item;
        this.useCase = useCase;
    }

    @Override
    public void showError(Exception e) {
        if (e instanceof ValidationException) {
            int errorCode = ((ValidationException) e).getErrorCode();

            // Each mask isolates one flag, so several can fire together. A code of 0x2800 yields
            // onResultCode(0x800), then onResultCode(0x2000), then a single reset below.
            int newPasswordError = errorCode & 0x800;
            int invalidNewPassword = errorCode & 0x1000;
            int matchError = errorCode & 0x2000;
            int emptyOldPassword = errorCode & 0x4000;
            int samePassword = errorCode & 0x8000;

            if (newPasswordError != 0) {
                changeStep.onResultCode(newPasswordError);
            }
            if (invalidNewPassword != 0) {
                changeStep.onResultCode(invalidNewPassword);
            }
            if (matchError != 0) {
                changeStep.onResultCode(matchError);
            }
            if (emptyOldPassword != 0) {
                changeStep.onResultCode(emptyOldPassword);
            }
            if (samePassword != 0) {
                changeStep.onResultCode(samePassword);
            }

            if ((newPasswordError | invalidNewPassword | matchError | emptyOldPassword | samePassword) != 0) {
                useCase.reset();
            }
        } else if (e instanceof ResetException | e instanceof ChangePasswordException) {
            // Reached when either instanceof test holds; the non-short-circuit | evaluates both
            // tests.
            changeStep.onError(e);
            useCase.reset();
        }

        // Runs for every exception, even one neither branch matched, and cancels the change view's
        // progress through addItem.
        addItem(state);
    }

    @Override
    public void removeItem(StatusCode item) {
        changeStep.onSuccess();
    }

    @Override
    public void onDestroy(StatusCode item) {
        clear();
    }

    public final void clear() {
        if (changeStep != null) {
            changeStep.finish();
        }
        if (resetStep != null) {
            resetStep.finish();
        }
        changeStep = null;
        resetStep = null;
    }

    @Override
    public boolean isProgressVisible() {
        return false;
    }

    @Override
    public void setLanguageCallback(Step step) {
        if (step == changeStep) {
            useCase.abort();
        }
    }

    @Override
    public void abort() {
        useCase.abort();
    }

    @Override
    public void insertItem(StatusCode item, int error) {
        changeStep.onCancel();
    }

    @Override
    public void onProgressDone() {
        useCase.replyEmpty(ID_RESET_REQUEST);
    }

    @Override
    public void addItem(StatusCode item) {
        changeStep.onCancel();
    }

    @Override
    public PasswordChangeRequest getPasswordRequest() throws UndoException, InterruptedException {
        if (changeStep == null) {
            changeStep = factory.create(TransferContracts.TransferResultView.class);
        }

        changeStep.setTransferResultState(false, true);
        // Listeners are set again on every call, because a view kept from an earlier attempt is
        // reused rather than recreated.
        changeStep.setTransferResultListener(this::submitChange).setCancelListener(this::cancelChange);

        return (PasswordChangeRequest) useCase.waitForStepOutcome(this, changeStep, ID_CHANGE_REQUEST);
    }

    private void submitChange(String oldPassword, String newPassword, String confirmPassword) {
        PasswordChangeRequest request = new PasswordChangeRequest(new TextValue(newPassword),
                new TextValue(confirmPassword));
        // The old password is not a constructor argument, so it is set on the field after
        // construction.
        request.oldPassword = new TextValue(oldPassword);
        useCase.replyTo(ID_CHANGE_REQUEST, request);
    }

    private void cancelChange() {
        useCase.undoLastStep();
    }

    @Override
    public void onClosed(Step step, boolean isBackPressed) {

    }

    @Override
    public void finishPasswordChange() throws UndoException, InterruptedException {
        if (resetStep == null) {
            resetStep = factory.create(TransferContracts.TransferStepView.class);
        }

        resetStep.setTransferStepState(false, true);
        resetStep.setTransferStepListener(this::cancelReset);

        // The outcome is discarded. The call only blocks until cancelReset or onProgressDone posts
        // an empty reply.
        useCase.waitForStepOutcome(this, resetStep, ID_RESET_REQUEST);
    }

    private void cancelReset() {
        useCase.replyEmpty(ID_RESET_REQUEST);
    }

    @Override
    public void validate(PasswordChangeRequest request) throws ValidationException {
        int errorCode = 0;

        // The policy result becomes a flag. For example, -6 becomes 4096, which showError isolates
        // with mask 0x1000.
        int code = passwordPolicy.validatePassword(request.getNewPassword());
        int codeMapped = mapPolicyError(code);
        errorCode = errorCode + codeMapped;

        MaybeValue<PasswordValue> current = new MaybeValue<>(request.getNewPassword());
        MaybeValue<PasswordValue> confirm = new MaybeValue<>(request.getConfirmPassword());

        code = checkMatch(current, confirm);
        errorCode = errorCode + code;
        // StringUtils.isEmpty counts null as empty. The two old-password checks are exclusive, so
        // an empty old password adds 16384 and skips the same-password check. With policy code -6,
        // a mismatched confirmation and an empty old password, the sum is 4096 + 8192 + 16384 =
        // 28672, thrown as one ValidationException.
        if (org.apache.commons.lang3.StringUtils.isEmpty(request.getOldPassword().getValue())) {
            errorCode = errorCode + 16384;
        } else if (org.apache.commons.lang3.StringUtils.equals(request.getOldPassword().getValue(),
                request.getNewPassword().getValue())) {
            errorCode = errorCode + 32768;
        }

        if (errorCode != 0) {
            throw new ValidationException(errorCode);
        }
    }

    public final int checkMatch(MaybeValue<PasswordValue> newPasswordState,
                           MaybeValue<PasswordValue> confirmPasswordState) {
        // No mismatch is reported while confirmPasswordState.isPresent() is false; otherwise
        // Objects.equals treats two null values as equal.
        if (!confirmPasswordState.isPresent()) {
            return 0;
        }

        return Objects.equals(newPasswordState.get(),
                confirmPasswordState.get()) ? 0 : 8192;
    }

    // Translates password policy result codes into the error bit flags of ValidationException
    public final int mapPolicyError(int code) {
        // -3 maps to 2048 (the 0x800 flag), and -23 maps to 32768, the same flag as the
        // same-password check. Any other code, 0 included, is returned unchanged.
        switch (code) {
            case -23:
                return 32768;
            case -6:
                return 4096;
            case -3:
                return 2048;
            default: return code;
        }
    }
}
