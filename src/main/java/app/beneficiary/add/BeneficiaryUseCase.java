/*
 * Serves data to the add-beneficiary flow: it loads supported countries and relationship labels
 * from the server, and adds a beneficiary or a bill. Each of these hands a request to
 * useCaseCallback.runAndWait and blocks until that request's listener replies under the same UUID.
 * Successful responses are parsed into model objects, and added beneficiaries and bills are
 * appended to the shared AccountRegistry, whose beneficiary list getBeneficiaries returns. Some
 * requests remove the current session from lockManager before waiting and add it back in a finally
 * block or an error callback.
 */
package app.beneficiary.add;

import config.AppConfig;
import app.config.OtherBankDetails;
import app.common.Ledger;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.banking.UuidStore;

import app.json.JsonOpt;

import app.mvp.ItemAdapter;

import app.model.BaseCustomer;

import app.util2.BeneficiaryImages;
import app.util2.CountryRepository;
import app.util2.ServiceSession;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.beneficiary.AddBeneficiaryRequest;
import com.bridenix.mfp.beneficiary.GetRelationshipsRequest;
import com.bridenix.mfp.beneficiary.GetSupportedCountriesRequest;
import com.bridenix.mfp.billers.AddBillRequest;
import com.bridenix.model.IntraBeneficiary;
import com.bridenix.model.OtherBeneficiary;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.Address;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.Country;
import lib.ibm.uc.AddBeneficiary;
import lib.ibm.uc.InvalidIbanException;
import lib.ibm.uc.LoadCountriesException;
import lib.ibm.uc.LoadRelationshipsException;
import lib.ibm.uc.ManagerException;

import androidx.core.util.Pair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onUseCaseStart must run before any request method. Until it does, session and useCaseCallback are null and
 * every request call fails.
 */
public class BeneficiaryUseCase implements AddBeneficiary.BeneficiaryDataSource<StatusCode, Beneficiary> {
    /**
     * Each id pairs a runAndWait call with the replyTo or replyEmpty calls made by that request's
     * listener, so a listener must reply under the same id its request was started with.
     */
    public static final UUID ADD_BENEFICIARY_ID = UuidStore.getOrCreateUuid(2, BeneficiaryUseCase.class);
    public static final UUID ADD_BILL_ID = UuidStore.getOrCreateUuid(7, BeneficiaryUseCase.class);
    public static final UUID GET_COUNTRIES_ID = UuidStore.getOrCreateUuid(14, BeneficiaryUseCase.class);
    public static final UUID GET_RELATIONSHIPS_ID = UuidStore.getOrCreateUuid(15, BeneficiaryUseCase.class);
    /**
     * Shared registry: addBeneficiary appends to its beneficiaries and bills lists on success, and
     * getBeneficiaries hands out the beneficiaries list itself.
     */
    public AccountRegistry beneficiaryStore;
    /**
     * Set by onUseCaseStart; this is the value removed from and added back to lockManager around
     * requests.
     */
    public StatusCode session;
    public final Context appContext;
    public UseCaseContext useCaseCallback;
    /**
     * Decides which beneficiary class is created, the pending flag and the preferred-case country
     * and bank; resolveBankDetails also casts it to BaseCustomer.
     */
    public AppConfig userAccount;
    public ItemAdapter<StatusCode> lockManager;

    @Inject
    public BeneficiaryUseCase(AccountRegistry beneficiaryStore, Context context, AppConfig userAccount, ItemAdapter<StatusCode> lockManager) {
        this.beneficiaryStore = beneficiaryStore;
        this.appContext = context;
        this.userAccount = userAccount;
        this.lockManager = lockManager;
    }

