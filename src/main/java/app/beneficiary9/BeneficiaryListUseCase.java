/*
 * Requests the user's beneficiaries and turns each JSON entry into a Beneficiary in the account
 * registry's list, which getBeneficiaries exposes. attach must run first to supply the view and
 * the use-case context. loadBeneficiaries then signals the list adapter and hands the request to
 * that context under uniqueId. The response listener parses the entries and replies with either
 * the list or the error. The three helper methods choose the beneficiary type, its country and its
 * bank details; the last two depend on the preferred flag set during parsing.
 */
package app.beneficiary9;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;
import config.AppConfig;
import app.config.OtherBankDetails;
import navigation.Step;
import app.json.JsonOpt;
import app.model.BaseCustomer;
import app.mvp.ItemAdapter;
import app.util2.BeneficiaryImages;
import app.util2.CountryRepository;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.beneficiary.GetBeneficiariesRequest;
import com.bridenix.model.IntraBeneficiary;
import com.bridenix.model.OtherBeneficiary;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.Currency;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.Address;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;
import lib.ibm.uc.LoadBeneficiaries;
import lib.ibm.uc.ManagerException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's beneficiaries and keeps them in the account registry.
 */

public class BeneficiaryListUseCase implements LoadBeneficiaries.BeneficiarySource<StatusCode, Beneficiary> {
    /**
     * Key this use case runs and replies under in the use-case context; it is obtained once when
     * the class is initialized.
     */
    public static final UUID uniqueId;
    static {
        uniqueId = UuidStore.getOrCreateUuid(5, BeneficiaryListUseCase.class);
    }

    public final Context context;
    public AppConfig dataSource;
    public AccountRegistry holder;
    public StatusCode view;
    public UseCaseContext executor;
    public ItemAdapter<StatusCode> listeners;

    @Inject
    public BeneficiaryListUseCase(AccountRegistry holderNew, Context context, AppConfig dataSource, ItemAdapter<StatusCode> listeners) {
        this.holder = holderNew;
        this.context = context;
        this.dataSource = dataSource;
        this.listeners = listeners;
    }

    @Override
    public void loadBeneficiaries() throws ManagerException, UndoException, InterruptedException {
        // Signals the adapter before the request starts; the finally block makes the matching
        // addItem call on every way out, including failures.
        listeners.removeItem(view);
        try {
            GetBeneficiariesRequest request = new GetBeneficiariesRequest(new ResponseListener() {
                @Override
                public void onError(Exception e) {
                    executor.replyTo(uniqueId, e);
                }

                @Override
                public void onSuccess(int requestType, JSONObject response) {
                    try {
                        // Emptying the list first means each load replaces the earlier
                        // beneficiaries rather than appending to them.
                        BeneficiaryListUseCase.this.holder.beneficiaries.clear();
                        // A response without "data" gives an empty array, so the loop is skipped
                        // and an empty list is replied.
                        JsonArray beneficiariesResponse = JsonOpt.optValue(response, "data", new JsonArray());
                        for (int i = 0; i < beneficiariesResponse.size(); i++) {
                            JsonElement beneficiary = beneficiariesResponse.get(i).getAsJsonObject();
                            JSONObject jsonObject = new JSONObject(beneficiary.toString());
                            String status = JsonOpt.optValue(jsonObject, "activationStatus", "");
                            // The match ignores case, so "blocked" is skipped too; any other
                            // status is kept, including the empty string a missing field produces.
                            if ("REJECTED".equalsIgnoreCase(status) || "BLOCKED".equalsIgnoreCase(status)) {
                                continue;
                            }

                            JSONObject accountDetails = JsonOpt.optValue(jsonObject, "accountDetails", new JSONObject());
                            String accountNumberDart = JsonOpt.optValue(accountDetails, "accountNumber", "");
                            String accountNumber = JsonOpt.optValue(accountDetails, "IBAN", "");
                            Currency accountCurrency = JsonOpt.optCurrency(accountDetails, "currency", BankAccount.NO_CURRENCY);
                            // The concrete type is chosen from the IBAN: an own-bank account gives
                            // IntraBeneficiary, anything else OtherBeneficiary.
                            Beneficiary beneficiary1 = createBeneficiary(accountNumber);
                            beneficiary1.setReference(JsonOpt.optValue(jsonObject, "beneficiaryID", ""));
                            // Example: accountNumber "" and IBAN "ABC" give sort code "ABC"; a
                            // non-empty accountNumber takes priority over the IBAN.
                            beneficiary1.setSortCode(accountNumberDart.isEmpty() ? accountNumber : accountNumberDart);
                            beneficiary1.setIban(accountNumber);
                            beneficiary1.setRouting(accountNumber);
                            beneficiary1.setCurrency(accountCurrency);
                            beneficiary1.setNickname(JsonOpt.optValue(jsonObject, "name", ""));
                            beneficiary1.setFavorite(JsonOpt.optValue(jsonObject, "favourite", Boolean.FALSE).booleanValue());
                            beneficiary1.setAccountName(JsonOpt.optValue(jsonObject, "alias", ""));
                            // The preferred flag set here drives resolveCountry and
                            // createBankDetails below, so this line must stay ahead of them.
                            beneficiary1.setPreferred(BeneficiaryImages.isSpecialPrefix(accountNumber));
                            ((lib.ibm.model.def.BaseBeneficiary) beneficiary1).setLabel(BeneficiaryImages.hasImage(context, beneficiary1.getNumber()) ?
                                    BeneficiaryImages.getImageUri(context, beneficiary1.getNumber()) : null);


                            JSONObject bank = JsonOpt.optValue(jsonObject, "bankDetails", new JSONObject());
                            String countryCode = JsonOpt.optValue(jsonObject, "countryCode", "");
                            // The result is never null because it falls back to Country.EMPTY, so
                            // the equals call below cannot fail on a null country.
                            Country country = resolveCountry(beneficiary1, countryCode);

                            // For a preferred beneficiary this returns the dataSource object
                            // itself. The bic, address and country set below are then written onto
                            // that shared object, and every preferred beneficiary points to it.
                            BaseCustomer details = createBankDetails(beneficiary1, country, accountNumber);
                            details.setTaxNumber(JsonOpt.optValue(bank, "bic", ""));

                            Address address = new Address();
                            address.addressLine = JsonOpt.optValue(bank, "address", "");
                            details.setAddress(address);
                            beneficiary1.setBank(details);

                            // A preferred beneficiary takes the home country in resolveCountry, so
                            // it is marked pending whenever the home country is not null.
                            beneficiary1.setPending(country.equals(dataSource.getHomeCountry()));

                            details.setCountry(country);
                            beneficiary1.setCountry(country);

                            // Only "ACTIVE", in any case, counts as active; other kept statuses
                            // stay in the list as inactive.
                            beneficiary1.setActive(status.equalsIgnoreCase("ACTIVE"));
                            BeneficiaryListUseCase.this.holder.beneficiaries.add(beneficiary1);
                        }
                    } catch (JSONException e) {
                        // Parsing stops at the first malformed entry. The entries parsed before it
                        // stay in the list, but only this error is reported.
                        executor.replyTo(uniqueId, e);
                        return;
                    }
                    // The success reply carries the registry's list itself, under the same id
                    // passed to runAndWait.
                    executor.replyTo(uniqueId, holder.beneficiaries);
                }
            });
            // Hands request.execute to the use-case context under uniqueId; the listener above
            // answers through replyTo with that id. An ExecutionException from this call is
            // rethrown as ManagerException.
            executor.runAndWait(this, uniqueId, request::execute);
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            // Runs after success, failure and thrown exceptions alike, pairing the removeItem call
            // at the start.
            this.listeners.addItem(this.view);
        }
    }

