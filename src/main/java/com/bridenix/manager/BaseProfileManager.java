package com.bridenix.manager;

import android.content.Context;

import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.banking.UuidStore;

import app.data.FlagState;
import app.util2.CurrencyFormatter;

import com.bridenix.mfp.ConfigurationsRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.ResultConsumer;
import com.bridenix.mfp.home.GetProfile;
import com.bridenix.mfp.home.GetViolationRequest;
import com.bridenix.mfp.home.UpdateNotificationPrefsRequest;
import com.bridenix.uc.MoiViolationException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import domain.AccountChange;
import ai.Container;
import domain.Flags;

import app.biometric2.ExceptionRethrower;

import navigation.Step;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.json.JsonOpt;

import lib.ibm.model.Address;
import lib.ibm.model.BankDetails;
import lib.ibm.model.City;
import lib.ibm.model.Country;
import lib.ibm.model.Customer;
import lib.ibm.model.Region;
import lib.ibm.uc.AccountUseCase;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.ManagerException;

import app.mvp.AccountStatementUseCase;
import app.mvp.ItemAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.ProfileImageUtil;

import violation.Violation;

import static app.json.JsonOpt.optCountry;
import static app.json.JsonOpt.optDateWithFormat;
import static app.json.JsonOpt.optValue;

/**
 * Base manager for the user's profile.
 *
 * This manager is responsible for:
 * <ul>
 *     <li>Loading the user profile and mapping it to the local model</li>
 *     <li>Loading the bank details from the configurations</li>
 *     <li>Loading violation fee information</li>
 *     <li>Updating notification preferences</li>
 * </ul>
 *
 * Abstract methods are implemented by subclasses for:
 * <ul>
 *     <li>Identity details</li>
 *     <li>Employment details</li>
 *     <li>Contact details</li>
 * </ul>
 *
 */
