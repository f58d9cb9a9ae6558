/*
 * Drives a three-screen registration flow: account details, an OTP/password screen and a final
 * profile-edit screen. Each step method creates its view through the Navigator if needed, wires
 * the listeners, then blocks in waitForStepOutcome until a listener replies under that step's UUID
 * or undoes the step. attach must be called first, because every wait, reply and reset goes
 * through the stored UseCaseContext. Validation results are packed into bit flags by mapErrorCode,
 * and showError unpacks them to send each error to the details or OTP view.
 */
package app.registration2;

import ae.selmelor.digitalksa.model.AccountRecord;

import android.content.Context;

import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Navigator;
import navigation.Step;
import ai.AddressData;
import ae.selmelor.digitalksa.model.TextValue;
import app.mvp.ItemAdapter;
import app.nav.ProfileContracts;
import app.nav.TransferFormContracts;

import com.bridenix.uc.RegistrationException;
import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.Date;
import java.util.UUID;

import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.RegisterCredentials;
import lib.ibm.uc.RegistrarException;
import lib.ibm.uc.ValidationException;

abstract public class RegistrationFlow implements
        RegisterCredentials.RegisterPresenter<StatusCode, AccountRecord>, ItemAdapter<StatusCode>, RegisterCredentials.CredentialsStore<StatusCode, AccountRecord> {

    /**
     * One reply key per screen. A listener's replyTo must use the same key as the
     * waitForStepOutcome it is meant to release.
     */
    public static final UUID DETAILS_ID = UuidStore.getOrCreateUuid(1, RegistrationFlow.class);
    public static final UUID VERIFY_ID = UuidStore.getOrCreateUuid(2, RegistrationFlow.class);
    public static final UUID RESEND_ID = UuidStore.getOrCreateUuid(3, RegistrationFlow.class);
    public TransferFormContracts.TransferFormView detailsTask;
    public ProfileContracts.ProfileNameView otpTask;
    public ProfileContracts.ProfileEditView resendTask;

    public UseCaseContext useCaseRunner;
    public InputValidator validator;

    public Context context;
    public Navigator taskFactory;

    public RegistrationFlow(Context context,Navigator taskFactory,InputValidator validator){
        this.context=context;
        this.taskFactory=taskFactory;
        this.validator=validator;
    }

    /**
     * Only branch code and account number are checked here. For example, if the branch check
     * returns -8 and the account check returns -9, the mapped values 4 and 8 sum to 12, and
     * ValidationException(12) carries both bits.
     */
    @Override
    public void saveCredentials(AccountRecord account) throws ValidationException {
        int error = 0;
        error += mapErrorCode(validator.validateIdentifier(account.getBranchCode()));
        error += mapErrorCode(validator.validateOptionalField(account.getAccountNumber()));
        if (error != 0)
            throw new ValidationException(error);
    }

    @Override
    public AccountRecord currentCredentials() throws InterruptedException, UndoException {
        // The view is created once and reused until clear or onCancelled resets the field.
        if (detailsTask == null)
            detailsTask = taskFactory.create(TransferFormContracts.TransferFormView.class);

        // Listeners are set again on every call, so each wait is released by saveDetails or undone
        // by cancelDetailsStep.
        detailsTask.setSubmitEnabled(isFingerprintEnabled());
        detailsTask
                .setTransferListener((branchCode, accountNumber, openingDate) -> saveDetails(branchCode, accountNumber, openingDate))
                .setCallback(this::cancelDetailsStep);

        return (AccountRecord) useCaseRunner.waitForStepOutcome(
                RegistrationFlow
                        .this,
                detailsTask,
                DETAILS_ID

        );
    }

    private void saveDetails(String branchCode, String accountNumber, Date openingDate) {
        AccountRecord account = new AccountRecord();
        account.branchCode = branchCode;
        account.accountNumber = accountNumber;
        account.openingDate = openingDate;

        useCaseRunner.replyTo(DETAILS_ID, account);
    }

    private void cancelDetailsStep() {
        // Cancelling the details screen undoes the step instead of replying with a record.
        useCaseRunner.undoLastStep();
    }

    @Override
    public void finishRegistration() throws UndoException, InterruptedException {
        if (resendTask == null)
            resendTask = taskFactory.create(ProfileContracts.ProfileEditView.class);

        resendTask.setProfileEditState(isFingerprintEnabled(), isLegacyFlow());

        resendTask
                .setProfileEditListener(this::cancelResendStep);

        // The outcome is discarded. This screen's only listener answers RESEND_ID with an empty
        // reply.
        useCaseRunner.waitForStepOutcome(
                RegistrationFlow
                        .this,
                resendTask,
                RESEND_ID

        );
    }

    public final boolean isLegacyFlow() {
        return false;
    }

    abstract public boolean isFingerprintEnabled();

    @Override
    public void saveProfile(AddressData profile) throws ValidationException {

        // Uses the same scheme as saveCredentials. For example, a password result of -3 maps to
        // 2048, which showError later sends to the OTP view.
        int error = 0;
        error += mapErrorCode(validator.validatePassword(profile.getPassword()));
        error += mapErrorCode(validator.validateTermsAccepted(profile));

        if (error != 0)
            throw new ValidationException(error);
    }

    @Override
    public AddressData currentProfile() throws UndoException, InterruptedException {
        if (otpTask == null)
            otpTask = taskFactory.create(ProfileContracts.ProfileNameView.class);
        otpTask.setTransferResultState(isFingerprintEnabled(), isLegacyFlow());

        otpTask
                .setProfileNameListener((password, passwordAgain) -> submitOtp(password, passwordAgain))
                .setCallback(this::cancelOtpStep);

        return (AddressData) useCaseRunner.waitForStepOutcome(
                RegistrationFlow
                        .this,
                otpTask,
                VERIFY_ID

        );
    }

    private void submitOtp(final String password, final String passwordAgain) {
        useCaseRunner.replyTo(VERIFY_ID, new AddressData(new TextValue(password), new TextValue(passwordAgain)));
    }

    private void cancelOtpStep() {
        useCaseRunner.undoLastStep();
    }

    private void cancelResendStep() {
        // Unlike the other two screens, the resend screen replies with an empty outcome instead of
        // undoing the step.
        useCaseRunner.replyEmpty(RESEND_ID);
    }

    // Maps validator result codes to the error bits carried by ValidationException
    public final int mapErrorCode(int error) {
        // Known negative codes map to single bits. -8 maps to 4, -9 to 8 and -22 to 16, which are
        // the details bits read by showError; -3 maps to 2048 and -6 to 4096, which are password
        // bits; -1 maps to 32. Any other value, 0 included, is returned unchanged, so a 0 adds
        // nothing to the caller's sum.
        switch (error) {
            case -1:
                return  32;
            case -9:
                return  8;
            case -3:
                return  2048;
            case -6:
                return  4096;
            case -22:
                return  16;
            case -8:
                return  4;
        }
        return error;
    }

    /**
     * Dismisses whichever views exist and nulls all three fields, so the next step call creates
     * fresh views.
     */
    public final void clear() {
        if (detailsTask != null)
            detailsTask.dismiss();
        if (otpTask != null)
            otpTask.dismiss();
        if (resendTask != null)
            resendTask.dismiss();

        detailsTask = null;
        otpTask = null;
        resendTask = null;

    }

    @Override
    public void attach(StatusCode request, UseCaseContext useCaseRunner) {
        this.useCaseRunner = useCaseRunner;
    }

    /**
     * Calls onCancel on the OTP and details views, whichever exist.
     */
    @Override
    public void addItem(StatusCode request) {
        if (otpTask != null)
            otpTask.onCancel();

        if (detailsTask != null)
            detailsTask.onCancel();
    }

    @Override
    public void onComplete(StatusCode request) {
        clear();
    }

    @Override
    public void onAbort(StatusCode request) {
        clear();
    }

    /**
     * Counterpart of addItem: calls onSuccess on the OTP and details views, if present.
     */
    @Override
    public void removeItem(StatusCode request) {
        if (otpTask != null)
            otpTask.onSuccess();
        if (detailsTask != null)
            detailsTask.onSuccess();
    }

    @Override
    public void onCancelled(Step task, boolean cancelled) {
        // A notification that is not a cancellation leaves the view in place. Otherwise the
        // matching field is nulled before the view is dismissed, so the next step call recreates
        // it.
        if (!cancelled) return;

        if (task == detailsTask)
            detailsTask = null;
        else if (task == otpTask)
            otpTask = null;
        else if (task == resendTask)
            resendTask = null;

        task.dismiss();
    }

    @Override
    public void insertItem(StatusCode request, int progress) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(Exception error) {
        if (error instanceof ValidationException) {
            // Example: code 12 sets branch-code bit 4 and account-number bit 8. The details view
            // gets onResultCode(4) and onResultCode(8), the runner is reset, and the password bits
            // are not examined.
            int errors = ((ValidationException) error).getErrorCode();
            int branchCodeError = errors & 4;
            int accountNumberError = errors & 8;
            int openingDateError = errors & 16;

            if (branchCodeError != 0)
                detailsTask.onResultCode(branchCodeError);
            if (accountNumberError != 0)
                detailsTask.onResultCode(accountNumberError);
            if (openingDateError != 0)
                detailsTask.onResultCode(openingDateError);

            boolean validationOfDetailsPassed = (branchCodeError | accountNumberError | openingDateError) == 0;

            if (!validationOfDetailsPassed)
                useCaseRunner.reset();

            // Password errors are only reported once the details step is valid
            if (validationOfDetailsPassed) {
                int passwordError = errors & 2048;
                int passwordApiError = errors & 4096;
                int passwordApiFatalError = errors & 8192;

                if (passwordError != 0)
                    otpTask.onResultCode(passwordError);
                if (passwordApiError != 0)
                    otpTask.onResultCode(passwordApiError);
                if (passwordApiFatalError != 0)
                    otpTask.onResultCode(passwordApiFatalError);

                // A reset happens only if at least one checked bit is set. A code with none of the
                // six, such as 32 alone, reports nothing and leaves the runner as it is.
                if ((passwordError | passwordApiError | passwordApiFatalError) != 0)
                    useCaseRunner.reset();
            }
        } else if (error instanceof AuthenticatorException) {
            // AuthenticatorException, the type LoginUseCase.register wraps request failures in, is
            // shown on the details screen before the runner is reset.
            detailsTask.onError(error);

            useCaseRunner.reset();
        } else if (error instanceof RegistrationException || error instanceof RegistrarException) {
            // Registration or registrar failures go to the OTP screen. Any other exception type is
            // ignored, with no reset.
            otpTask.onError(error);

            useCaseRunner.reset();
        }
    }
}
