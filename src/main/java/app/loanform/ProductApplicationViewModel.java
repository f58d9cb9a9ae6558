package app.loanform;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaProduct;
import ae.selmelor.digitalksa.model.TransferRequest;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.s_2;

import app.component.ComponentHolder;
import app.nav.PaymentContracts;
import app.nav.PaymentContracts.PaymentDetailView;
import app.nav.PaymentContracts.PaymentDetailView.PaymentListener;
import app.util2.CountryRepository;
import app.util3.CityCache;

import com.bridenix.ui.InputValidator;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.City;
import lib.ibm.model.Country;
import lib.ibm.model.Customer;
import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;

import org.apache.commons.lang3.n_2;

import text.numeric.NumberFormats;

/**
 * Form model for one product application. Field edits go into applicationForm, and submit hands it
 * to the payment listener only after validateForm passes.
 */
public class ProductApplicationViewModel extends BaseViewModel implements PaymentDetailView {

    /**
     * Set by onEnter through injection. handleTitleIntent reads it, so injection has to happen
     * before the title intent is handled.
     */
    @Inject
    public Customer applicantData;
    /**
     * Read by every validateForm call, so it has to be injected before submit.
     */
    @Inject
    public InputValidator phoneValidator;

    public PaymentListener callback;
    public TransferRequest applicationForm;
    public s_2<Integer> tenorMonths;
    public Product selectedProduct;
    public s_2<String> firstName;
    public s_2<String> firstNameError;
    public s_2<String> tenorError;
    public s_2<String> mobileError;
    public s_2<String> mobileNumber;
    public s_2<Boolean> nationalityRequired;
    public s_2<Boolean> mobileRequired;
    public s_2<String> companyError;
    public s_2<String> cityError;
    public s_2<String> incomeError;
    public s_2<String> nationalityError;
    public s_2<Boolean> tenorRequired;
    public s_2<String> dobError;
    public s_2<List<String>> genderOptions;
    public s_2<String> lastName;
    public s_2<Boolean> firstNameRequired;
    public s_2<Boolean> genderRequired;
    public s_2<Boolean> submitEnabled;
    public s_2<Boolean> lastNameRequired;
    public s_2<Boolean> cityRequired;
    public s_2<Boolean> companyRequired;
    public s_2<Boolean> salaryRequired;
    public s_2<String> amountError;
    public s_2<String> lastNameError;
    public s_2<Date> dateOfBirth;
    public s_2<String> genderError;
    public s_2<List<String>> countryNames;
    public s_2<List<String>> cityNames;
    public s_2<List<String>> tenorOptions;
    public s_2<Boolean> dobRequired;
    public s_2<Boolean> amountRequired;
    public double monthlyIncome;
    /**
     * The label lists and the id or code lists fill in step, so cityLabels and cityIds, like
     * countryLabels and countryCodes, share an index. Spinner positions index straight into the id
     * or code lists.
     */
    public List<Integer> tenorValues = new ArrayList<>();
    public List<String> genderLabels = new ArrayList<>();
    public List<String> cityLabels = new ArrayList<>();
    public List<String> cityIds = new ArrayList<>();
    public List<String> countryLabels = new ArrayList<>();
    public List<String> countryCodes = new ArrayList<>();

    public ProductApplicationViewModel(@NonNull Application application) {
        super(application);
        applicationForm = new TransferRequest();
    }

    /**
     * Every holder below is created on first access. The fields stay null until then, so read them
     * through their getters.
     */
    public s_2<String> getAmountError() {
        if (amountError == null) {
            amountError = new s_2<>();
        }
        return amountError;
    }

    /**
     * Pushes the current label list on each call, so labels added after the holder was created
     * still show up.
     */
    public s_2<List<String>> getCityNames() {
        if (cityNames == null) {
            cityNames = new s_2<>();
        }
        cityNames.m(cityLabels);
        return cityNames;
    }

    public s_2<String> getCityError() {
        if (cityError == null) {
            cityError = new s_2<>();
        }
        return cityError;
    }

    public s_2<Boolean> getCityRequired() {
        if (cityRequired == null) {
            cityRequired = new s_2<>();
        }
        return cityRequired;
    }

    public s_2<String> getCompanyError() {
        if (companyError == null) {
            companyError = new s_2<>();
        }
        return companyError;
    }

