/*
 * Collects a user's contact credentials through a profile summary view, validates them, and maps
 * failures back onto views as per-field errors. currentCredentials lazily creates the view, wires
 * its submit and dismiss callbacks, then blocks until the submit reply arrives under PREPARE_ID.
 * saveCredentials folds validator results into one bit set and throws it as a ValidationException,
 * and showError splits such a code by bit masks between the form view and the query view. The view
 * fields are shared state: onStepClosed and clear null them, so later loading and error calls skip
 * views already gone.
 */
package auth;

import ae.selmelor.digitalksa.model.ContactInfo;

import android.content.Context;

import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UndoException;

import app.usecase.AbstractUseCase;

import navigation.Navigator;
import navigation.Step;

import app.banking.StatusCode;

import app.nav.ProfileContracts;

import app.mvp.ValidationFlags;

import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.ResetException;
import lib.ibm.uc.ValidationException;

public abstract class AuthUseCase extends AbstractUseCase<ContactInfo> {

    /**
     * Created on first need in currentCredentials and reused after that; set back to null once the
     * step is closed with removal or by clear.
     */
    public ProfileContracts.ProfileSummaryView authTask;
    public Context appContext;

    public AuthUseCase(Context appContext, Navigator mainTask, InputValidator validator) {
        super(mainTask, validator);
        this.appContext = appContext;
    }

    @Override
    public void insertItem(StatusCode step, int types) {

    }

    /**
     * Shows the loading indicator on whichever views exist; addItem hides it again, so the two
     * calls are meant to surround a request.
     */
    @Override
    public void removeItem(StatusCode step) {
        if (queryApi != null) {
            queryApi.showLoading();
        }
        if (authTask != null) {
            authTask.showLoading();
        }
    }

    /**
     * Steps are matched by identity, and the matching field is nulled before dispose, so clear
     * will not dispose the same view a second time.
     */
    @Override
    public void onStepClosed(Step step, boolean removed) {
        if (removed) {
            if (step == authTask) {
                authTask = null;
            } else if (step == queryApi) {
                queryApi = null;
            }

            step.dispose();
        }
    }

    /**
     * Completion and abort both end in clear, so no view survives the use case.
     */
    @Override
    public void onComplete(StatusCode step) {
        clear();
    }

    @Override
    public void addItem(StatusCode step) {
        if (queryApi != null) {
            queryApi.hideLoading();
        }
        if (authTask != null) {
            authTask.hideLoading();
        }
    }

    @Override
    public void onAbort(StatusCode step) {
        clear();
    }

    /**
     * Each check adds its flag to a running total; any nonzero total is thrown whole, so several
     * failing fields are reported by one exception.
     */
    @Override
    public void saveCredentials(ContactInfo t) throws ValidationException {
        int flags = ValidationFlags.NONE;
        flags += mapErrorCode(validator.validateIdentifier(t.getMobile()));
        flags += mapErrorCode(validator.validateCardNumber(t.getIdentifier()));
        flags += validateFormat(t.getEmail());

        if (flags != ValidationFlags.NONE) {
            throw new ValidationException(flags);
        }
    }

    /**
     * Returns 0 or 256; for example "12/34" gives 0, "1234" gives 256 for being too short, and
     * "123456" gives 256 because index 2 holds '3' and not '/'.
     */
    public final int validateFormat(String date) {
        int valid = 0;
        if (date.length() < 5) {
            valid = 256;
        } else if (date.charAt(2) != '/') {
            valid = 256;
        }
        return valid;
    }

    /**
     * Blocks the calling thread until the view answers, so it must not run on the thread that
     * delivers the view's callbacks.
     */
    @Override
    public ContactInfo currentCredentials() throws InterruptedException, UndoException {
        if (authTask == null) {
            authTask = (ProfileContracts.ProfileSummaryView) factory.create(ProfileContracts.ProfileSummaryView.class);
        }
        authTask.setProfileSummaryVisible(isCancellable());
        // The listeners are attached before waiting, so a submit reply or a dismiss undo can end
        // the wait that follows.
        authTask.setProfileSummaryListener((mobile, identifier, email) -> postCredentials(mobile, identifier, email)).setOnDismissListener(() -> dismissDialog());
        return (ContactInfo) useCase.waitForStepOutcome(this, authTask, PREPARE_ID);
    }