    @Override
    public List<Country> getCountries() throws UndoException, InterruptedException, LoadCountriesException {
        // The session leaves lockManager before the wait; on this path it is added back only in
        // the listener's onError.
        this.lockManager.removeItem(this.session);
        try {
            // runAndWait blocks this thread until the listener replies under GET_COUNTRIES_ID; the
            // list reply becomes the return value, and failures come back as the
            // ExecutionException caught below.
            return (List) this.useCaseCallback.runAndWait(this, GET_COUNTRIES_ID, new GetSupportedCountriesRequest(new ResponseListener() {
                @Override
                public void onSuccess(int statusCode, JSONObject resp) {
                    List<Country> countries = new ArrayList();
                    try {
                        // A response without an array yields an empty list rather than an error.
                        JSONArray responseArray = JsonOpt.opt(resp, "array", new JSONArray());
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject jsonObject = responseArray.getJSONObject(i);
                            String iso2 = JsonOpt.opt(jsonObject, "countryCode", "");
                            // countryCode defaults to an empty string, and the looked-up country
                            // is used without a null check, so the repository has to return a
                            // Country for every code the server sends.
                            Country country = CountryRepository.getInstance().getCountryByIso2(BeneficiaryUseCase.this.appContext, iso2);
                            // Response fields map onto Country setters as they stand:
                            // isIBANSupported to euMember, bicType to timeZone, and IBANLength to
                            // the upper bound of ageRange, so an IBANLength of 22 gives the pair
                            // (0, 22) and a missing one gives (0, 0).
                            country.setEuMember(JsonOpt.opt(jsonObject, "isIBANSupported", Boolean.valueOf(false)).booleanValue());
                            country.setTimeZone(JsonOpt.opt(jsonObject, "bicType", ""));
                            country.setAgeRange(Pair.create(Integer.valueOf(0), (Integer) JsonOpt.opt(jsonObject, "IBANLength", Integer.valueOf(0))));
                            // Postal and phone ranges are fixed at (8, 11) and (5, 20) for every
                            // country and are not read from the response.
                            country.setPostalRange(Pair.create(Integer.valueOf(8), Integer.valueOf(11)));
                            country.setPhoneRange(Pair.create(Integer.valueOf(5), Integer.valueOf(20)));
                            JSONArray currenciesJson = JsonOpt.opt(jsonObject, "currencies", new JSONArray());
                            List<Currency> currencies = new ArrayList();
                            for (int j = 0; j < currenciesJson.length(); j++) {
                                // Currency.getInstance throws IllegalArgumentException for an
                                // unknown code, which is reported like a JSONException.
                                currencies.add(Currency.getInstance((String) currenciesJson.get(j)));
                            }
                            country.setCurrencies(currencies);
                            countries.add(country);
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.GET_COUNTRIES_ID, e);
                        return;
                    }
                    BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.GET_COUNTRIES_ID, countries);
                }

                @Override
                public void onError(Exception e) {
                    BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.GET_COUNTRIES_ID, e);
                    BeneficiaryUseCase.this.lockManager.addItem(BeneficiaryUseCase.this.session);
                }
            })::execute);
        } catch (ExecutionException e) {
            // Rewrapped so callers see the use case's own LoadCountriesException type.
            throw new LoadCountriesException(e);
        }
    }

    @Override
    public List<Beneficiary> getBeneficiaries() {
        // Returns the registry's live list, so beneficiaries appended by a later addBeneficiary
        // show up in it.
        return this.beneficiaryStore.beneficiaries;
    }

    @Override
    public List<Ledger> getRelationships() throws UndoException, InterruptedException, LoadRelationshipsException {
        try {
            return (List) this.useCaseCallback.runAndWait(this, GET_RELATIONSHIPS_ID, new GetRelationshipsRequest(new ResponseListener() {
                @Override
                public void onSuccess(int statusCode, JSONObject resp) {
                    // The language is read when the response arrives: "en" selects relationshipEn,
                    // and any other saved value, including an absent one, selects relationshipAr.
                    String lang = LanguageManager.getSavedLanguage(BeneficiaryUseCase.this.appContext);
                    List<Ledger> relationships = new ArrayList();
                    try {
                        JSONArray responseRelationships = JsonOpt.opt(resp, "array", new JSONArray());
                        for (int i = 0; i < responseRelationships.length(); i++) {
                            JSONObject jsonObject = responseRelationships.getJSONObject(i);
                            // Each entry becomes a Ledger of the relationship id and label, both
                            // defaulting to an empty string; an entry that is not an object makes
                            // getJSONObject throw JSONException and aborts the whole list.
                            relationships.add(new Ledger(JsonOpt.opt(jsonObject, "beneficiaryRelationshipID", ""), JsonOpt.opt(jsonObject, "en".equals(lang) ? "relationshipEn" : "relationshipAr", "")));
                        }
                    } catch (JSONException e) {
                        BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.GET_RELATIONSHIPS_ID, e);
                        return;
                    }
                    BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.GET_RELATIONSHIPS_ID, relationships);
                }

                @Override
                public void onError(Exception e) {
                    BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.GET_RELATIONSHIPS_ID, e);
                }
            })::execute);
        } catch (ExecutionException e) {
            throw new LoadRelationshipsException(e);
        } finally {
            // Runs on success, failure and interruption alike, so the session is handed back to
            // lockManager however the wait ends.
            this.lockManager.addItem(this.session);
        }
    }

    /**
     * Performs no check; an invalid IBAN is reported only through the failure of the
     * add-beneficiary request.
     */
    @Override
    public void validateIban(String iban) {
    }

    @Override
    public void addBeneficiary(final Beneficiary beneficiary) throws InterruptedException, ManagerException, UndoException, InvalidIbanException {
        // Bills take their own path: an AddBillRequest under ADD_BILL_ID, with no lockManager
        // change and no service type set, followed by a return so the beneficiary request below
        // never runs for them.
        if (beneficiary instanceof Bill) {
            final Bill bill = (Bill) beneficiary;
            try {
                this.useCaseCallback.runAndWait(this, ADD_BILL_ID, new AddBillRequest((Bill) beneficiary, new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject resp) {
                        // The bill's reference is a locally generated random UUID, not a value
                        // from the response, and the bill is stored only after the server accepts
                        // it.
                        bill.setReference(UUID.randomUUID().toString());
                        BeneficiaryUseCase.this.beneficiaryStore.bills.add(bill);
                        BeneficiaryUseCase.this.useCaseCallback.replyEmpty(BeneficiaryUseCase.ADD_BILL_ID);
                    }

                    @Override
                    public void onError(Exception e) {
                        BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.ADD_BILL_ID, e);
                    }
                })::execute);
                return;
            } catch (ExecutionException e) {
                throw new ManagerException(e);
            }
        }
        // Before the beneficiary request the session leaves lockManager and the shared
        // ServiceSession is given service type 3; the finally block restores the session however
        // the wait ends.
        this.lockManager.removeItem(this.session);
        ServiceSession.getInstance().setServiceType(3);
        try {
            // The lambda starts the request from inside runAndWait, and
            // sendAddBeneficiaryRequest's listener supplies the reply under ADD_BENEFICIARY_ID.
            this.useCaseCallback.runAndWait(this, ADD_BENEFICIARY_ID, () -> sendAddBeneficiaryRequest(beneficiary));
        } catch (ExecutionException e2) {
            // An InvalidIbanException reply arrives as the cause of the ExecutionException and is
            // rethrown as its own checked type without the original; every other failure is
            // wrapped in ManagerException.
            if (e2.getCause() instanceof InvalidIbanException) {
                throw new InvalidIbanException();
            }
            throw new ManagerException(e2);
        } finally {
            this.lockManager.addItem(this.session);
        }
    }

    /**
     * Reads the country, currency, overdraft, the overdraft's country and the holder from the
     * argument while building the request, so each must be non-null or a NullPointerException is
     * thrown before anything is sent.
     */
    private void sendAddBeneficiaryRequest(final Beneficiary beneficiary) {
        new AddBeneficiaryRequest("ADD", beneficiary.getCountry().getCode(), beneficiary.getCurrency().getCurrencyCode(), beneficiary.getName(), beneficiary.getReference(), beneficiary.getNumber(), beneficiary.getOverdraft().getName(), beneficiary.getCountry().getTimeZone(), beneficiary.getOverdraft().getCountry().getIsoCode(), beneficiary.getHolder().getId(), beneficiary.getNickname(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject resp) {
                try {
                    JSONObject details = JsonOpt.opt(resp, "accountDetails", new JSONObject());
                    String accountNumber = JsonOpt.opt(details, "accountNumber", "");
                    String iban = JsonOpt.opt(details, "IBAN", "");
                    Currency currency = JsonOpt.currency(details, "currency", BankAccount.NO_CURRENCY);
                    Beneficiary beneficiary = BeneficiaryUseCase.this.createBeneficiary(iban);
                    beneficiary.setReference(JsonOpt.opt(resp, "beneficiaryID", ""));
                    // The sort code falls back to the IBAN: an accountNumber of "" with IBAN "X1"
                    // gives sort code "X1", while a non-empty account number wins; the branch
                    // always holds the IBAN.
                    beneficiary.setSortCode(accountNumber.isEmpty() ? iban : accountNumber);
                    beneficiary.setBranch(iban);
                    beneficiary.setCurrency(currency);
                    beneficiary.setNickname(JsonOpt.opt(resp, "name", ""));
                    beneficiary.setFavorite(JsonOpt.opt(resp, "favourite", Boolean.valueOf(false)).booleanValue());
                    beneficiary.setAccountName(JsonOpt.opt(resp, "alias", ""));
                    JSONObject bankDetails = JsonOpt.opt(resp, "bankDetails", new JSONObject());
                    // resolveCountry and resolveBankDetails both branch on isPreferred, which is
                    // set only further down, so they see the new object's initial value; moving
                    // setPreferred above them changes which country and bank object are used.
                    Country country = BeneficiaryUseCase.this.resolveCountry(beneficiary, JsonOpt.opt(resp, "countryCode", ""));
                    BaseCustomer customer = BeneficiaryUseCase.this.resolveBankDetails(beneficiary, country, iban);
                    // When resolveBankDetails returns userAccount itself, this setter, setAddress
                    // and setCountry below write into that shared object instead of a fresh
                    // OtherBankDetails.
                    customer.setTaxNumber(JsonOpt.opt(bankDetails, "bic", ""));
                    Address address = new Address();
                    address.addressLine = JsonOpt.opt(bankDetails, "address", "");
                    customer.setAddress(address);
                    beneficiary.setBank(customer);
                    // Pending is true exactly when the resolved country equals the user's country.
                    beneficiary.setPending(BeneficiaryUseCase.this.userAccount.getCountry().equals(country));
                    beneficiary.setPreferred(BeneficiaryImages.isSpecialPrefix(iban));
                    customer.setCountry(country);
                    // Active only when activationStatus matches ACTIVE in any letter case; a
                    // missing status gives inactive.
                    beneficiary.setActive(JsonOpt.opt(resp, "activationStatus", "").equalsIgnoreCase("ACTIVE"));
                    BeneficiaryUseCase.this.beneficiaryStore.beneficiaries.add(beneficiary);
                    // The image is saved only when the new beneficiary has a code, keyed by the
                    // beneficiaryID set as its reference above.
                    if (beneficiary.getCode() != null) {
                        BeneficiaryImages.saveImageAsync(BeneficiaryUseCase.this.appContext, beneficiary.getCode(), beneficiary.getReference());
                    }
                    BeneficiaryUseCase.this.useCaseCallback.replyEmpty(BeneficiaryUseCase.ADD_BENEFICIARY_ID);
                } catch (JSONException e) {
                    BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.ADD_BENEFICIARY_ID, e);
                }
            }

            @Override
            public void onError(Exception e) {
                // A cause of InvalidIbanException is replaced by a fresh one so addBeneficiary can
                // recognise it by type; every other error is replied unchanged.
                if (e.getCause() instanceof InvalidIbanException) {
                    BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.ADD_BENEFICIARY_ID, new InvalidIbanException());
                } else {
                    BeneficiaryUseCase.this.useCaseCallback.replyTo(BeneficiaryUseCase.ADD_BENEFICIARY_ID, e);
                }
            }
        }).execute();
    }

    @Override
    public void onUseCaseCancel(StatusCode locker) {
    }

    @Override
    public void onUseCaseComplete(StatusCode locker) {
    }

    @Override
    public void onUseCaseStart(StatusCode locker, UseCaseContext useCaseCallback) {
        // Both values stay set after completion or cancel, since those callbacks do nothing here.
        this.session = locker;
        this.useCaseCallback = useCaseCallback;
    }

    @Override
    public void onUndone(Step operation, boolean isLocked) {
    }

    /**
     * Preferred beneficiaries take the user's own country whatever countryCode says; otherwise the
     * code is looked up in CountryRepository.
     */
    public final Country resolveCountry(Beneficiary beneficiary, String countryCode) {
        if (beneficiary.isPreferred()) {
            return this.userAccount.getCountry();
        }
        return CountryRepository.getInstance().getCountryByIso2(this.appContext, countryCode);
    }

    /**
     * Preferred beneficiaries reuse the userAccount object as their bank, which needs the
     * AppConfig instance to also be a BaseCustomer or the cast throws ClassCastException. Others
     * get a new OtherBankDetails whose name is the operator name for the IBAN when the country
     * equals the user's, and empty otherwise, including for a null country.
     */
    public final BaseCustomer resolveBankDetails(Beneficiary beneficiary, Country country, String iban) {
        if (beneficiary.isPreferred()) {
            return (BaseCustomer) this.userAccount;
        }
        BaseCustomer customer = new OtherBankDetails();
        customer.name = country != null && country.equals(this.userAccount.getCountry()) ? BeneficiaryImages.getOperatorName(this.appContext, iban) : "";
        return customer;
    }

    /**
     * An IBAN that userAccount reports as its own yields an IntraBeneficiary; any other yields an
     * OtherBeneficiary.
     */
    public final Beneficiary createBeneficiary(String iban) {
        return this.userAccount.isOwnIban(iban) ? new IntraBeneficiary() : new OtherBeneficiary();
    }
}
