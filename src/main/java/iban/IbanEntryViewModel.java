package iban;

import androidx.annotation.NonNull;

import config.AppConfig;
import ai.Ledger;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.s_2;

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

/**
 * Form state for a payee's country, currency, bank and account or IBAN entry. Every setter
 * recomputes canSubmit, so it always reflects the current fields. homeCountrySource is null until
 * onEnter runs, so nothing that compares against the home country may run before it.
 */
public class IbanEntryViewModel extends BaseViewModel implements BeneficiaryContract.CountryPickerView {

    public String accountNumber = "";

    public String iban = "";

    public String bankCode = "";

    public String routingNumber = "";

    public String bankName = "";

    public String accountHolderName = "";

    public s_2<String> errorText;

    public s_2<String> ibanError;

    public s_2<String> lengthHint;
    public s_2<String> accountNumberHint;

    public s_2<String> noticeText;

    public List<Country> countries;

    public List<Ledger> banks;

    @Inject
    public AppConfig homeCountrySource;

    public BeneficiaryContract.CountryPickerView.SubmitCallback callback;
    public Map<String, Country> countriesByCode;
    public Country selectedCountry;
    public Ledger selectedBank;

    public s_2<String> title;

    public s_2<String> subtitle;

    public s_2<ArrayList<String>> countryNames;
    public s_2<String> countryCode;
    public s_2<String> countryName;
    public s_2<Integer> countryFlag;
    public s_2<List<String>> currencyCodes;

    public s_2<List<String>> bankNames;

    public s_2<Boolean> canSubmit;

    public s_2<Uri> fileUri;

    public s_2<Uri> croppedUri;
    public s_2<Boolean> fileSelected;
    public String selectedFilePath;

    public s_2<String> supplementaryText;
    public s_2<String> branchName;
    public s_2<String> formattedIban;
    public s_2<Boolean> bankFieldVisible;
    public s_2<Boolean> bankCodeVisible;
    public s_2<Boolean> isHomeCountry;
    public s_2<Boolean> showCurrency;
    public s_2<Boolean> isForeign;
    public s_2<Boolean> isValidIban;
    public s_2<Boolean> showBranch;
    public s_2<Boolean> showBankCode;
    public s_2<Boolean> showAccountNumber;
    public s_2<String> ibanLabel;
    public s_2<Boolean> isSameCountry;
    public s_2<Integer> minLength;
    public s_2<Integer> maxLength;
    public Currency selectedCurrency;
    public boolean business;
    public s_2<Integer> inputLength;
    public s_2<Integer> inputLines;

