/*
 * Holds the state of a beneficiary entry form: the typed text fields, the chosen country, currency
 * and bank, and an attached cropped image. It exposes derived display values through lazily
 * created LiveData. The contract side feeds it countries and ledgers through showCountries and
 * showCurrencies, and reports outcomes through onResultCode and onError. The form's values go back
 * through the SubmitCallback set by withSubmitCallback. Each setter stores its field and
 * recomputes canSubmit through isFormValid, while refreshCountryFields re-posts every
 * country-dependent value whenever the selected country or the business flag changes.
 */
package iban;

import androidx.annotation.NonNull;

import config.AppConfig;
import app.common.Ledger;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.payment.contract.BeneficiaryContract;
import app.util2.BeneficiaryImages;
import app.util2.CountryRepository;

import com.bridenix.R;
import com.bridenix.imagecropper.CropImage;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import lib.ibm.model.Country;
import lib.ibm.uc.InvalidIbanException;

public class IbanEntryViewModel extends BaseViewModel implements BeneficiaryContract.CountryPickerView {

    /**
     * The text fields start as "" rather than null, so the length checks in isFormValid and its
     * helpers can run before the user has typed anything.
     */
    public String accountNumber = "";

    public String iban = "";

    public String bankCode = "";

    public String routingNumber = "";

    public String bankName = "";

    public String accountHolderName = "";

    public MutableLiveData<String> errorText;

    public MutableLiveData<String> ibanError;

    public MutableLiveData<String> lengthHint;
    public MutableLiveData<String> accountNumberHint;

    public MutableLiveData<String> noticeText;

    /**
     * Set by showCountries; postCountryNames iterates it, so it must only run after showCountries.
     */
    public List<Country> countries;

    public List<Ledger> banks;

    /**
     * Filled by injection (see onEnter); its getHomeCountry() is the reference for every
     * home-versus-foreign decision below.
     */
    @Inject
    public AppConfig homeCountrySource;

    /**
     * Set by withSubmitCallback; submit calls it directly, so withSubmitCallback has to come
     * first.
     */
    public BeneficiaryContract.CountryPickerView.SubmitCallback callback;
    /**
     * Rebuilt on each showCountries call and keyed by getCountryCode; when two countries share a
     * code, the later one wins.
     */
    public Map<String, Country> countriesByCode;
    /**
     * Stays null until showCountries receives a non-empty list; most checks and
     * refreshCountryFields dereference it.
     */
    public Country selectedCountry;
    public Ledger selectedBank;

    public MutableLiveData<String> title;

    public MutableLiveData<String> subtitle;

    public MutableLiveData<ArrayList<String>> countryNames;
    public MutableLiveData<String> countryCode;
    public MutableLiveData<String> countryName;
    public MutableLiveData<Integer> countryFlag;
    public MutableLiveData<List<String>> currencyCodes;

    public MutableLiveData<List<String>> bankNames;

    public MutableLiveData<Boolean> canSubmit;

    public MutableLiveData<Uri> fileUri;

    public MutableLiveData<Uri> croppedUri;
    public MutableLiveData<Boolean> fileSelected;
    public String selectedFilePath;

    public MutableLiveData<String> supplementaryText;
    public MutableLiveData<String> branchName;
    public MutableLiveData<String> formattedIban;
    public MutableLiveData<Boolean> bankFieldVisible;
    public MutableLiveData<Boolean> bankCodeVisible;
    public MutableLiveData<Boolean> isHomeCountry;
    public MutableLiveData<Boolean> showCurrency;
    public MutableLiveData<Boolean> isForeign;
    public MutableLiveData<Boolean> isValidIban;
    public MutableLiveData<Boolean> showBranch;
    public MutableLiveData<Boolean> showBankCode;
    public MutableLiveData<Boolean> showAccountNumber;
    public MutableLiveData<String> ibanLabel;
    public MutableLiveData<Boolean> isSameCountry;
    public MutableLiveData<Integer> minLength;
    public MutableLiveData<Integer> maxLength;
    /**
     * Reset to the selected country's first currency by refreshCountryFields, and replaced by
     * selectCurrency.
     */
    public Currency selectedCurrency;
    /**
     * Only has an effect through isLocalBusiness, which also requires the selected country's code
     * to match the home country's.
     */
    public boolean business;
    public MutableLiveData<Integer> inputLength;
    public MutableLiveData<Integer> inputLines;