public abstract class BaseProfileManager<U extends Container>
    implements AccountStatementUseCase.StatementGateway<StatusCode>,
        AuthenticateLogin.PostLoginHandler<StatusCode>,
        AccountUseCase.AccountProcessor<StatusCode> {

    /** Unique request ID for profile loading operations */
    public static final UUID PROFILE_REQUEST_ID = UuidStore.getOrCreateUuid(1, CurrencyFormatter.class);

    /** Unique request ID for violation loading operations */
    public static final UUID VIOLATION_REQUEST_ID = UuidStore.getOrCreateUuid(2, CurrencyFormatter.class);

    /** Application context for string resources and utilities */
    public final Context context;

    /** Data holder for the user's account information */
    public final AccountHolder account;

    /** Session adapter for managing authenticated session */
    public ItemAdapter<StatusCode> session;

    /** Key for tracking this session participant */
    public StatusCode syncKey;

    public final FlagState storage;

    /**
     * Set only by attach. Every loader below reads it, so attach must run before loadStatement or
     * loadLimits.
     */
    public UseCaseContext useCaseRunner;

    /**
     * syncKey and useCaseRunner stay null here until attach is called.
     */
    public BaseProfileManager(AccountHolder account,
                              Context context,
                              ItemAdapter<StatusCode> session,
                              FlagState storage) {

        this.account = account;
        this.context = context;
        this.session = session;
        this.storage = storage;
    }

    /**
     * Abstract holder of the account data.
     */
    public static abstract class AccountHolder {

        public Customer account;

        /**
         * createAccount runs inside this constructor, before any subclass field initializers have
         * run, so an override must not read its own instance fields.
         */
        public AccountHolder() {
            account = createAccount();
        }

        /**
         * Returns the managed account instance.
         *
         * @return The account instance
         */
        public Customer getAccount() {

            return account;
        }

        /**
         * Factory method to create a new account instance.
         *
         * @return A new account
         */
        public abstract Customer createAccount();
    }

    /**
     * Callback handler for profile loading requests.
     *
     * Populates the account holder's data from the API response
     * and leaves the use case.
     */
    private class ProfileReq implements ResponseListener {

        public void onError(Exception ex) {

            AccountHolder holder = BaseProfileManager.this.account;

            // Street is set to an empty string rather than left null, so hasCachedProfile returns
            // true after a failed load as well.
            holder.account.setStreet("");

            // An UndoException is passed on as is. Anything else is wrapped in LoadDataException,
            // the only cause loadStatement rethrows.
            if (ex instanceof UndoException)
                BaseProfileManager.this.useCaseRunner
                    .replyTo(PROFILE_REQUEST_ID, ex);
            else
                BaseProfileManager.this.useCaseRunner
                    .replyTo(PROFILE_REQUEST_ID, new LoadDataException(ex));
        }

        public void onSuccess(int statusCode, JSONObject response) {

            // Absent keys fall back to empty strings, and dateOfBirth to 0L. The subclass hooks
            // run after the name fields but before the remaining ones, so anything they write to
            // date of birth, street, id number, nationality or occupation is overwritten below.
            try {
                AccountHolder holder = BaseProfileManager.this.account;

                holder.account.setFirstName(optValue(response, "firstName", ""));
                holder.account.setLastName(optValue(response, "surname", ""));
                holder.account.setTitle(optValue(response, "uniqueUserID", ""));
                holder.account.setNationalId(optValue(response, "nationalID", ""));
                applyIdentityDetails(holder.account, response);
                applyContactDetails(holder.account, response);
                applyEmploymentDetails(holder.account, response);
                holder.account.setDateOfBirth(optDateWithFormat(response, "dateOfBirth", "yyyy-MM-dd", 0L));
                // Street takes crmID here; hasCachedProfile and onAccountReady depend on this
                // field.
                holder.account.setStreet(optValue(response, "crmID", ""));
                holder.account.setIdNumber(optValue(response, "CIFID", ""));
                holder.account.setNationality(optValue(response, "referralCode", ""));
                holder.account.setOccupation(optValue(response, "language", ""));

                applyCommunicationPrefs(holder.account, response);
                applyAddress(holder.account, response);

                // The filled account goes to m under PROFILE_REQUEST_ID, the id loadStatement
                // passes to g.
                BaseProfileManager.this.useCaseRunner
                    .replyTo(PROFILE_REQUEST_ID, holder.account);
            }
            catch (JSONException ex) {

                // A JSONException from any step, subclass hooks included, leaves the account
                // partly filled.
                BaseProfileManager.this.useCaseRunner
                    .replyTo(PROFILE_REQUEST_ID, new LoadDataException(ex));
            }
        }
    }

    /**
     * Callback handler for configurations requests.
     *
     * Reads the bank details from the API response and stores them
     * on the account.
     */
    private class ConfigurationsReq implements ResponseListener {

        /**
         * Failures are ignored and nothing reaches useCaseRunner, so bank details keep their
         * previous value.
         */
        public void onError(Exception ex) {

        }

        public void onSuccess(int statusCode, JSONObject response) {

            try {

                // Any saved language other than exactly "en", null included, selects the Arabic
                // branch address.
                String lang = LanguageManager.getSavedLanguage(context);

                // getJSONObject throws when bankDetails is absent or not an object; the catch
                // below drops that and the old bank details stay.
                JSONObject jsonBankDetails = response.getJSONObject("bankDetails");
                BankDetails newBankDetails = new BankDetails();

                newBankDetails.bankName = jsonBankDetails.optString("bankName", "");
                newBankDetails.ifsc = jsonBankDetails.optString("en".equals(lang) ? "branchAddressEn" : "branchAddressAr", "");
                newBankDetails.swiftCode = jsonBankDetails.optString("swiftCode", "");

                account.account.setBankDetails(newBankDetails);

            } catch (JSONException ex) {

                ex.getMessage();
            }
        }
    }

    /**
     * Callback handler for violation loading requests.
     *
     * Populates the violation object with fee amount from the API response
     * and leaves the use case.
     *
     */
    private class ViolationReq implements ResponseListener {

        private final Violation violation;

        public ViolationReq(Violation violation) {
            this.violation = violation;
        }

        /**
         * Errors go on unwrapped here; loadLimits turns any ExecutionException into
         * MoiViolationException.
         */
        public void onError(Exception ex) {

            BaseProfileManager.this.useCaseRunner
                .replyTo(VIOLATION_REQUEST_ID, ex);
        }

        public void onSuccess(int statusCode, JSONObject response) throws JSONException {

            try {

                // A missing FeeAmt gives a fee of 0.0, not an error.
                this.violation.setFeeAmount(optValue(response, "FeeAmt", 0d));
                BaseProfileManager.this.useCaseRunner
                    .replyTo(VIOLATION_REQUEST_ID, this.violation);
            }
            catch (JSONException ex) {

                BaseProfileManager.this.useCaseRunner
                    .replyTo(VIOLATION_REQUEST_ID, ex);
            }
        }
    }

    @Override
    public void attach(StatusCode key,
                       UseCaseContext useCaseRunner) {

        this.syncKey = key;
        this.useCaseRunner = useCaseRunner;
    }

    @Override
    public Customer loadStatement() throws LoadDataException, UndoException, InterruptedException {

        try {
            // syncKey is removed for the request and put back in finally, so it returns on
            // success, failure, interruption or undo alike.
            session.removeItem(syncKey);

            useCaseRunner.runAndWait(this, PROFILE_REQUEST_ID, this::loadProfile);
        } catch (ExecutionException ex) {

            ExceptionRethrower rethrower = new ExceptionRethrower();
            rethrower.executionException = ex;
            // Only a LoadDataException cause is rethrown. If the rethrower does not throw,
            // execution falls through and the current account is returned.
            rethrower.rethrowIfCauseIs(LoadDataException.class);
        }
        finally {
            session.addItem(syncKey);
        }

        return account.account;
    }

    /**
     * Calls MFP backend to load the user profile.
     */
    private void loadProfile() {

        //pre-load configurations
        loadConfigurations();

        //proceed to User Profile
        new GetProfile(new ProfileReq()).execute();
    }

    /**
     * Calls MFP backend to load the app configurations.
     */
    public final void loadConfigurations() {

        // Fires the request and returns at once; no result of ConfigurationsReq is awaited.
        new ConfigurationsRequest(new ConfigurationsReq()).execute();
    }

    @Override
    public Violation loadLimits() throws InterruptedException, MoiViolationException, UndoException {

        session.removeItem(syncKey);

        // A fresh Violation per call; ViolationReq fills in its fee and passes the same object
        // back.
        Violation violation = new Violation();

        try {
            return (Violation) useCaseRunner.runAndWait(this, VIOLATION_REQUEST_ID, () -> loadViolation(violation));
        } catch (ExecutionException ex) {

            // The cause is not attached; callers see only MoiViolationException.
            throw new MoiViolationException();
        }
        finally {
            session.addItem(syncKey);
        }
    }

    private void loadViolation(Violation violation) {

        new GetViolationRequest(new ViolationReq(violation)).execute();
    }

    @Override
    public Customer applyUpdate(Customer update, AccountChange change)
            throws InterruptedException, ManagerException, UndoException {

        // Returns the update unchanged, without a request and without touching the stored account.
        return update;
    }

    public boolean hasCachedProfile() {

        // True once any profile load has run, even a failed one. False again after onAccountReady.
        return account.account.getStreet() != null;
    }

    public void updateNotificationPrefs(String crmId,
                                        boolean email,
                                        boolean sms,
                                        ResultConsumer<Boolean> onSuccess,
                                        ResultConsumer<String> onError) {

        // This request bypasses useCaseRunner and the session key; results reach the caller only
        // through the two consumers.
        ResponseListener l = new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // A reply without isSuccessful counts as false and still goes to onSuccess.
                    Boolean result = JsonOpt.optValue(response, "isSuccessful", Boolean.FALSE);
                    onSuccess.accept(result);
                } catch (JSONException ex) {
                    ex.getMessage();
                    onError.accept(ex.getMessage());
                }
            }

            @Override
            public void onError(Exception ex) {
                onError.accept(ex.getMessage());
            }
        };
        new UpdateNotificationPrefsRequest(crmId, email, sms, l).execute();
    }


    @Override
    public Customer getAccount() {
        return account.account;
    }

    @Override
    public void onLoginSuccess(Customer account) {

        // Data is copied into the existing Customer instead of replacing it, so references from
        // getAccount stay current.
        this.account.account.copyFrom(account);
    }

    public void applyCommunicationPrefs(Customer holder, JSONObject source)
            throws JSONException {

        // Only the exact string "true" sets a flag; "TRUE", other text or a missing key gives
        // false.
        boolean email = optValue(source, "emailCommunications", "false")
                .equals("true");

        boolean sms = optValue(source, "pushNotificationCommunications", "false")
                .equals("true");

        // Flags takes the email value first, then the push notification value.
        holder.setSettings(new Flags(email, sms));
    }

    /**
     * Applies address information from API response.
     *
     * Maps the address fields of the response object to the local Address model.
     *
     * @param holder The account holder to update
     * @param source The API response to read from
     * @throws JSONException If parsing fails
     */
    public void applyAddress(Customer holder, JSONObject source)
            throws JSONException {

        // A new Address replaces the previous one on every load. Absent keys give empty strings
        // and Country.EMPTY, never a leftover from an earlier response.
        Address address = new Address();

        address.district = optValue(source, "buildingNumber", "");
        address.addressLine = optValue(source, "street", "");
        address.region = new Region(optValue(source, "neighborhood", ""));
        address.postalCode = optValue(source, "postalCode", "");
        address.city = new City(optValue(source, "city", ""));
        address.country = optCountry(source, "country", Country.EMPTY);

        address.street = optValue(source, "unitNumber", "");
        address.buildingName = optValue(source, "additionalNumbers", "");

        holder.setAddress(address);
    }

    /**
     * Applies identity details from API response.
     * <p>
     * Implemented by subclasses.
     *
     * @param holder The account holder to update
     * @param source The API response source
     * @throws JSONException if parsing fails
     */
    public abstract void applyIdentityDetails(Customer<U> holder, JSONObject source) throws JSONException;

    /**
     * Applies employment details from API response.
     *
     * Implemented by subclasses.
     *
     * @param holder The account holder to update
     * @param source The API response to read from
     * @throws JSONException If parsing fails
     */
    public abstract void applyEmploymentDetails(Customer holder, JSONObject source)
            throws JSONException;

    /**
     * Applies contact details from API response.
     *
     * Implemented by subclasses.
     *
     * @param holder The account holder to update
     * @param source The API response to read from
     * @throws JSONException If parsing fails
     */
    public abstract void applyContactDetails(Customer holder, JSONObject source)
            throws JSONException;

    /**
     * Clears session-specific profile data and deletes the stored profile image.
     *
     */
    @Override
    public void onAccountReady() {

        // Clearing street makes hasCachedProfile return false until the next profile load.
        account.account.setEmail(null);
        account.account.setStreet(null);
        account.account.setItems(null);

        ProfileImageUtil.deleteProfileImage(context);
    }

    @Override
    public void onStepChanged(Step step, boolean started) {

    }

    @Override
    public void onUseCaseEvent(StatusCode key) {

    }

    @Override
    public void onUseCaseEnd(StatusCode key) {

    }
}