    public IbanEntryViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * An empty list leaves selectedCountry unset and posts nothing. Otherwise the home country is
     * preselected, or the first entry if the home country is absent. Codes are keyed with put, so
     * with duplicate codes the later country wins.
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
     * Falls back to 0 rather than -1, so the caller can index the list directly whenever it is
     * non-empty.
     */
    public final int findHomeCountryIndex(List<Country> countries) {
        for (int i = 0; i < countries.size(); i++) {
            if (homeCountrySource.getHomeCountry().equals(countries.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The names go out in the same order as banks, so the position that selectBank receives maps
     * straight back to a Ledger.
     */
    @Override
    public void showCurrencies(List<Ledger> currencies) {
        this.banks = currencies;
        List<String> names = new ArrayList<>();
        for (Ledger lgc : this.banks) {
            names.add(lgc.getName());
        }
        getBankNames().m(names);
    }

    @Override
    public BeneficiaryContract.CountryPickerView withSubmitCallback(BeneficiaryContract.CountryPickerView.SubmitCallback callback) {
        this.callback = callback;
        return this;
    }


    @Override
    public void handleTitleIntent(Object title, Intent cropIntent) {
        // The base handling runs first; only then is this view registered with the navigator under
        // the same title.
        super.handleTitleIntent(title, cropIntent);
        navigator.register(title, this);
    }


    /**
     * Posts the country codes, not the display names, in list order. countries must already be set
     * by showCountries.
     */
    public void postCountryNames() {
        ArrayList<String> names = new ArrayList<>();
        for (Country c : this.countries) {
            names.add(c.getCountryCode());
        }
        getCountryNames().m(names);
    }


    /**
     * Intents without extras, or without a "country" entry, leave the selection unchanged.
     */
    public void onCountryPicked(Intent data) {
        if (data.getExtras() != null) {
            CountryViewModel m = (CountryViewModel) data.getExtras().getSerializable("country");
            if (m != null) {
                this.selectedCountry = countriesByCode.get(m.getIsoCode());
                refreshCountryFields();
                getCanSubmit().p(isFormValid());
            }
        }
    }


    /**
     * The index follows the order of listCurrencyCodes for the same country, which is what
     * currencyCodes holds.
     */
    public void selectCurrency(int currencyIndex) {
        this.selectedCurrency = this.selectedCountry.getCurrencies().get(currencyIndex);
        getCanSubmit().p(isFormValid());
    }

    /**
     * Refreshes because the business flag changes the local-business layout, including input
     * length, line count and currency visibility.
     */
    public void setBusiness(boolean value) {
        this.business = value;
        refreshCountryFields();
    }

    /**
     * Each observable is created on first access, so posters and observers always share one
     * instance.
     */
    public s_2<String> getLengthHint() {
        if (lengthHint == null) {
            lengthHint = new s_2<>();
        }
        return lengthHint;
    }

    public void clearSelectedFile() {
        selectedFilePath = null;
        getFileUri().p(null);
    }

    public s_2<Integer> getInputLength() {
        if (inputLength == null) {
            inputLength = new s_2<>();
        }
        return inputLength;
    }


    /**
     * Any earlier IBAN error is cleared first, so a stale message never sits beside new input. An
     * unknown prefix blanks the formatted value instead of keeping the last one.
     */
    public void setIban(String iban) {
        this.iban = iban;
        getIbanError().p(null);
        boolean isResolved = BeneficiaryImages.isKnownPrefix(iban);
        if (isResolved) {
            getFormattedIban().p(BeneficiaryImages.getOperatorName(getAppContext(), iban));
        } else {
            getFormattedIban().p("");
        }
        // This is true only for the home country with a known prefix.
        getIsValidIban().p(this.selectedCountry.equals(homeCountrySource.getHomeCountry()) && BeneficiaryImages.isKnownPrefix(this.iban));
        getCanSubmit().p(isFormValid());
    }


    public s_2<Uri> getCroppedUri() {
        if (croppedUri == null) {
            croppedUri = new s_2<>();
        }
        return croppedUri;
    }


    public void refreshFileState() {
        getFileSelected().p(selectedFilePath != null);
    }

    public s_2<Boolean> getBankCodeVisible() {
        if (bankCodeVisible == null) {
            bankCodeVisible = new s_2<>();
        }
        return bankCodeVisible;
    }


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        getCanSubmit().p(isFormValid());
    }


    public s_2<Uri> getFileUri() {
        if (fileUri == null) {
            fileUri = new s_2<>();
        }
        return fileUri;
    }

    /**
     * A null result, such as a cancelled crop, keeps the earlier file. fileUri is rebuilt from the
     * stored path.
     */
    public void onCropResult(Intent data) {
        if (data != null) {
            selectedFilePath = CropImage.getResult(data).uri.getPath();
            getFileUri().p(Uri.parse(selectedFilePath));
        }
    }

    public s_2<Boolean> getBankFieldVisible() {
        if (bankFieldVisible == null) {
            bankFieldVisible = new s_2<>();
        }
        return bankFieldVisible;
    }


    /**
     * The parameter indexes banks, in the order that showCurrencies posted the names.
     */
    public void selectBank(int currencyIndex) {
        this.selectedBank = banks.get(currencyIndex);
        getCanSubmit().p(isFormValid());
    }


    public s_2<Boolean> getShowBranch() {
        if (showBranch == null) {
            showBranch = new s_2<>();
        }
        return showBranch;
    }


    /**
     * callback must be set through withSubmitCallback beforehand. Local business is sent rather
     * than the raw flag, so the business flag counts only for the home country.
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

    public s_2<String> getFormattedIban() {
        if (formattedIban == null) {
            formattedIban = new s_2<>();
        }
        return formattedIban;
    }

    /**
     * Precondition: selectedCountry is set and has at least one currency. The currency resets to
     * the first one on every refresh, so a country change never keeps a currency from another
     * country.
     */
    public final void refreshCountryFields() {
        List<Currency> currencies = selectedCountry.getCurrencies();
        this.selectedCurrency = currencies.get(0);
        getCountryName().m(selectedCountry.getName());
        getCountryCode().m(selectedCountry.getCountryCode());
        getCountryFlag().m(CountryRepository.getInstance().getFlagResIdForCountry(getAppContext(), selectedCountry));
        getIsHomeCountry().m(isSameAsHomeCountry());
        getCurrencyCodes().m(listCurrencyCodes(selectedCountry));
        getShowCurrency().m(selectedCountry.isEuMember() && !isLocalBusiness());
        getIsForeign().m(!(selectedCountry.equals(homeCountrySource.getHomeCountry())));
        getIbanLabel().m(getAppContext().getString(
                selectedCountry.isEuMember() ?
                        R.string.label_iban :
                        R.string.label_account_number));

        getIsValidIban().m(this.selectedCountry.equals(homeCountrySource.getHomeCountry()) && BeneficiaryImages.isKnownPrefix(iban));
        getShowBranch().m(!this.selectedCountry.equals(homeCountrySource.getHomeCountry()));
        getShowBankCode().m(!this.selectedCountry.equals(homeCountrySource.getHomeCountry()));
        getShowAccountNumber().m(!this.selectedCountry.equals(homeCountrySource.getHomeCountry()));
        getMinLength().m(this.selectedCountry.getAgeRange().second);
        getMaxLength().m(this.selectedCountry.getPostalRange().second);

        // A local business gets a fixed 16-character, two-line field. Everyone else gets one line,
        // sized by the country's getPhoneRange().second.
        getInputLength().m(isLocalBusiness() ? 16 : this.selectedCountry.getPhoneRange().second);
        getInputLines().m(isLocalBusiness() ? 2 : 1);
        getIsSameCountry().m(isSameAsHomeCountry());
    }

    public s_2<Boolean> getIsValidIban() {
        if (isValidIban == null) {
            isValidIban = new s_2<>();
        }
        return isValidIban;
    }

    public s_2<Boolean> getIsSameCountry() {
        if (isSameCountry == null) {
            isSameCountry = new s_2<>();
        }
        return isSameCountry;
    }

    public s_2<String> getAccountNumberHint() {
        if (accountNumberHint == null) {
            accountNumberHint = new s_2<>();
        }
        return accountNumberHint;
    }

    public s_2<Integer> getMaxLength() {
        if (maxLength == null) {
            maxLength = new s_2<>();
        }
        return maxLength;
    }

    public s_2<String> getIbanLabel() {
        if (ibanLabel == null) {
            ibanLabel = new s_2<>();
        }
        return ibanLabel;
    }

    public s_2<Boolean> getIsForeign() {
        if (isForeign == null) {
            isForeign = new s_2<>();
        }
        return isForeign;
    }

    public s_2<ArrayList<String>> getCountryNames() {
        if (countryNames == null) {
            countryNames = new s_2<>();
        }
        return countryNames;
    }

    public s_2<Integer> getCountryFlag() {
        if (countryFlag == null) {
            countryFlag = new s_2<>();
        }
        return countryFlag;
    }

    public s_2<String> getCountryName() {
        if (countryName == null) {
            countryName = new s_2<>();
        }
        return countryName;
    }

    public s_2<List<String>> getCurrencyCodes() {
        if (currencyCodes == null) {
            currencyCodes = new s_2<>();
        }
        return currencyCodes;
    }

    public final List<String> listCurrencyCodes(Country country) {
        List<String> codes = new ArrayList<>();
        for (Currency c : country.getCurrencies()) {
            codes.add(c.getCurrencyCode());
        }
        return codes;
    }

    public s_2<Boolean> getShowBankCode() {
        if (showBankCode == null) {
            showBankCode = new s_2<>();
        }
        return showBankCode;
    }

    public s_2<String> getNoticeText() {
        if (noticeText == null) {
            noticeText = new s_2<>();
        }
        return noticeText;
    }

    public s_2<Boolean> getIsHomeCountry() {
        if (isHomeCountry == null) {
            isHomeCountry = new s_2<>();
        }
        return isHomeCountry;
    }

    public s_2<String> getIbanError() {
        if (ibanError == null) {
            ibanError = new s_2<>();
        }
        return ibanError;
    }

    public s_2<Integer> getMinLength() {
        if (minLength == null) {
            minLength = new s_2<>();
        }
        return minLength;
    }

    public s_2<String> getBranchName() {
        if (branchName == null) {
            branchName = new s_2<>();
        }
        return branchName;
    }

    public s_2<Boolean> getShowCurrency() {
        if (showCurrency == null) {
            showCurrency = new s_2<>();
        }
        return showCurrency;
    }


    public s_2<Boolean> getFileSelected() {
        if (fileSelected == null) {
            fileSelected = new s_2<>();
        }
        return fileSelected;
    }

    public s_2<String> getSubtitle() {
        if (subtitle == null) {
            subtitle = new s_2<>();
        }
        return subtitle;
    }


    public s_2<String> getErrorText() {
        if (errorText == null) {
            errorText = new s_2<>();
        }
        return errorText;
    }

    /**
     * Each known code posts its own message and any other code is ignored. Numbers are formatted
     * with Locale.ENGLISH so the digits stay ASCII whatever the device locale.
     */
    @Override
    public void onResultCode(int resultCode) {
        switch (resultCode) {
            case 4:
                getIbanError().m(getAppContext().getString(R.string.error_iban_format));
                break;
            case 8:
                // Uses getAgeRange().second, the same value that refreshCountryFields posts as
                // minLength.
                getIbanError().m(getAppContext().getString(R.string.error_iban_length, String.format(Locale.ENGLISH, "%d", selectedCountry.getAgeRange().second)));
                break;
            case 16:
                getIbanError().m(getAppContext().getString(R.string.error_iban_invalid));
                break;
            case 32:
                postPair(
                        getAppContext().getString(R.string.dialog_title),
                        getAppContext().getString(R.string.dialog_message));
                break;
            case 64:
                // The 16 here matches the input length set for a local business.
                if (isLocalBusiness()) {
                    getLengthHint().m(
                            getAppContext().getString(R.string.hint_max_length, String.format(Locale.ENGLISH, "%d", 16)));
                } else {
                    getLengthHint().m(
                            getAppContext().getString(R.string.hint_max_length, String.format(Locale.ENGLISH, "%d", this.selectedCountry.getPhoneRange().first)));
                }
                break;
            case 128:
                getAccountNumberHint().m(
                        getAppContext().getString(R.string.hint_account_number_length,
                                String.format(Locale.ENGLISH, "%d", selectedCountry.getPostalRange().first)));
                break;


        }
    }


    /**
     * Invalid IBANs become a field error instead of going through the base error handling.
     */
    @Override
    public void onError(Exception error) {
        if (error instanceof InvalidIbanException) {
            getIbanError().m(getAppContext().getString(R.string.error_iban_invalid));
        } else {
            super.onError(error);
        }
    }

    /**
     * Injection happens here rather than in the constructor.
     */
    @Override
    public void onEnter() {
        AppState.getComponent().inject(this);
    }

    public s_2<List<String>> getBankNames() {
        if (bankNames == null) {
            bankNames = new s_2<>();
        }
        return bankNames;
    }

    public s_2<String> getCountryCode() {
        if (countryCode == null) {
            countryCode = new s_2<>();
        }
        return countryCode;
    }

    public s_2<Boolean> getCanSubmit() {
        if (canSubmit == null) {
            canSubmit = new s_2<>();
        }
        return canSubmit;
    }

    public s_2<String> getTitle() {
        if (title == null) {
            title = new s_2<>();
        }
        return title;
    }

    public final boolean isBankCodeValid() {
        return this.selectedCountry.equals(homeCountrySource.getHomeCountry()) || this.bankCode.length() > 0;
    }

    /**
     * A routing number is needed only when the country is outside the EU or the payee is a local
     * business.
     */
    public final boolean isBankInfoValid() {
        return (!this.selectedCountry.isEuMember() || isLocalBusiness()) && this.routingNumber.length() > 0;
    }

    /**
     * The home country is exempt; any other country needs a bank name of at least two characters.
     */
    public final boolean isBankNameValid() {
        return (!this.selectedCountry.equals(homeCountrySource.getHomeCountry()) && this.bankName.length() > 1)
                || this.selectedCountry.equals(homeCountrySource.getHomeCountry());
    }

    /**
     * The null check comes first because every later check dereferences selectedCountry. The
     * account number needs at least two characters, plus either an IBAN or valid bank info. For
     * example, an EU country with a non-empty IBAN passes that clause even with an empty routing
     * number.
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
     * An IBAN counts only for EU countries.
     */
    public final boolean hasIbanEntered() {
        return this.selectedCountry.isEuMember() && iban.length() > 0;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
        this.getCanSubmit().p(isFormValid());
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
        this.getCanSubmit().p(isFormValid());
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
        this.getCanSubmit().p(isFormValid());
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
        this.getCanSubmit().p(isFormValid());
    }

    /**
     * The home country needs no bank picked from the list.
     */
    public final boolean hasBankSelection() {
        return selectedBank != null || this.selectedCountry.equals(homeCountrySource.getHomeCountry());
    }

    public final boolean isLocalBusiness() {
        return isSameAsHomeCountry() && business;
    }

    /**
     * Compares country code strings, while the other home checks use Country.equals.
     */
    public final boolean isSameAsHomeCountry() {
        return this.selectedCountry.getCountryCode().equals(homeCountrySource.getHomeCountry().getCountryCode());
    }

    public s_2<String> getSupplementaryText() {
        if (supplementaryText == null) {
            supplementaryText = new s_2<>();
        }
        return supplementaryText;
    }

    public s_2<Boolean> getShowAccountNumber() {
        if (showAccountNumber == null) {
            showAccountNumber = new s_2<>();
        }
        return showAccountNumber;
    }

    public s_2<Integer> getInputLines() {
        if (inputLines == null) {
            inputLines = new s_2<>();
        }
        return inputLines;
    }
}
