/*
 * Backs a product application form by filling the spinner lists and prefilled fields when the
 * screen opens, learning from the shown product which fields are required, and copying each user
 * edit into one TransferRequest. Each input handler writes one request field and then posts the
 * submit-enabled flag. validateForm reads the required flags and the request and posts error text
 * to the matching LiveData. submit hands the request to the payment listener only when every check
 * passes. Later steps read what earlier ones set: handleTitleIntent needs the injected fields from
 * onEnter, and validateForm needs the flags it sets and the product from showProduct.
 */
package app.loanform;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaProduct;
import ae.selmelor.digitalksa.model.TransferRequest;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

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

import org.apache.commons.lang3.StringUtils;

import text.numeric.NumberFormats;

public class ProductApplicationViewModel extends BaseViewModel implements PaymentDetailView {

    /**
     * Stored applicant record, filled by injection; handleTitleIntent reads it to prefill the
     * names, tenor, mobile and birth date.
     */
    @Inject
    public Customer applicantData;
    @Inject
    public InputValidator phoneValidator;

    /**
     * Receives the finished request from submit and must be set through setPaymentListener before
     * submit runs.
     */
    public PaymentListener callback;
    /**
     * Single request object that every input handler writes into and that submit passes on. It is
     * created in the constructor, so handlers can write to it before any other setup.
     */
    public TransferRequest applicationForm;
    public MutableLiveData<Integer> tenorMonths;
    public Product selectedProduct;
    public MutableLiveData<String> firstName;
    public MutableLiveData<String> firstNameError;
    public MutableLiveData<String> tenorError;
    public MutableLiveData<String> mobileError;
    public MutableLiveData<String> mobileNumber;
    public MutableLiveData<Boolean> nationalityRequired;
    public MutableLiveData<Boolean> mobileRequired;
    public MutableLiveData<String> companyError;
    public MutableLiveData<String> cityError;
    public MutableLiveData<String> incomeError;
    public MutableLiveData<String> nationalityError;
    public MutableLiveData<Boolean> tenorRequired;
    public MutableLiveData<String> dobError;
    public MutableLiveData<List<String>> genderOptions;
    public MutableLiveData<String> lastName;
    public MutableLiveData<Boolean> firstNameRequired;
    public MutableLiveData<Boolean> genderRequired;
    public MutableLiveData<Boolean> submitEnabled;
    public MutableLiveData<Boolean> lastNameRequired;
    public MutableLiveData<Boolean> cityRequired;
    public MutableLiveData<Boolean> companyRequired;
    public MutableLiveData<Boolean> salaryRequired;
    public MutableLiveData<String> amountError;
    public MutableLiveData<String> lastNameError;
    public MutableLiveData<Date> dateOfBirth;
    public MutableLiveData<String> genderError;
    public MutableLiveData<List<String>> countryNames;
    public MutableLiveData<List<String>> cityNames;
    public MutableLiveData<List<String>> tenorOptions;
    public MutableLiveData<Boolean> dobRequired;
    public MutableLiveData<Boolean> amountRequired;
    /**
     * Last value from onAmountChanged; validateForm compares it with the product's rate when
     * salary is required.
     */
    public double monthlyIncome;
    /**
     * Month counts from the shown product, replaced as a whole by showProduct. getTenorOptions
     * formats it and onTenorMonthsSelected indexes it, both in the same order.
     */
    public List<Integer> tenorValues = new ArrayList<>();
    public List<String> genderLabels = new ArrayList<>();
    /**
     * Parallel to cityIds: index i of both lists comes from the same City, so one spinner position
     * picks both the name and the id.
     */
    public List<String> cityLabels = new ArrayList<>();
    public List<String> cityIds = new ArrayList<>();
    /**
     * Parallel to countryCodes in the same way and indexed by the country spinner position.
     */
    public List<String> countryLabels = new ArrayList<>();
    public List<String> countryCodes = new ArrayList<>();

    public ProductApplicationViewModel(@NonNull Application application) {
        super(application);
        applicationForm = new TransferRequest();
    }

