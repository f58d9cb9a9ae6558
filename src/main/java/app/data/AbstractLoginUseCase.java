/*
 * Runs a profile and credential flow on a use-case executor. The three step views are created
 * through the navigator and executed under fixed UUID keys. The submitted password and its
 * confirmation are validated, and errors are reported back to the steps as bit flags. attach must
 * run before any method that touches useCaseRunner, because only attach assigns it. The step
 * fields and hasFlag are shared state: currentProfile and finishRegistration create their steps on
 * first use, clear finishes and drops all three on stop or destroy, and showError ends by
 * cancelling the device step or else the card step.
 */
package app.data;

import ai.AddressData;
import app.model2.AccountBase;
import ai.PasswordValue;

import android.content.Context;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ValidationFlags;
import app.mvp.ItemAdapter;
import app.nav.ProfileContracts.ProfileEditView;
import app.nav.ProfileContracts.ProfileNameView;
import app.nav.ProfileContracts.ProfileSummaryView;
import app.nav.ProfileContracts.ProfileViewStateHolder;

import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.MaybeValue;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import navigation.Navigator;
import navigation.Step;

import java.util.Objects;
import java.util.UUID;

import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.RegisterCredentials.CredentialsStore;
import lib.ibm.uc.RegisterCredentials.RegisterPresenter;
import lib.ibm.uc.ResetException;
import lib.ibm.uc.ValidationException;

