/*
 * Holds a customer's profile as public fields with matching accessors, generic over the container
 * type U that holds the customer's items. A subclass supplies createItems, which the no-argument
 * constructor uses to build the starting container, while the other constructor takes one
 * ready-made. The two constructors, clear and copyFrom each set a different subset of fields, so
 * which fields are null depends on how the object was last built or reset. Settings should be read
 * through getSettings, which substitutes defaultSettings while the field is null.
 */
package lib.ibm.model;

import ai.Container;
import domain.Flags;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public abstract class Customer<U extends Container> {

    public String firstName;
    public String lastName;
    public U items;
    public Date dateOfBirth;
    public Address address;
    public String title;
    public String email;
    public PhoneNumber phoneNumber;
    public String employer;
    public String occupation;
    public boolean verified;
    public String street;
    public String idNumber;
    public String nationality;
    public BankDetails bankDetails;
    public String nationalId;
    public String phone;
    public Flags settings;
    /** The session's cached beneficiary, biller and payee lists (dropped on logout). */
    public java.util.List<?> beneficiaries;
    public java.util.List<?> billers;
    public java.util.List<?> payees;

    /**
     * Sets only bankDetails and items, so address, settings and every string field start null and
     * verified starts false.
     */
    public Customer(U container) {
        this.bankDetails = new BankDetails();
        this.items = container;
    }

    public void setBeneficiaries(java.util.List<?> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public void setBillers(java.util.List<?> billers) {
        this.billers = billers;
    }

    public void setPayees(java.util.List<?> payees) {
        this.payees = payees;
    }

    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setSettings(Flags settings) {
        this.settings = settings;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Runs inside the no-argument constructor before subclass field initialisers, so an override
     * must not rely on subclass state.
     */
    public abstract U createItems();

    public void setItems(U items) {
        this.items = items;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * isNotEmpty is not a blank check: an idNumber of " " counts as present, while null or "" does
     * not.
     */
    public boolean hasIdNumber() {
        return StringUtils.isNotEmpty(idNumber);
    }

    /**
     * Fills address with new Region, Area, City and Country parts and NONE for both address and
     * unit type, starts email and nationality as empty strings, and sets dateOfBirth to the moment
     * of construction.
     */
    public Customer() {

        items = createItems();
        title = null;
        email = "";
        dateOfBirth = new Date();

        address = new Address();
        address.setRegion(new Region());
        address.setArea(new Area());
        address.setCity(new City());
        address.setCountry(new Country());
        address.setAddressType(Address.Type.NONE);
        address.setUnitType(Address.UnitType.NONE);

        street = null;
        idNumber = null;
        nationality = "";
        bankDetails = new BankDetails();
        settings = defaultSettings();
    }

    /**
     * Puts a fresh BankDetails in place instead of null, and leaves occupation, employer, both
     * phone fields, nationalId, verified, settings and the three cached lists as they were.
     */
    public void clear() {
        firstName = null;
        lastName = null;
        items = null;
        title = null;
        email = null;
        dateOfBirth = null;

        address = null;
        street = null;
        idNumber = null;
        nationality = null;
        bankDetails = new BankDetails();
    }

    public Flags defaultSettings() {
        // default settings
        return new Flags(false, false);
    }

    public Address getAddress() {
        return address;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getStreet() {
        return street;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * A null part becomes the text null: "Ada" with a null lastName gives "Ada null".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getNationalId() {
        return nationalId;
    }

    public Flags getSettings() {
        // The fallback is a new Flags on each call and is not written back to settings.
        return settings == null ? defaultSettings() : settings;
    }

    public String getEmployer() {
        return employer;
    }

    public String getNationality() {
        return nationality;
    }

    public String getTitle() {
        return title;
    }

    public U getItems() {
        return items;
    }

    public boolean hasName() {
        return !StringUtils.isEmpty(firstName) || !StringUtils.isEmpty(lastName);
    }

    /**
     * A null container counts as empty; isItemsEmpty is its exact negation.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public boolean isItemsEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * Copies references, so items, address, bankDetails, dateOfBirth and settings become shared
     * with that; occupation, employer, phone, phoneNumber, nationalId, verified and the cached
     * lists are left unchanged.
     */
    public void copyFrom(Customer<U> that) {
        firstName = that.firstName;
        lastName = that.lastName;
        items = that.items;
        title = that.title;
        email = that.email;
        dateOfBirth = that.dateOfBirth;

        address = that.address;
        street = that.street;
        idNumber = that.idNumber;
        nationality = that.nationality;
        bankDetails = that.bankDetails;
        settings = that.settings;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