    /**
     * Like each error and flag getter here, this creates its LiveData on first use, so callers
     * never get null. The value inside stays null until something sets or posts it.
     */
    public MutableLiveData<String> getAmountError() {
        if (amountError == null) {
            amountError = new MutableLiveData<>();
        }
        return amountError;
    }

    /**
     * Reposts the current cityLabels list on every call, so a binding that calls this after
     * handleTitleIntent sees the filled list. postValue delivers later on the main thread, not at
     * once.
     */
    public MutableLiveData<List<String>> getCityNames() {
        if (cityNames == null) {
            cityNames = new MutableLiveData<>();
        }
        cityNames.postValue(cityLabels);
        return cityNames;
    }

    public MutableLiveData<String> getCityError() {
        if (cityError == null) {
            cityError = new MutableLiveData<>();
        }
        return cityError;
    }

    public MutableLiveData<Boolean> getCityRequired() {
        if (cityRequired == null) {
            cityRequired = new MutableLiveData<>();
        }
        return cityRequired;
    }

    public MutableLiveData<String> getCompanyError() {
        if (companyError == null) {
            companyError = new MutableLiveData<>();
        }
        return companyError;
    }

    public MutableLiveData<Boolean> getCompanyRequired() {
        if (companyRequired == null) {
            companyRequired = new MutableLiveData<>();
        }
        return companyRequired;
    }

    public MutableLiveData<Boolean> getDobRequired() {
        if (dobRequired == null) {
            dobRequired = new MutableLiveData<>();
        }
        return dobRequired;
    }

    public MutableLiveData<Date> getDateOfBirth() {
        if (dateOfBirth == null) {
            dateOfBirth = new MutableLiveData<>();
        }
        return dateOfBirth;
    }

    public MutableLiveData<String> getDobError() {
        if (dobError == null) {
            dobError = new MutableLiveData<>();
        }
        return dobError;
    }

    public MutableLiveData<String> getFirstName() {
        if (firstName == null) {
            firstName = new MutableLiveData<>();
        }
        return firstName;
    }

    public MutableLiveData<String> getFirstNameError() {
        if (firstNameError == null) {
            firstNameError = new MutableLiveData<>();
        }
        return firstNameError;
    }

    public MutableLiveData<Boolean> getFirstNameRequired() {
        if (firstNameRequired == null) {
            firstNameRequired = new MutableLiveData<>();
        }
        return firstNameRequired;
    }

    public MutableLiveData<List<String>> getGenderOptions() {
        if (genderOptions == null) {
            genderOptions = new MutableLiveData<>();
        }
        genderOptions.postValue(genderLabels);
        return genderOptions;
    }

    /**
     * Screen setup. It reads applicantData and navigator, so injection in onEnter must already
     * have run.
     */
    @Override
    public void handleTitleIntent(Object screen, Intent intent) {
        super.handleTitleIntent(screen, intent);
        navigator.attach(screen, this);
        getTitleData().setValue(getAppContext().getString(R.string.apply_for_product));
        // Labels and ids are appended without clearing, so a second call would list each gender,
        // city and country twice.
        genderLabels.add(getAppContext().getString(R.string.male));
        genderLabels.add(getAppContext().getString(R.string.female));
        for (City city : CityCache.getCities2()) {
            cityLabels.add(city.getName());
            cityIds.add(city.getId());
        }
        for (Country country : CountryRepository.getInstance().getCountries(getAppContext())) {
            countryLabels.add(country.getName());
            countryCodes.add(country.getCountryCode());
        }
        // setValue makes each flag hold false at once. validateForm unboxes these flags, and a
        // flag left null would make it throw NullPointerException.
        getFirstNameRequired().setValue(false);
        getLastNameRequired().setValue(false);
        getMobileRequired().setValue(false);
        getCityRequired().setValue(false);
        getCompanyRequired().setValue(false);
        getDobRequired().setValue(false);
        getGenderRequired().setValue(false);
        getNationalityRequired().setValue(false);
        getSalaryRequired().setValue(false);
        getAmountRequired().setValue(false);
        getTenorRequired().setValue(false);
        // Prefill the form from the stored applicant data
        if (!applicantData.isItemsEmpty()) {
            // Prefill uses postValue, so these fields fill on a later main-thread pass; it runs
            // only when applicantData reports items.
            getFirstName().postValue(applicantData.getFirstName());
            getLastName().postValue(applicantData.getLastName());
            // Tenor months are parsed from the phone number's area code; a non-numeric area code
            // throws NumberFormatException here.
            getTenorMonths().postValue(Integer.parseInt(applicantData.getPhoneNumber().getAreaCode()));
            getMobileNumber().postValue(applicantData.getPhoneNumber().getSubscriberNumber());
            getDateOfBirth().postValue(applicantData.getDateOfBirth());
        }
    }

