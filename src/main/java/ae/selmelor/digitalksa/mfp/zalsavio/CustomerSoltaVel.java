/*
 * Holds the fields of one customer request as a flat set of strings that Gson maps to and from
 * JSON, using the key given in each @SerializedName. A request carries an account number, a
 * service request type code, a description and an origin. It also carries beneficiary details
 * (name, IBAN, alias, ID, SWIFT code, bank names and bank code), a letter type and language, and
 * the customer's names, national ID, product type and employer names. Every field is public and
 * also has a plain setter and getter, so writes through either path reach the same field; nothing
 * here validates, trims or cross-checks values.
 */
package ae.selmelor.digitalksa.mfp.zalsavio;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the no-argument one, and a new instance starts with
 * every field null until a setter, a direct assignment or Gson fills it.
 */
public class CustomerSoltaVel {
    @SerializedName("accountNumber")
    public String accountNumber = null;
    @SerializedName("serviceRequestTypeCode")
    public String serviceRequestTypeCode = null;
    @SerializedName("description")
    public String description = null;
    @SerializedName("origin")
    public String origin = null;
    @SerializedName("beneficiaryName")
    public String beneficiaryName = null;
    /**
     * The IBAN is kept exactly as given, with no format check in this class, so a check such as
     * FabKsa.isValidIban has to be run separately before the value is relied on.
     */
    @SerializedName("beneficiaryIBAN")
    public String beneficiaryIBAN = null;
    @SerializedName("beneficiaryAlias")
    public String beneficiaryAlias = null;
    @SerializedName("beneficiaryID")
    public String beneficiaryID = null;
    @SerializedName("beneficiarySwiftCode")
    public String beneficiarySwiftCode = null;
    @SerializedName("letterType")
    public String letterType = null;
    @SerializedName("language")
    public String language = null;
    /**
     * From here on the fields have no explicit null initializer, but Java gives object fields a
     * default of null, so they start in the same state as the ones above. Names come in EN and AR
     * pairs that are set independently, and nothing keeps the two halves of a pair in step, so one
     * may be filled while the other stays null.
     */
    @SerializedName("firstNameEN")
    public String firstNameEN;
    @SerializedName("firstNameAR")
    public String firstNameAR;
    @SerializedName("secondNameEN")
    public String secondNameEN;
    @SerializedName("secondNameAR")
    public String secondNameAR;
    @SerializedName("thirdNameEN")
    public String thirdNameEN;
    @SerializedName("thirdNameAR")
    public String thirdNameAR;
    @SerializedName("familyNameEN")
    public String familyNameEN;
    @SerializedName("familyNameAR")
    public String familyNameAR;
    @SerializedName("productType")
    public String productType;
    @SerializedName("nationalID")
    public String nationalID;
    @SerializedName("employerNameEN")
    public String employerNameEN;
    @SerializedName("employerNameAR")
    public String employerNameAR;
    /**
     * The beneficiary bank is described by an English name, an Arabic name and a separate code,
     * each set on its own, so a code may be present without names or the other way round.
     */
    @SerializedName("beneficiaryBankEN")
    public String beneficiaryBankEN;
    @SerializedName("beneficiaryBankAR")
    public String beneficiaryBankAR;
    @SerializedName("beneficiaryBankCode")
    public String beneficiaryBankCode;

    //Property setters and getters

    public void setAccountNumber(String accountNumber) {
        // Setters only assign: passing null clears the field, and with Gson's default settings a
        // null field is left out of the JSON it writes.
        this.accountNumber = accountNumber;
    }

    public void setBeneficiaryAlias(String beneficiaryAlias) {
        this.beneficiaryAlias = beneficiaryAlias;
    }

    public void setBeneficiaryBankAR(String beneficiaryBankAR) {
        this.beneficiaryBankAR = beneficiaryBankAR;
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public void setBeneficiaryBankEN(String beneficiaryBankEN) {
        this.beneficiaryBankEN = beneficiaryBankEN;
    }

    public void setBeneficiaryIBAN(String beneficiaryIBAN) {
        this.beneficiaryIBAN = beneficiaryIBAN;
    }

    public void setBeneficiaryID(String beneficiaryID) {
        this.beneficiaryID = beneficiaryID;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiarySwiftCode(String beneficiarySwiftCode) {
        this.beneficiarySwiftCode = beneficiarySwiftCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmployerNameAR(String employerNameAR) {
        this.employerNameAR = employerNameAR;
    }

    public void setEmployerNameEN(String employerNameEN) {
        this.employerNameEN = employerNameEN;
    }

    public void setFamilyNameAR(String familyNameAR) {
        this.familyNameAR = familyNameAR;
    }

    public void setFamilyNameEN(String familyNameEN) {
        this.familyNameEN = familyNameEN;
    }

    public void setFirstNameAR(String firstNameAR) {
        this.firstNameAR = firstNameAR;
    }

    public void setFirstNameEN(String firstNameEN) {
        this.firstNameEN = firstNameEN;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLetterType(String letterType) {
        this.letterType = letterType;
    }

    public void setNationalID(String nationalID) {
        this.nationalID = nationalID;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSecondNameAR(String secondNameAR) {
        this.secondNameAR = secondNameAR;
    }

    public void setSecondNameEN(String secondNameEN) {
        this.secondNameEN = secondNameEN;
    }

    public void setServiceRequestTypeCode(String serviceRequestTypeCode) {
        this.serviceRequestTypeCode = serviceRequestTypeCode;
    }

    public void setThirdNameAR(String thirdNameAR) {
        this.thirdNameAR = thirdNameAR;
    }

    public void setThirdNameEN(String thirdNameEN) {
        this.thirdNameEN = thirdNameEN;
    }

    /**
     * Getters return the stored reference unchanged. It is null for any field never set or missing
     * from the parsed JSON, so callers must null-check before using a value.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBeneficiaryAlias() {
        return beneficiaryAlias;
    }

    public String getBeneficiaryBankAR() {
        return beneficiaryBankAR;
    }

    public String getBeneficiaryBankCode() {
        return beneficiaryBankCode;
    }

    public String getBeneficiaryBankEN() {
        return beneficiaryBankEN;
    }

    public String getBeneficiaryIBAN() {
        return beneficiaryIBAN;
    }

    public String getBeneficiaryID() {
        return beneficiaryID;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiarySwiftCode() {
        return beneficiarySwiftCode;
    }

    public String getDescription() {
        return description;
    }

    public String getEmployerNameAR() {
        return employerNameAR;
    }

    public String getEmployerNameEN() {
        return employerNameEN;
    }

    public String getFamilyNameAR() {
        return familyNameAR;
    }

    public String getFamilyNameEN() {
        return familyNameEN;
    }

    public String getFirstNameAR() {
        return firstNameAR;
    }

    public String getFirstNameEN() {
        return firstNameEN;
    }

    public String getLanguage() {
        return language;
    }

    public String getLetterType() {
        return letterType;
    }

    public String getNationalID() {
        return nationalID;
    }

    public String getOrigin() {
        return origin;
    }

    public String getProductType() {
        return productType;
    }

    public String getSecondNameAR() {
        return secondNameAR;
    }

    public String getSecondNameEN() {
        return secondNameEN;
    }

    public String getServiceRequestTypeCode() {
        return serviceRequestTypeCode;
    }

    public String getThirdNameAR() {
        return thirdNameAR;
    }

    public String getThirdNameEN() {
        return thirdNameEN;
    }

}