    /**
     * Preferred beneficiaries reuse dataSource as their bank details, so the AppConfig instance
     * must also be a BaseCustomer or the cast throws ClassCastException. Others get a new
     * OtherBankDetails whose name is the operator name only for home-country accounts and empty
     * otherwise.
     */
    public final BaseCustomer createBankDetails(Beneficiary beneficiary1, Country country, String accountNumber) {
        BaseCustomer details;
        if (beneficiary1.isPreferred()) {
            details = (BaseCustomer) dataSource;
        }
        else {
            details = new OtherBankDetails();
            details.name = country != null && country.equals(dataSource.getHomeCountry()) ? BeneficiaryImages.getOperatorName(context, accountNumber) : "";
        }
        return details;
    }

    public final Beneficiary createBeneficiary(String accountNumber) {
        Beneficiary beneficiary1;
        if (dataSource.isOwnBankAccount(accountNumber)) {
            beneficiary1 = new IntraBeneficiary();
        }
        else {
            beneficiary1 = new OtherBeneficiary();
        }
        return beneficiary1;
    }

    /**
     * Preferred beneficiaries ignore the response's country code and take the home country; others
     * look the ISO2 code up in the repository. Any null result becomes Country.EMPTY, so callers
     * always get a country.
     */
    public final Country resolveCountry(Beneficiary beneficiary1, String countryCode) {
        Country country;
        if (beneficiary1.isPreferred()) {
            country = dataSource.getHomeCountry();
        }
        else {
            country = CountryRepository.getInstance().getCountryByIso2(context, countryCode);
        }
        if (country == null) {
            country = Country.EMPTY;
        }
        return country;
    }

    @Override
    public List<Beneficiary> getBeneficiaries() {
        // Returns the registry's list directly, so the next load clears and refills the same list.
        return this.holder.beneficiaries;
    }

    @Override
    public void onStepChanged(Step step, boolean back) {

    }

    @Override
    public void onStop(StatusCode view) {

    }

    /**
     * Must run before loadBeneficiaries: it supplies the view passed to the adapter and the
     * context used for runAndWait and the replies.
     */
    @Override
    public void attach(StatusCode view, UseCaseContext useCase) {
        this.view = view;
        this.executor = useCase;
    }

    @Override
    public void detach(StatusCode view) {

    }
}