    public MutableLiveData<String> getGenderError() {
        if (genderError == null) {
            genderError = new MutableLiveData<>();
        }
        return genderError;
    }

    public MutableLiveData<Boolean> getGenderRequired() {
        if (genderRequired == null) {
            genderRequired = new MutableLiveData<>();
        }
        return genderRequired;
    }

    public MutableLiveData<Boolean> getSalaryRequired() {
        if (salaryRequired == null) {
            salaryRequired = new MutableLiveData<>();
        }
        return salaryRequired;
    }

    public MutableLiveData<String> getLastName() {
        if (lastName == null) {
            lastName = new MutableLiveData<>();
        }
        return lastName;
    }

    /**
     * Returns this so the call can be chained; submit calls this listener with the finished
     * request.
     */
    @Override
    public PaymentDetailView setPaymentListener(PaymentContracts.PaymentDetailView.PaymentListener listener) {
        this.callback = listener;
        return this;
    }

    public MutableLiveData<String> getLastNameError() {
        if (lastNameError == null) {
            lastNameError = new MutableLiveData<>();
        }
        return lastNameError;
    }

    public MutableLiveData<Boolean> getLastNameRequired() {
        if (lastNameRequired == null) {
            lastNameRequired = new MutableLiveData<>();
        }
        return lastNameRequired;
    }

    public MutableLiveData<String> getIncomeError() {
        if (incomeError == null) {
            incomeError = new MutableLiveData<>();
        }
        return incomeError;
    }

    public MutableLiveData<String> getMobileNumber() {
        if (mobileNumber == null) {
            mobileNumber = new MutableLiveData<String>();
        }
        return mobileNumber;
    }

    public MutableLiveData<String> getMobileError() {
        if (mobileError == null) {
            mobileError = new MutableLiveData<String>();
        }
        return mobileError;
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    public MutableLiveData<Boolean> getMobileRequired() {
        if (mobileRequired == null) {
            mobileRequired = new MutableLiveData<>();
        }
        return mobileRequired;
    }

    public MutableLiveData<Integer> getTenorMonths() {
        if (tenorMonths == null) {
            tenorMonths = new MutableLiveData<>();
        }
        return tenorMonths;
    }

    public MutableLiveData<List<String>> getCountryNames() {
        if (countryNames == null) {
            countryNames = new MutableLiveData<>();
        }
        countryNames.postValue(countryLabels);
        return countryNames;
    }

    public MutableLiveData<String> getNationalityError() {
        if (nationalityError == null) {
            nationalityError = new MutableLiveData<>();
        }
        return nationalityError;
    }

    public MutableLiveData<Boolean> getNationalityRequired() {
        if (nationalityRequired == null) {
            nationalityRequired = new MutableLiveData<>();
        }
        return nationalityRequired;
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new MutableLiveData<>();
        }
        return submitEnabled;
    }

    /**
     * Builds a fresh label list from tenorValues on each call, so tenorValues [12, 24] posts "12
     * Months" and "24 Months". Before showProduct, tenorValues is empty and the list is too.
     */
    public MutableLiveData<List<String>> getTenorOptions() {
        if (tenorOptions == null) {
            tenorOptions = new MutableLiveData<>();
        }
        List<String> strings = new ArrayList<>();
        for (Integer integer: tenorValues) {
            strings.add(integer + " Months");
        }
        tenorOptions.postValue(strings);
        return tenorOptions;
    }

    public MutableLiveData<String> getTenorError() {
        if (tenorError == null) {
            tenorError = new MutableLiveData<>();
        }
        return tenorError;
    }

