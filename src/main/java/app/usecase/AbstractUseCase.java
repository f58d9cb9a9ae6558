/*
 * Base for a stepped credentials flow. currentProfile shows the name view and waits on INPUT_ID
 * until submitCredentials replies, or until closeQuery undoes the step. finishRegistration shows
 * the edit view and waits on CONFIRM_ID until completeConfirm replies. saveProfile checks the
 * password and the terms acceptance and throws when any mapped error remains. setUseCase has to
 * run first, because every wait and reply goes through the stored context.
 */
package app.usecase;

import app.banking.StatusCode;
import app.banking.UuidStore;

import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import app.model2.AccountBase;
import ai.AddressData;
import ae.selmelor.digitalksa.model.TextValue;

import java.util.UUID;

import lib.ibm.uc.RegisterCredentials;
import lib.ibm.uc.ValidationException;

import app.mvp.ItemAdapter;

import navigation.Navigator;

import app.nav.ProfileContracts;

public abstract class AbstractUseCase<BC extends AccountBase> implements RegisterCredentials.RegisterPresenter<StatusCode, BC>, ItemAdapter<StatusCode>, RegisterCredentials.CredentialsStore<StatusCode, BC> {

    /**
     * Step keys built from the numbers 1 to 3 and this class. A wait and the reply that ends it
     * must use the same key.
     */
    public static final UUID PREPARE_ID = UuidStore.getOrCreateUuid(1, AbstractUseCase.class);
    public static final UUID INPUT_ID = UuidStore.getOrCreateUuid(2, AbstractUseCase.class);
    public static final UUID CONFIRM_ID = UuidStore.getOrCreateUuid(3, AbstractUseCase.class);

    /**
     * Stays null until setUseCase is called. Calling the step methods before that throws a
     * NullPointerException.
     */
    public UseCaseContext useCase;
    public Navigator factory;
    public InputValidator validator;
    public ProfileContracts.ProfileNameView queryApi;
    public ProfileContracts.ProfileEditView commandApi;

    public AbstractUseCase(Navigator factory, InputValidator validator) {
        this.factory = factory;
        this.validator = validator;
    }

    @Override
    public void setUseCase(StatusCode profile, UseCaseContext useCase) {
        this.useCase = useCase;
    }

    @Override
    public void finishRegistration() throws UndoException, InterruptedException {
        // The view is made once and then reused. Its state and listener are set again on every
        // call, so a subclass override of isCancellable or isRetryable takes effect each time.
        if (commandApi == null) {
            commandApi = factory.create(ProfileContracts.ProfileEditView.class);
        }
        commandApi.setProfileEditState(isCancellable(), isRetryable());
        commandApi.setProfileEditListener(this::completeConfirm);
        // The outcome is discarded, because the confirm reply carries no value.
        useCase.waitForStepOutcome(AbstractUseCase.this, commandApi, CONFIRM_ID);
    }

    @Override
    public void saveProfile(AddressData profile) throws ValidationException {
        // Each mapped code is a distinct power of two, so the sum works like a set of bit flags.
        // For example, password -8 and terms -3 give 1 + 2048 = 2049. A result of 0 falls to the
        // default and adds nothing.
        int errors = 0;
        errors += mapErrorCode(validator.validatePassword(profile.getPassword()));
        errors += mapErrorCode(validator.validateTermsAccepted(profile));
        if (errors != 0) {
            throw new ValidationException(errors);
        }
    }

    public boolean isRetryable() {
        return false;
    }

    @Override
    public void showMessage(String message) {}

    public boolean isCancellable() {
        return false;
    }

    @Override
    public AddressData currentProfile() throws UndoException, InterruptedException {
        if (queryApi == null) {
            queryApi = factory.create(ProfileContracts.ProfileNameView.class);
        }
        queryApi.setTransferResultState(isCancellable(), isRetryable());
        queryApi.setProfileNameListener(this::submitCredentials).setCloseListener(this::closeQuery);
        // The cast holds for replies from submitCredentials, which always sends an AddressData.
        return (AddressData) useCase.waitForStepOutcome(AbstractUseCase.this, queryApi, INPUT_ID);
    }

    public abstract String getTitle();

    private void submitCredentials(String username, String password) {
        // The username and password are wrapped as text values in an AddressData, which resolves
        // the wait in currentProfile.
        useCase.replyTo(INPUT_ID, new AddressData(new TextValue(username), new TextValue(password)));
    }

    private void closeQuery() {
        // This undoes the step instead of replying, so INPUT_ID gets no value.
        useCase.undoLastStep();
    }

    private void completeConfirm() {
        useCase.replyEmpty(CONFIRM_ID);
    }

    // Maps validator result codes to error bit flags; unknown codes pass through.
    public int mapErrorCode(int error) {
        // Example: -6 maps to 4096, and an unlisted code such as -2 is returned as it is.
        switch (error) {
            case -8:
                return 1;
            case -9:
                return 2;
            case -3:
                return 2048;
            case -14:
                return 4;
            case -6:
                return 4096;
            case -15:
                return 8;
            case -23:
                return 32768;
            default:
                return error;
        }
    }
}