public abstract class AbstractLoginUseCase<FC extends AccountBase> implements RegisterPresenter<StatusCode, FC>,
        CredentialsStore<StatusCode, FC>, ProfileViewStateHolder, ItemAdapter<StatusCode> {

    /**
     * Executor keys obtained from UuidStore for this class with indexes 1, 2 and 4; start and
     * finishRegistration both use ACCOUNT_LOCK_ID, and currentProfile uses ACCOUNT_OWNER_ID.
     */
    public static final UUID ACCOUNT_FLAG_ID = UuidStore.getOrCreateUuid(1, AbstractLoginUseCase.class);
    public static final UUID ACCOUNT_OWNER_ID = UuidStore.getOrCreateUuid(2, AbstractLoginUseCase.class);
    public static final UUID ACCOUNT_LOCK_ID = UuidStore.getOrCreateUuid(4, AbstractLoginUseCase.class);

    public final Context context;
    public final Navigator factory;

    /**
     * Assigned only in attach, and clear never resets it, so one attach serves every later stop,
     * destroy and restart.
     */
    public UseCaseExecutor useCaseRunner;
    public InputValidator validator;

    //Component State
    public StatusCode status;
    /**
     * Step views created lazily through the navigator; after clear they are null until the next
     * currentProfile or finishRegistration call recreates them.
     */
    public ProfileNameView deviceStep;
    public ProfileSummaryView cardStep;
    public ProfileEditView lockStep;
    /**
     * Set true by showError when none of the card-level bits are present, and set false when the
     * card or device step detaches successfully.
     */
    public boolean hasFlag;

    public AbstractLoginUseCase(Context context, Navigator factory, InputValidator validator) {
        this.context = context;
        this.factory = factory;
        this.validator = validator;
    }

    @Override
    public void abort() {
        useCaseRunner.abort();
    }

    @Override
    public void start() {
        // Reruns the sub-flow under the same key that finishRegistration executes lockStep under.
        useCaseRunner.run(ACCOUNT_LOCK_ID);
    }

    @Override
    public void onStop(StatusCode arguments) {
        clear();
    }

    @Override
    public void attach(StatusCode arguments, UseCaseExecutor useCaseRunner) {
        this.status = arguments;
        this.useCaseRunner = useCaseRunner;
    }

    @Override
    public void onDestroy(StatusCode arguments) {
        clear();
    }

    /**
     * Each existing step gets onStepDone before all references are dropped, so the next run starts
     * with fresh views instead of finished ones.
     */
    public void clear() {
        if (cardStep != null) {
            cardStep.onStepDone();
        }

        if (deviceStep != null) {
            deviceStep.onStepDone();
        }

        if (lockStep != null) {
            lockStep.onStepDone();
        }

        cardStep = null;
        deviceStep = null;
        lockStep = null;
    }

    @Override
    public void setCallback(Step cardStep) {
        // The card step aborts the flow; the device step aborts it when no card step exists and
        // only cancels it otherwise; any other step is ignored.
        if (cardStep == this.cardStep) {
            useCaseRunner.abort();
        } else if (cardStep == deviceStep && this.cardStep == null) {
            useCaseRunner.abort();
        } else if (cardStep == deviceStep) {
            useCaseRunner.cancel();
        }
    }

    @Override
    public void onViewDetached(Step viewStep, boolean success) {
        // Unsuccessful detaches change nothing; a successful device detach also finishes that step
        // and drops it so currentProfile creates a new one.
        if (success) {
            if (viewStep == cardStep) {
                hasFlag = false;
            } else if (viewStep == deviceStep) {
                hasFlag = false;
                viewStep.onStepDone();
                deviceStep = null;
            }
        }
    }

    @Override
    public void addItem(StatusCode arguments) {
        // Prefers the device step and falls back to the card step; removeItem below follows the
        // same order with onSuccess.
        if (deviceStep != null) {
            deviceStep.onCancel();
        } else {
            cardStep.onCancel();
        }
    }

    @Override
    public void removeItem(StatusCode arguments) {
        if (deviceStep != null) {
            deviceStep.onSuccess();
        } else {
            cardStep.onSuccess();
        }
    }

    @Override
    public void finishRegistration() throws UndoException, InterruptedException {
        // An existing lockStep is reused; UndoException or InterruptedException from execute
        // propagate out of this method.
        if (lockStep == null) {
            lockStep = factory.create(ProfileEditView.class);
        }

        useCaseRunner.execute(this, lockStep, ACCOUNT_LOCK_ID);

    }

    @Override
    public AddressData currentProfile() throws UndoException, InterruptedException {
        if (deviceStep == null) {
            deviceStep = factory.create(ProfileNameView.class);
        }

        // The value the executor produces for ACCOUNT_OWNER_ID is returned as the current profile.
        return useCaseRunner.execute(this, deviceStep, ACCOUNT_OWNER_ID);
    }

    public final int checkSameAccount(MaybeValue<PasswordValue> password, MaybeValue<PasswordValue> confirmation) {
        // An absent confirmation yields NONE, so it never counts as a mismatch; otherwise
        // Objects.equals compares the two values, treating two nulls as equal, and a mismatch
        // yields 8192.
        if (!confirmation.isPresent()) {
            return ValidationFlags.NONE;
        }

        int result;
        if (!Objects.equals(password.get(), confirmation.get())) {
            result = 8192;
        } else {
            result = ValidationFlags.NONE;
        }
        return result;
    }

    @Override
    public void showLanguageChange(String firstName, String lastName, String select) {

    }

    @Override
    public void showError(Exception error) {
        if (error instanceof ValidationException) {
            ValidationException e = (ValidationException) error;
            int errorsBitmap = e.getErrorCode();

            // Each mask isolates one bit of the exception's bitmap: 1, 2, 4, 8, 0x10, 0x20, 0x40
            // and 0x100.
            int accountErrors = errorsBitmap & 1;

            int passwordErrors = errorsBitmap & 2;

            int lastNameErrors = errorsBitmap & 4;

            int phoneErrors = errorsBitmap & 8;

            int currencyErrors = errorsBitmap & 0x10;

            int unsupportedLanguageErrors = errorsBitmap & 0x20;

            int passwordValidationErrors = errorsBitmap & 0x40;

            int otherErrors = errorsBitmap & 0x100;

            // Each isolated bit that differs from NONE is sent to cardStep in its own onResultCode
            // call, in the order of the masks above.
            if (accountErrors != ValidationFlags.NONE) {
                cardStep.onResultCode(accountErrors);
            }

            if (passwordErrors != ValidationFlags.NONE) {
                cardStep.onResultCode(passwordErrors);
            }

            if (lastNameErrors != ValidationFlags.NONE) {
                cardStep.onResultCode(lastNameErrors);
            }

            if (phoneErrors != ValidationFlags.NONE) {
                cardStep.onResultCode(phoneErrors);
            }

            if (currencyErrors != ValidationFlags.NONE) {
                cardStep.onResultCode(currencyErrors);
            }

            if (unsupportedLanguageErrors != ValidationFlags.NONE) {
                cardStep.onResultCode(unsupportedLanguageErrors);
            }

            if (passwordValidationErrors != ValidationFlags.NONE) {
                cardStep.onResultCode(passwordValidationErrors);
            }

            if (otherErrors != ValidationFlags.NONE) {
                cardStep.onResultCode(otherErrors);
            }

            boolean hasErrors = (accountErrors | passwordErrors | lastNameErrors | phoneErrors | currencyErrors | unsupportedLanguageErrors | phoneErrors | passwordValidationErrors | otherErrors) != ValidationFlags.NONE;

            // hasFlag is true only when no card-level bit was found; any such bit resets the
            // executor and also skips the device-level checks below.
            hasFlag = !hasErrors;

            if (!hasFlag) {
                useCaseRunner.reset();
            }

            if (hasFlag && deviceStep != null) {
                // Bits 0x800, 0x1000, 0x2000 and 0x8000 go to deviceStep only after the card-level
                // check passed and a device step exists; any of them resets the executor.
                int emailError = errorsBitmap & 0x800;

                int billingError = errorsBitmap & 0x1000;

                int selectCurrency = errorsBitmap & 0x2000;

                int emailRequired = errorsBitmap & 0x8000;

                if (emailError != ValidationFlags.NONE) {
                    deviceStep.onResultCode(emailError);
                }

                if (billingError != ValidationFlags.NONE) {
                    deviceStep.onResultCode(billingError);
                }

                if (selectCurrency != ValidationFlags.NONE) {
                    deviceStep.onResultCode(selectCurrency);
                }

                if (emailRequired != ValidationFlags.NONE) {
                    deviceStep.onResultCode(emailRequired);
                }

                boolean hasDeviceErrors = (emailError | billingError | selectCurrency | emailRequired) != ValidationFlags.NONE;

                if (hasDeviceErrors) {
                    useCaseRunner.reset();
                }
            }
        } else if (error instanceof InvalidCredentials || error instanceof AuthenticatorException) {
            // Credential and authenticator failures are shown and reset the executor only while a
            // card step exists; otherwise they are dropped.
            if (cardStep != null) {
                cardStep.showError(error);
                useCaseRunner.reset();
            }
        } else if (error instanceof ResetException) {
            deviceStep.showError(error);
            useCaseRunner.reset();
        }

        // Runs after every branch, including error types none of them match, cancelling the device
        // step or else the card step.
        addItem(status);
    }

    @Override
    public void saveProfile(AddressData currentAccount) throws ValidationException {
        // For example, a validator result of -9 maps to 2, and a password mismatch then adds 8192;
        // any total other than NONE is thrown as a ValidationException carrying that bitmap.
        int errorsBitmap = errorToFlag(validator.validatePassword(currentAccount.getPassword())) + ValidationFlags.NONE;

        errorsBitmap = checkSameAccount(new MaybeValue<>(currentAccount.getPassword()), new MaybeValue<>(currentAccount.getConfirmPassword())) + errorsBitmap;

        if (errorsBitmap != ValidationFlags.NONE) {
            ValidationException e = new ValidationException(errorsBitmap);
            throw e;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    // Maps a validator result code to its error flag bit; unknown codes pass through unchanged.
    public int errorToFlag(int errorCode) {
        // The mapped values line up with the masks in showError: -8, -9, -14, -15, -16 and -17
        // give the card-level bits 1 to 0x20, -22 gives 0x40, and -3, -6 and -23 give the
        // device-level bits 0x800, 0x1000 and 0x8000.
        switch (errorCode) {
            case -23:
                return 32768;
            case -22:
                return 64;
            case -17:
                return 32;
            case -16:
                return 16;
            case -15:
                return 8;
            case -14:
                return 4;
            case -9:
                return 2;
            case -8:
                return 1;
            case -6:
                return 4096;
            case -3:
                return 2048;
            default:
                return errorCode;
        }
    }

    @Override
    public void insertItem(StatusCode currentState, int itemIndex) {

    }

}