    public MutableLiveData<Boolean> getTenorRequired() {
        if (tenorRequired == null) {
            tenorRequired = new MutableLiveData<>();
        }
        return tenorRequired;
    }

    /**
     * Returns true unconditionally, so every input handler posts true to submitEnabled. The field
     * checks live only in validateForm.
     */
    public final boolean canSubmit() {
        return true;
    }

    /**
     * Runs every check rather than stopping at the first failure, so each failing field gets its
     * message in one pass. Each check joins the flag and the test with the non-short-circuit &, so
     * both sides are evaluated and a null flag throws on unboxing. Messages are only posted on
     * failure, and nothing here clears an earlier one.
     */
    public final boolean validateForm() {
        boolean isValid = true;

        if (getFirstNameRequired().getValue() & StringUtils.isEmpty(applicationForm.getFirstName())) {
            getFirstNameError().postValue(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getLastNameRequired().getValue() & StringUtils.isEmpty(applicationForm.getLastName())) {
            getLastNameError().postValue(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getCityRequired().getValue() & StringUtils.isEmpty(applicationForm.getCity())) {
            getCityError().postValue(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getCompanyRequired().getValue() & StringUtils.isEmpty(applicationForm.getCompany())) {
            getCompanyError().postValue(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getDobRequired().getValue() & StringUtils.isEmpty(applicationForm.getDateOfBirth())) {
            getDobError().postValue(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getGenderRequired().getValue() & StringUtils.isEmpty(applicationForm.getGender())) {
            getGenderError().postValue(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getNationalityRequired().getValue() & StringUtils.isEmpty(applicationForm.getNationality())) {
            getNationalityError().postValue(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        // Amount and tenor are numbers, so they fail when zero or negative rather than empty. The
        // amount read here is the one onIncomeChanged sets.
        if (getAmountRequired().getValue() & applicationForm.getAmount() <= 0) {
            getAmountError().postValue(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        if (getTenorRequired().getValue() & applicationForm.getTenor() <= 0) {
            getTenorError().postValue(getAppContext().getString(R.string.field_can_not_empty));
            isValid = false;
        }
        // This mobile length check runs whatever mobileRequired holds.
        if (!phoneValidator.isPhoneLengthValid(new PhoneNumber(applicationForm.getMobileNumber()))) {
            getMobileError().postValue(getAppContext().getString(R.string.error_incorrect_mobile));
            isValid = false;
        }
        // Because & evaluates both sides, selectedProduct is cast and read even when salary is not
        // required, so showProduct must have run first. For example, a rate of 5000 and a
        // monthlyIncome of 4000 fail the check and post the minimum-income text with 5000
        // formatted by NumberFormats.
        if (getSalaryRequired().getValue() & monthlyIncome < ((KsaProduct) selectedProduct).getRate()) {
            getIncomeError().postValue(getAppContext().getString(R.string.min_income_should_be, NumberFormats.formatAmount(((KsaProduct) selectedProduct).getRate())));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Writes the amount that validateForm's amount check reads. monthlyIncome is not touched here;
     * it comes from onAmountChanged.
     */
    public void onIncomeChanged(double amount) {
        applicationForm.setAmount(amount);
        getSubmitEnabled().postValue(canSubmit());
    }

    /**
     * Stores the text as the request's recipient name. validateForm's first-name check reads
     * getFirstName, which onLastNameTextChanged sets.
     */
    public void onFirstNameChanged(String firstName) {
        applicationForm.setRecipientName(firstName);
        getSubmitEnabled().postValue(canSubmit());
    }

    /**
     * The position indexes cityIds, so it must come from the city list. The id goes into the
     * sender name, and a position outside the list throws IndexOutOfBoundsException.
     */
    public void onTenorSelected(int position) {
        applicationForm.setSenderName(cityIds.get(position));
        getSubmitEnabled().postValue(canSubmit());
    }

    /**
     * Casts the product to KsaProduct, so any other Product type throws ClassCastException. Each
     * recognised feature string turns its flag on and unknown strings are ignored. Flags are never
     * turned back off, so a second product keeps the first product's requirements.
     */
    @Override
    public void showProduct(Product product) {
        selectedProduct = product;
        applicationForm.setProduct((KsaProduct) product);
        tenorValues = ((KsaProduct) product).getFlags();
        List<String> featureList = ((KsaProduct) product).getFeatures();
        for (String feature: featureList) {
            switch (feature) {
                case "DOB":
                    getDobRequired().postValue(true);
                    break;
                case "FirstName":
                    getFirstNameRequired().postValue(true);
                    break;
                case "LastName":
                    getLastNameRequired().postValue(true);
                    break;
                case "City":
                    getCityRequired().postValue(true);
                    break;
                case "Company":
                    getCompanyRequired().postValue(true);
                    break;
                case "Amount":
                    getAmountRequired().postValue(true);
                    break;
                case "Tenor":
                    getTenorRequired().postValue(true);
                    break;
                case "Gender":
                    getGenderRequired().postValue(true);
                    break;
                case "Nationality":
                    getNationalityRequired().postValue(true);
                    break;
                case "MobileNumber":
                    getMobileRequired().postValue(true);
                    break;
                case "MonthlyNetSalary":
                    getSalaryRequired().postValue(true);
                    break;
            }
        }
    }

    /**
     * Stores the typed text as the request's reference.
     */
    public void onFirstNameTextChanged(Editable editable) {
        applicationForm.setReference(editable.toString());
        getSubmitEnabled().postValue(canSubmit());
    }

    /**
     * Writes the request's first name, which is the field validateForm's first-name check reads.
     */
    public void onLastNameTextChanged(Editable editable) {
        applicationForm.setFirstName(editable.toString());
        getSubmitEnabled().postValue(canSubmit());
    }

    /**
     * Maps the localized label back to a fixed value: a label equal to the male string stores
     * "Male" and any other label stores "Female". Position 1 holds the female label, so it stores
     * "Female".
     */
    public void onGenderSelected(int position) {
        applicationForm.setPurpose(genderLabels.get(position).equals(getAppContext().getString(R.string.male)) ? "Male" : "Female");
        getSubmitEnabled().postValue(canSubmit());
    }


    /**
     * Writes the request's last name, which is the field validateForm's last-name check reads.
     */
    public void onMobileTextChanged(Editable editable) {
        applicationForm.setLastName(editable.toString());
        getSubmitEnabled().postValue(canSubmit());
    }

    /**
     * Replaces the whole phone number on each change with one built from both parts.
     */
    public void onPhoneNumberChanged(String countryCode, String phoneNumber) {
        applicationForm.setPhoneNumber(new PhoneNumber(countryCode, phoneNumber));
        getSubmitEnabled().postValue(canSubmit());
    }

    /**
     * Keeps the raw number in monthlyIncome for the salary check and a text copy in the request;
     * 4500.0 is stored as "4500.0" by String.valueOf.
     */
    public void onAmountChanged(double amount) {
        monthlyIncome = amount;
        applicationForm.setAmountText(String.valueOf(amount));
        getSubmitEnabled().postValue(canSubmit());
    }

    public MutableLiveData<Boolean> getAmountRequired() {
        if (amountRequired == null) {
            amountRequired = new MutableLiveData<>();
        }
        return amountRequired;
    }

    /**
     * The position indexes countryCodes in countryLabels order, and the code goes into the
     * request's remarks.
     */
    public void onCountrySelected(int position) {
        applicationForm.setRemarks(countryCodes.get(position));
        getSubmitEnabled().postValue(canSubmit());
    }

    /**
     * The position indexes tenorValues in the same order getTenorOptions formatted them, so
     * position 1 of [12, 24] stores 24 as the count.
     */
    public void onTenorMonthsSelected(int position) {
        applicationForm.setCount(tenorValues.get(position));
        getSubmitEnabled().postValue(canSubmit());
    }

    /**
     * Passes the request on only when validateForm passes. callback must already be set through
     * setPaymentListener, or this throws NullPointerException on valid input.
     */
    public void submit() {
        if (validateForm()) {
            callback.onPaymentDetail(applicationForm);
        }
    }
}