    public IbanEntryViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * An empty list leaves selectedCountry and every posted field untouched. Otherwise the home
     * country is preselected and all country-dependent LiveData is posted.
     */
    @Override
    public void showCountries(List<Country> countries) {
        this.countries = countries;
        countriesByCode = new HashMap<>();
        if (this.countries.size() > 0) {
            for (Country c : this.countries) {
                countriesByCode.put(c.getCountryCode(), c);
            }
            this.selectedCountry = this.countries.get(findHomeCountryIndex(countries));
            refreshCountryFields();
        }
    }

    /**
     * Linear scan using Country.equals. It falls back to index 0 when the home country is absent;
     * for example, with list [A, B] and home C it returns 0, so A is selected.
     */
    public final int findHomeCountryIndex(List<Country> countries) {
        for (int i = 0; i < countries.size(); i++) {
            if (homeCountrySource.getHomeCountry().equals(countries.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void showCurrencies(List<Ledger> currencies) {
        this.banks = currencies;
        List<String> names = new ArrayList<>();
        for (Ledger lgc : this.banks) {
            names.add(lgc.getName());
        }
        getBankNames().postValue(names);
    }

    @Override
    public BeneficiaryContract.CountryPickerView withSubmitCallback(BeneficiaryContract.CountryPickerView.SubmitCallback callback) {
        this.callback = callback;
        return this;
    }


    /**
     * The base class handles the intent first, then this view is registered with navigator under
     * the given title.
     */
    @Override
    public void handleTitleIntent(Object title, Intent cropIntent) {
        super.handleTitleIntent(title, cropIntent);
        navigator.register(title, this);
    }


    /**
     * Despite the name, this posts each country's code, in list order.
     */
    public void postCountryNames() {
        ArrayList<String> names = new ArrayList<>();
        for (Country c : this.countries) {
            names.add(c.getCountryCode());
        }
        getCountryNames().postValue(names);
    }


    /**
     * The picked ISO code from the serializable "country" extra is resolved through
     * countriesByCode. Country fields are refreshed before canSubmit is recomputed; an intent with
     * no extras, or with no "country" entry, changes nothing.
     */
    public void onCountryPicked(Intent data) {
        if (data.getExtras() != null) {
            CountryViewModel m = (CountryViewModel) data.getExtras().getSerializable("country");
            if (m != null) {
                this.selectedCountry = countriesByCode.get(m.getIsoCode());
                refreshCountryFields();
                getCanSubmit().setValue(isFormValid());
            }
        }
    }


    /**
     * The index refers to the selected country's currency list, which is the same order
     * listCurrencyCodes posted to currencyCodes.
     */
    public void selectCurrency(int currencyIndex) {
        this.selectedCurrency = this.selectedCountry.getCurrencies().get(currencyIndex);
        getCanSubmit().setValue(isFormValid());
    }

    /**
     * Refreshing is needed because isLocalBusiness drives showCurrency, inputLength and
     * inputLines.
     */
    public void setBusiness(boolean value) {
        this.business = value;
        refreshCountryFields();
        getCanSubmit().setValue(isFormValid());
    }

    /**
     * Each get* accessor creates its LiveData on first call, so observers and writers share one
     * instance; the backing public field stays null until then.
     */
    public MutableLiveData<String> getLengthHint() {
        if (lengthHint == null) {
            lengthHint = new MutableLiveData<>();
        }
        return lengthHint;
    }

    /**
     * fileSelected is not updated here; refreshFileState must be called to reflect the cleared
     * path.
     */
    public void clearSelectedFile() {
        selectedFilePath = null;
        getFileUri().setValue(null);
    }

    public MutableLiveData<Integer> getInputLength() {
        if (inputLength == null) {
            inputLength = new MutableLiveData<>();
        }
        return inputLength;
    }


    /**
     * The IBAN error is cleared on every edit. formattedIban shows the operator name when the
     * prefix is known and "" otherwise. isValidIban is true only for the home country with a known
     * prefix.
     */
    public void setIban(String iban) {
        this.iban = iban;
        getIbanError().setValue(null);
        boolean isResolved = BeneficiaryImages.isKnownPrefix(iban);
        if (isResolved) {
            getFormattedIban().setValue(BeneficiaryImages.getOperatorName(getAppContext(), iban));
        } else {
            getFormattedIban().setValue("");
        }
        getIsValidIban().setValue(this.selectedCountry.equals(homeCountrySource.getHomeCountry()) && BeneficiaryImages.isKnownPrefix(this.iban));
        getCanSubmit().setValue(isFormValid());
    }


    public MutableLiveData<Uri> getCroppedUri() {
        if (croppedUri == null) {
            croppedUri = new MutableLiveData<>();
        }
        return croppedUri;
    }


    /**
     * Derives the flag purely from whether a cropped file path is held.
     */
    public void refreshFileState() {
        getFileSelected().setValue(selectedFilePath != null);
    }

    public MutableLiveData<Boolean> getBankCodeVisible() {
        if (bankCodeVisible == null) {
            bankCodeVisible = new MutableLiveData<>();
        }
        return bankCodeVisible;
    }


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        getCanSubmit().setValue(isFormValid());
    }


    public MutableLiveData<Uri> getFileUri() {
        if (fileUri == null) {
            fileUri = new MutableLiveData<>();
        }
        return fileUri;
    }

    /**
     * A null intent is ignored. The cropped result's path is stored for submit and re-parsed into
     * a Uri for observers.
     */
    public void onCropResult(Intent data) {
        if (data != null) {
            selectedFilePath = CropImage.getResult(data).uri.getPath();
            getFileUri().setValue(Uri.parse(selectedFilePath));
        }
    }

    public MutableLiveData<Boolean> getBankFieldVisible() {
        if (bankFieldVisible == null) {
            bankFieldVisible = new MutableLiveData<>();
        }
        return bankFieldVisible;
    }


    /**
     * The index refers to banks, in the same order as the names posted by showCurrencies.
     */
    public void selectBank(int currencyIndex) {
        this.selectedBank = banks.get(currencyIndex);
        getCanSubmit().setValue(isFormValid());
    }


    public MutableLiveData<Boolean> getShowBranch() {
        if (showBranch == null) {
            showBranch = new MutableLiveData<>();
        }
        return showBranch;
    }


    /**
     * The business value passed is isLocalBusiness() evaluated now, not the raw flag, so it is
     * false for any foreign country. selectedFilePath may be null if no image was cropped.
     */
    public void submit() {
        this.callback.onSubmit(
                selectedCountry,
                isLocalBusiness(),
                accountNumber,
                iban,
                bankCode,
                routingNumber,
                bankName,
                selectedCurrency,
                selectedBank,
                accountHolderName,
                selectedFilePath);
    }

    public MutableLiveData<String> getFormattedIban() {
        if (formattedIban == null) {
            formattedIban = new MutableLiveData<>();
        }
        return formattedIban;
    }

    /**
     * Requires a non-null selectedCountry with at least one currency, because of get(0). Every
     * value goes out through postValue, so observers see it asynchronously on the main thread,
     * whereas the setters use setValue and must run on the main thread.
     */
    public final void refreshCountryFields() {
        List<Currency> currencies = selectedCountry.getCurrencies();
        this.selectedCurrency = currencies.get(0);
        getCountryName().postValue(selectedCountry.getName());
        getCountryCode().postValue(selectedCountry.getCountryCode());
        getCountryFlag().postValue(CountryRepository.getInstance().getFlagResIdForCountry(getAppContext(), selectedCountry));
        // isSameAsHomeCountry compares country codes, while isForeign and the visibility flags
        // below compare Country objects with equals.
        getIsHomeCountry().postValue(isSameAsHomeCountry());
        getCurrencyCodes().postValue(listCurrencyCodes(selectedCountry));
        // The currency picker shows only for EU members, and never for a local business.
        getShowCurrency().postValue(selectedCountry.isEuMember() && !isLocalBusiness());
        getIsForeign().postValue(!(selectedCountry.equals(homeCountrySource.getHomeCountry())));
        // EU members get the IBAN label; every other country gets the account-number label.
        getIbanLabel().postValue(getAppContext().getString(
                selectedCountry.isEuMember() ?
                        R.string.label_iban :
                        R.string.label_account_number));

        getIsValidIban().postValue(this.selectedCountry.equals(homeCountrySource.getHomeCountry()) && BeneficiaryImages.isKnownPrefix(iban));
        // Branch, bank code and account number fields all share one condition: they show only when
        // the selected country differs from the home country.
        getShowBranch().postValue(!this.selectedCountry.equals(homeCountrySource.getHomeCountry()));
        getShowBankCode().postValue(!this.selectedCountry.equals(homeCountrySource.getHomeCountry()));
        getShowAccountNumber().postValue(!this.selectedCountry.equals(homeCountrySource.getHomeCountry()));
        getMinLength().postValue(this.selectedCountry.getAgeRange().second);
        getMaxLength().postValue(this.selectedCountry.getPostalRange().second);

        // For example, a home-country business gets 16 characters over 2 lines; every other case
        // uses getPhoneRange().second on a single line.
        getInputLength().postValue(isLocalBusiness() ? 16 : this.selectedCountry.getPhoneRange().second);
        getInputLines().postValue(isLocalBusiness() ? 2 : 1);
        getIsSameCountry().postValue(isSameAsHomeCountry());
    }

    public MutableLiveData<Boolean> getIsValidIban() {
        if (isValidIban == null) {
            isValidIban = new MutableLiveData<>();
        }
        return isValidIban;
    }

    public MutableLiveData<Boolean> getIsSameCountry() {
        if (isSameCountry == null) {
            isSameCountry = new MutableLiveData<>();
        }
        return isSameCountry;
    }

    public MutableLiveData<String> getAccountNumberHint() {
        if (accountNumberHint == null) {
            accountNumberHint = new MutableLiveData<>();
        }
        return accountNumberHint;
    }

    public MutableLiveData<Integer> getMaxLength() {
        if (maxLength == null) {
            maxLength = new MutableLiveData<>();
        }
        return maxLength;
    }

    public MutableLiveData<String> getIbanLabel() {
        if (ibanLabel == null) {
            ibanLabel = new MutableLiveData<>();
        }
        return ibanLabel;
    }

    public MutableLiveData<Boolean> getIsForeign() {
        if (isForeign == null) {
            isForeign = new MutableLiveData<>();
        }
        return isForeign;
    }

    public MutableLiveData<ArrayList<String>> getCountryNames() {
        if (countryNames == null) {
            countryNames = new MutableLiveData<>();
        }
        return countryNames;
    }

    public MutableLiveData<Integer> getCountryFlag() {
        if (countryFlag == null) {
            countryFlag = new MutableLiveData<>();
        }
        return countryFlag;
    }

    public MutableLiveData<String> getCountryName() {
        if (countryName == null) {
            countryName = new MutableLiveData<>();
        }
        return countryName;
    }

    public MutableLiveData<List<String>> getCurrencyCodes() {
        if (currencyCodes == null) {
            currencyCodes = new MutableLiveData<>();
        }
        return currencyCodes;
    }

    /**
     * Collects ISO 4217 codes from java.util.Currency, in the country's own currency order.
     */
    public final List<String> listCurrencyCodes(Country country) {
        List<String> codes = new ArrayList<>();
        for (Currency c : country.getCurrencies()) {
            codes.add(c.getCurrencyCode());
        }
        return codes;
    }

    public MutableLiveData<Boolean> getShowBankCode() {
        if (showBankCode == null) {
            showBankCode = new MutableLiveData<>();
        }
        return showBankCode;
    }

    public MutableLiveData<String> getNoticeText() {
        if (noticeText == null) {
            noticeText = new MutableLiveData<>();
        }
        return noticeText;
    }

    public MutableLiveData<Boolean> getIsHomeCountry() {
        if (isHomeCountry == null) {
            isHomeCountry = new MutableLiveData<>();
        }
        return isHomeCountry;
    }

    public MutableLiveData<String> getIbanError() {
        if (ibanError == null) {
            ibanError = new MutableLiveData<>();
        }
        return ibanError;
    }

    public MutableLiveData<Integer> getMinLength() {
        if (minLength == null) {
            minLength = new MutableLiveData<>();
        }
        return minLength;
    }

    public MutableLiveData<String> getBranchName() {
        if (branchName == null) {
            branchName = new MutableLiveData<>();
        }
        return branchName;
    }

    public MutableLiveData<Boolean> getShowCurrency() {
        if (showCurrency == null) {
            showCurrency = new MutableLiveData<>();
        }
        return showCurrency;
    }


    public MutableLiveData<Boolean> getFileSelected() {
        if (fileSelected == null) {
            fileSelected = new MutableLiveData<>();
        }
        return fileSelected;
    }

    public MutableLiveData<String> getSubtitle() {
        if (subtitle == null) {
            subtitle = new MutableLiveData<>();
        }
        return subtitle;
    }


    public MutableLiveData<String> getErrorText() {
        if (errorText == null) {
            errorText = new MutableLiveData<>();
        }
        return errorText;
    }

    /**
     * Each known code posts one message; any code not listed here is ignored. Numbers are
     * formatted with Locale.ENGLISH so the digits stay ASCII whatever the device locale is.
     */
    @Override
    public void onResultCode(int resultCode) {
        switch (resultCode) {
            case 4:
                getIbanError().postValue(getAppContext().getString(R.string.error_iban_format));
                break;
            case 8:
                // The length in the message comes from getAgeRange().second, the same value
                // refreshCountryFields posts as minLength.
                getIbanError().postValue(getAppContext().getString(R.string.error_iban_length, String.format(Locale.ENGLISH, "%d", selectedCountry.getAgeRange().second)));
                break;
            case 16:
                getIbanError().postValue(getAppContext().getString(R.string.error_iban_invalid));
                break;
            case 32:
                // Code 32 shows a dialog with a title and message instead of a field error.
                postPair(
                        getAppContext().getString(R.string.dialog_title),
                        getAppContext().getString(R.string.dialog_message));
                break;
            case 64:
                // The limit of 16 for a local business matches the inputLength that
                // refreshCountryFields posts.
                if (isLocalBusiness()) {
                    getLengthHint().postValue(
                            getAppContext().getString(R.string.hint_max_length, String.format(Locale.ENGLISH, "%d", 16)));
                } else {
                    getLengthHint().postValue(
                            getAppContext().getString(R.string.hint_max_length, String.format(Locale.ENGLISH, "%d", this.selectedCountry.getPhoneRange().second)));
                }
                break;
            case 128:
                // This hint uses getPostalRange().first, while maxLength uses that range's second
                // value.
                getAccountNumberHint().postValue(
                        getAppContext().getString(R.string.hint_account_number_length,
                                String.format(Locale.ENGLISH, "%d", selectedCountry.getPostalRange().first)));
                break;


        }
    }


    /**
     * InvalidIbanException appears inline on the IBAN field; every other error goes to the base
     * handling.
     */
    @Override
    public void onError(Exception error) {
        if (error instanceof InvalidIbanException) {
            getIbanError().postValue(getAppContext().getString(R.string.error_iban_invalid));
        } else {
            super.onError(error);
        }
    }

    /**
     * homeCountrySource stays null until this injection runs, so country logic must not run
     * earlier.
     */
    @Override
    public void onEnter() {
        AppState.getComponent().injectIban(this);
    }

    public MutableLiveData<List<String>> getBankNames() {
        if (bankNames == null) {
            bankNames = new MutableLiveData<>();
        }
        return bankNames;
    }

    public MutableLiveData<String> getCountryCode() {
        if (countryCode == null) {
            countryCode = new MutableLiveData<>();
        }
        return countryCode;
    }

    public MutableLiveData<Boolean> getCanSubmit() {
        if (canSubmit == null) {
            canSubmit = new MutableLiveData<>();
        }
        return canSubmit;
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }

    /**
     * The home country needs no bank code; any other country needs a non-empty one.
     */
    public final boolean isBankCodeValid() {
        return this.selectedCountry.equals(homeCountrySource.getHomeCountry()) || this.bankCode.length() > 0;
    }

    /**
     * A routing number only counts when the country is outside the EU or the entry is a local
     * business.
     */
    public final boolean isBankInfoValid() {
        return (!this.selectedCountry.isEuMember() || isLocalBusiness()) && this.routingNumber.length() > 0;
    }

    /**
     * A foreign country needs a bank name of at least 2 characters; the home country always
     * passes.
     */
    public final boolean isBankNameValid() {
        return (!this.selectedCountry.equals(homeCountrySource.getHomeCountry()) && this.bankName.length() > 1)
                || this.selectedCountry.equals(homeCountrySource.getHomeCountry());
    }

    /**
     * Example: for a foreign EU country with account "12", IBAN "X", bank code "1", bank name "AB"
     * and a bank selected, the result is true. With IBAN "" and routing "9" it is false, because
     * isBankInfoValid rejects a foreign EU country. accountHolderName and the file are not
     * checked.
     */
    public final boolean isFormValid() {
        return this.selectedCountry != null
                && this.accountNumber.length() > 1
                && ((hasIbanEntered()) || isBankInfoValid())
                && (isBankCodeValid())
                && isBankNameValid()
                && hasBankSelection();
    }

    /**
     * An IBAN only counts for EU members; for other countries isFormValid relies on
     * isBankInfoValid instead.
     */
    public final boolean hasIbanEntered() {
        return this.selectedCountry.isEuMember() && iban.length() > 0;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
        this.getCanSubmit().setValue(isFormValid());
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
        this.getCanSubmit().setValue(isFormValid());
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
        this.getCanSubmit().setValue(isFormValid());
    }

    /**
     * canSubmit is recomputed even though isFormValid does not read the holder name.
     */
    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
        this.getCanSubmit().setValue(isFormValid());
    }

    /**
     * The home country needs no bank selection; any other country needs one chosen through
     * selectBank.
     */
    public final boolean hasBankSelection() {
        return selectedBank != null || this.selectedCountry.equals(homeCountrySource.getHomeCountry());
    }

    /**
     * A local business needs both the home country, matched by code, and the business flag.
     */
    public final boolean isLocalBusiness() {
        return isSameAsHomeCountry() && business;
    }

    public final boolean isSameAsHomeCountry() {
        return this.selectedCountry.getCountryCode().equals(homeCountrySource.getHomeCountry().getCountryCode());
    }

    public MutableLiveData<String> getSupplementaryText() {
        if (supplementaryText == null) {
            supplementaryText = new MutableLiveData<>();
        }
        return supplementaryText;
    }

    public MutableLiveData<Boolean> getShowAccountNumber() {
        if (showAccountNumber == null) {
            showAccountNumber = new MutableLiveData<>();
        }
        return showAccountNumber;
    }

    public MutableLiveData<Integer> getInputLines() {
        if (inputLines == null) {
            inputLines = new MutableLiveData<>();
        }
        return inputLines;
    }
}