    public s_2<Boolean> getCompanyRequired() {
        if (companyRequired == null) {
            companyRequired = new s_2<>();
        }
        return companyRequired;
    }

    public s_2<Boolean> getDobRequired() {
        if (dobRequired == null) {
            dobRequired = new s_2<>();
        }
        return dobRequired;
    }

    public s_2<Date> getDateOfBirth() {
        if (dateOfBirth == null) {
            dateOfBirth = new s_2<>();
        }
        return dateOfBirth;
    }

    public s_2<String> getDobError() {
        if (dobError == null) {
            dobError = new s_2<>();
        }
        return dobError;
    }

    public s_2<String> getFirstName() {
        if (firstName == null) {
            firstName = new s_2<>();
        }
        return firstName;
    }

    public s_2<String> getFirstNameError() {
        if (firstNameError == null) {
            firstNameError = new s_2<>();
        }
        return firstNameError;
    }

    public s_2<Boolean> getFirstNameRequired() {
        if (firstNameRequired == null) {
            firstNameRequired = new s_2<>();
        }
        return firstNameRequired;
    }

    public s_2<List<String>> getGenderOptions() {
        if (genderOptions == null) {
            genderOptions = new s_2<>();
        }
        genderOptions.m(genderLabels);
        return genderOptions;
    }

    @Override
    public void handleTitleIntent(Object screen, Intent intent) {
        // The super call runs first, and the navigator is attached before any form state is built.
        super.handleTitleIntent(screen, intent);
        navigator.attach(screen, this);
        getTitleData().p(getAppContext().getString(R.string.apply_for_product));
        genderLabels.add(getAppContext().getString(R.string.male));
        genderLabels.add(getAppContext().getString(R.string.female));
        // Entries are appended without clearing, so each call adds another full copy of the city
        // and country lists.
        for (City city : CityCache.getCities2()) {
            cityLabels.add(city.getName());
            cityIds.add(city.getId());
        }
        for (Country country : CountryRepository.getInstance().getCountries(getAppContext())) {
            countryLabels.add(country.getName());
            countryCodes.add(country.getCountryCode());
        }
        // Every field starts optional. showProduct only ever switches flags to true.
        getFirstNameRequired().p(false);
        getLastNameRequired().p(false);
        getMobileRequired().p(false);
        getCityRequired().p(false);
        getCompanyRequired().p(false);
        getDobRequired().p(false);
        getGenderRequired().p(false);
        getNationalityRequired().p(false);
        getSalaryRequired().p(false);
        getAmountRequired().p(false);
        getTenorRequired().p(false);
        // Prefill the form from the stored applicant data
        if (!applicantData.isItemsEmpty()) {
            getFirstName().m(applicantData.getFirstName());
            getLastName().m(applicantData.getLastName());
            getTenorMonths().m(Integer.parseInt(applicantData.getPhoneNumber().getAreaCode()));
            getMobileNumber().m(applicantData.getPhoneNumber().getSubscriberNumber());
            getDateOfBirth().m(applicantData.getDateOfBirth());
        }
    }

    public s_2<String> getGenderError() {
        if (genderError == null) {
            genderError = new s_2<>();
        }
        return genderError;
    }

    public s_2<Boolean> getGenderRequired() {
        if (genderRequired == null) {
            genderRequired = new s_2<>();
        }
        return genderRequired;
    }

    public s_2<Boolean> getSalaryRequired() {
        if (salaryRequired == null) {
            salaryRequired = new s_2<>();
        }
        return salaryRequired;
    }

    public s_2<String> getLastName() {
        if (lastName == null) {
            lastName = new s_2<>();
        }
        return lastName;
    }

    @Override
    public PaymentDetailView setPaymentListener(PaymentContracts.PaymentDetailView.PaymentListener listener) {
        // Returns this so calls can be chained. submit uses the listener without a null check, so
        // set it before submitting.
        this.callback = listener;
        return this;
    }

    public s_2<String> getLastNameError() {
        if (lastNameError == null) {
            lastNameError = new s_2<>();
        }
        return lastNameError;
    }

    public s_2<Boolean> getLastNameRequired() {
        if (lastNameRequired == null) {
            lastNameRequired = new s_2<>();
        }
        return lastNameRequired;
    }

    public s_2<String> getIncomeError() {
        if (incomeError == null) {
            incomeError = new s_2<>();
        }
        return incomeError;
    }