    /**
     * The reply goes to PREPARE_ID, the same id that currentCredentials waits on, and this
     * releases that wait with the entered values.
     */
    private void postCredentials(String mobile, String identifier, String email) {
        ContactInfo command = new ContactInfo();
        command.mobile = mobile;
        command.identifier = identifier;
        command.email = email;

        useCase.replyTo(AbstractUseCase.PREPARE_ID, command);
    }

    /**
     * Undoing the last step ends the pending wait through the use case's undo path and does not
     * deliver credentials.
     */
    private void dismissDialog() {
        useCase.undoLastStep();
    }

    /**
     * For example, code 0x101 shows the mobile and cvv errors on authTask and resets, while code
     * 0x2000 has no form bits, so it shows smsCode on queryApi if that view exists.
     */
    @Override
    public void showError(final Exception e) {
        if (e instanceof ValidationException) {
            final ValidationException ve = (ValidationException) e;
            int code = ve.getErrorCode();
            // Bits 0x1..0x100 belong to the form view, 0x800..0x8000 to the query view
            int mobile = code & 1;
            int identifier = code & 2;
            int email = code & 4;
            int password = code & 8;
            int cvv = code & 0x100;

            if (mobile != ValidationFlags.NONE) {
                authTask.showValidationError(mobile);
            }
            if (identifier != ValidationFlags.NONE) {
                authTask.showValidationError(identifier);
            }
            if (email != ValidationFlags.NONE) {
                authTask.showValidationError(email);
            }
            if (password != ValidationFlags.NONE) {
                authTask.showValidationError(password);
            }
            if (cvv != ValidationFlags.NONE) {
                authTask.showValidationError(cvv);
            }

            // True only when no form-view bit is set; only then are the query-view bits examined,
            // so a code that mixes both kinds shows just the form errors.
            boolean locationResolved = (mobile | identifier | email | password | cvv)
                    == ValidationFlags.NONE;

            if (!locationResolved) {
                useCase.reset();
            }

            if (locationResolved && queryApi != null) {
                int newPassword = code & 0x800;
                int confirmPassword = code & 0x1000;
                int smsCode = code & 0x2000;
                int eCode = code & 0x8000;

                if (newPassword != ValidationFlags.NONE) {
                    queryApi.showValidationError(newPassword);
                }
                if (confirmPassword != ValidationFlags.NONE) {
                    queryApi.showValidationError(confirmPassword);
                }
                if (smsCode != ValidationFlags.NONE) {
                    queryApi.showValidationError(smsCode);
                }
                if (eCode != ValidationFlags.NONE) {
                    queryApi.showValidationError(eCode);
                }

                boolean resetResolved = (newPassword | confirmPassword
                        | smsCode | eCode) == ValidationFlags.NONE;

                if (!resetResolved) {
                    useCase.reset();
                }
            }

        } else if (e instanceof InvalidCredentials || e instanceof AuthenticatorException) {
            // Credential and authenticator failures are shown as a whole-view error only while the
            // form view exists; otherwise nothing is reset.
            if (authTask != null) {
                authTask.showError(e);
                useCase.reset();
            }
        } else if (e instanceof ResetException) {
            queryApi.showError(e);
            useCase.reset();
        }
    }

    /**
     * Disposes every view still held and then nulls all three fields, so a later
     * currentCredentials call builds a fresh form view.
     */
    public final void clear() {
        if (authTask != null) {
            authTask.dispose();
        }
        if (queryApi != null) {
            queryApi.dispose();
        }
        if (commandApi != null) {
            commandApi.dispose();
        }

        authTask = null;
        queryApi = null;
        commandApi = null;
    }
}