    public s_2<String> getMobileNumber() {
        if (mobileNumber == null) {
            mobileNumber = new s_2<String>();
        }
        return mobileNumber;
    }

    public s_2<String> getMobileError() {
        if (mobileError == null) {
            mobileError = new s_2<String>();
        }
        return mobileError;
    }

    @Override
    public void onEnter() {
        // Fills the injected fields, including the navigator that handleTitleIntent attaches.
        ComponentHolder.component.inject(this);
    }

    public s_2<Boolean> getMobileRequired() {
        if (mobileRequired == null) {
            mobileRequired = new s_2<>();
        }
        return mobileRequired;
    }

    public s_2<Integer> getTenorMonths() {
        if (tenorMonths == null) {
            tenorMonths = new s_2<>();
        }
        return tenorMonths;
    }

    public s_2<List<String>> getCountryNames() {
        if (countryNames == null) {
            countryNames = new s_2<>();
        }
        countryNames.m(countryLabels);
        return countryNames;
    }

    public s_2<String> getNationalityError() {
        if (nationalityError == null) {
            nationalityError = new s_2<>();
        }
        return nationalityError;
    }

    public s_2<Boolean> getNationalityRequired() {
        if (nationalityRequired == null) {
            nationalityRequired = new s_2<>();
        }
        return nationalityRequired;
    }

    public s_2<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new s_2<>();
        }
        return submitEnabled;
    }

    /**
     * Builds fresh display strings from tenorValues on every call. For example, [12, 24] becomes
     * "12 Months" and "24 Months". Call it again after showProduct replaces tenorValues.
     */
    public s_2<List<String>> getTenorOptions() {
        if (tenorOptions == null) {
            tenorOptions = new s_2<>();
        }
        List<String> strings = new ArrayList<>();
        for (Integer integer: tenorValues) {
            strings.add(integer + " Months");
        }
        tenorOptions.m(strings);
        return tenorOptions;
    }

    public s_2<String> getTenorError() {
        if (tenorError == null) {
            tenorError = new s_2<>();
        }
        return tenorError;
    }

    public s_2<Boolean> getTenorRequired() {
        if (tenorRequired == null) {
            tenorRequired = new s_2<>();
        }
        return tenorRequired;
    }

    public final boolean canSubmit() {
        return true;
    }

    /**
     * Runs every check and does not stop at the first failure, so each failing field gets its
     * error together. The non-short-circuit & also evaluates the right-hand side even when the
     * field is not required.
     */
    public final boolean validateForm() {
        boolean isValid = true;

        if (getFirstNameRequired().e() & n_2.f0(applicationForm.getFirstName())) {
            getFirstNameError().m(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getLastNameRequired().e() & n_2.f0(applicationForm.getLastName())) {
            getLastNameError().m(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getCityRequired().e() & n_2.f0(applicationForm.getCity())) {
            getCityError().m(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getCompanyRequired().e() & n_2.f0(applicationForm.getCompany())) {
            getCompanyError().m(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getDobRequired().e() & n_2.f0(applicationForm.getDateOfBirth())) {
            getDobError().m(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getGenderRequired().e() & n_2.f0(applicationForm.getGender())) {
            getGenderError().m(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getNationalityRequired().e() & n_2.f0(applicationForm.getNationality())) {
            getNationalityError().m(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getAmountRequired().e() & applicationForm.getAmount() > 0) {
            getAmountError().m(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getTenorRequired().e() & applicationForm.getTenor() > 0) {
            getTenorError().m(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        // The mobile length check runs whatever the mobileRequired flag says.
        if (!phoneValidator.isPhoneLengthValid(new PhoneNumber(applicationForm.getMobileNumber()))) {
            getMobileError().m(getAppContext().getString(R.string.error_incorrect_mobile));
            isValid = false;
        }
        // Because & always evaluates both sides, selectedProduct is cast and read here even when
        // salary is optional. showProduct with a KsaProduct must have run first.
        if (getSalaryRequired().e() & monthlyIncome < ((KsaProduct) selectedProduct).getRate()) {
            // The minimum-income message shows the product rate, formatted as an amount.
            getIncomeError().m(getAppContext().getString(R.string.min_income_should_be, NumberFormats.formatAmount(((KsaProduct) selectedProduct).getRate())));
            isValid = false;
        }
        return isValid;
    }

    public void onIncomeChanged(double amount) {
        applicationForm.setAmount(amount);
        // Each edit refreshes the submit flag from canSubmit.
        getSubmitEnabled().m(canSubmit());
    }

    public void onFirstNameChanged(String firstName) {
        applicationForm.setRecipientName(firstName);
        getSubmitEnabled().m(canSubmit());
    }

    public void onTenorSelected(int position) {
        applicationForm.setSenderName(cityIds.get(position));
        getSubmitEnabled().m(canSubmit());
    }

    @Override
    public void showProduct(Product product) {
        selectedProduct = product;
        applicationForm.setProduct((KsaProduct) product);
        // Replaces the tenor list, and onTenorMonthsSelected indexes into it. Options shown
        // earlier keep the old entries until getTenorOptions is called again.
        tenorValues = ((KsaProduct) product).getFlags();
        List<String> featureList = ((KsaProduct) product).getFeatures();
        for (String feature: featureList) {
            // Feature names match exactly and are case-sensitive. Unknown names are ignored, and a
            // null entry throws NullPointerException on the switch.
            switch (feature) {
                case "DOB":
                    getDobRequired().m(true);
                    break;
                case "FirstName":
                    getFirstNameRequired().m(true);
                    break;
                case "LastName":
                    getLastNameRequired().m(true);
                    break;
                case "City":
                    getCityRequired().m(true);
                    break;
                case "Company":
                    getCompanyRequired().m(true);
                    break;
                case "Amount":
                    getAmountRequired().m(true);
                    break;
                case "Tenor":
                    getTenorRequired().m(true);
                    break;
                case "Gender":
                    getGenderRequired().m(true);
                    break;
                case "Nationality":
                    getNationalityRequired().m(true);
                    break;
                case "MobileNumber":
                    getMobileRequired().m(true);
                    break;
                case "MonthlyNetSalary":
                    getSalaryRequired().m(true);
                    break;
            }
        }
    }

    public void onFirstNameTextChanged(Editable editable) {
        applicationForm.setReference(editable.toString());
        getSubmitEnabled().m(canSubmit());
    }

    public void onLastNameTextChanged(Editable editable) {
        applicationForm.setLastName(editable.toString());
        getSubmitEnabled().m(canSubmit());
    }

    public void onGenderSelected(int position) {
        // Maps the localized label back to a fixed "Male" or "Female", so the stored value does
        // not depend on the UI language. Any label other than the male string is stored as
        // "Female".
        applicationForm.setPurpose(genderLabels.get(position).equals(getAppContext().getString(R.string.male)) ? "Male" : "Female");
        getSubmitEnabled().m(canSubmit());
    }


    public void onMobileTextChanged(Editable editable) {
        applicationForm.setMobileNumber(editable.toString());
        getSubmitEnabled().m(canSubmit());
    }

    public void onPhoneNumberChanged(String countryCode, String phoneNumber) {
        // Each change replaces the whole phone number with a new instance built from both parts.
        applicationForm.setPhoneNumber(new PhoneNumber(countryCode, phoneNumber));
        getSubmitEnabled().m(canSubmit());
    }

    public void onAmountChanged(double amount) {
        // Keeps the numeric value for the salary check in validateForm. The text copy uses
        // String.valueOf, so 5000 is stored as "5000.0".
        monthlyIncome = amount;
        applicationForm.setAmountText(String.valueOf(amount));
        getSubmitEnabled().m(canSubmit());
    }

    public s_2<Boolean> getAmountRequired() {
        if (amountRequired == null) {
            amountRequired = new s_2<>();
        }
        return amountRequired;
    }

    public void onCountrySelected(int position) {
        // The position must come from a list built in getCountryNames order, so that it lines up
        // with countryCodes.
        applicationForm.setRemarks(countryCodes.get(position));
        getSubmitEnabled().m(canSubmit());
    }

    public void onTenorMonthsSelected(int position) {
        // The position follows the getTenorOptions order. For example, with [12, 24], position 1
        // stores 24.
        applicationForm.setCount(tenorValues.get(position));
        getSubmitEnabled().m(canSubmit());
    }

    public void submit() {
        // The listener is called only when every check passes. On failure, the error holders carry
        // the messages.
        if (validateForm()) {
            callback.onPaymentDetail(applicationForm);
        }
    }
}
