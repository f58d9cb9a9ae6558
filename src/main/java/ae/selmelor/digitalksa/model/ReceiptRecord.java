/*
 * A flat holder of 25 text fields describing one transaction receipt, each set and read through
 * plain accessors with no parsing, formatting or validation. Every value, amounts, fees, balances
 * and dates included, is kept as a String, so any arithmetic, date handling or currency formatting
 * happens in the code that reads it, and an unset field reads as null.
 */
package ae.selmelor.digitalksa.model;

public class ReceiptRecord {
    /**
     * Has no constructor argument or default; it is set only through setTransactionId or by direct
     * field access.
     */
    public String transactionId;
    public String customerName;
    public String remark;
    public String channel;
    public String terminal;
    public String tag;
    /**
     * No prefix trimming is done here, unlike AccountRecord.getFormattedAccountNumber, so the
     * number reads back exactly as set.
     */
    public String accountNumber;
    public String bankCode;
    /**
     * Both createdDate and valueDate are stored as received text, so comparing them as strings
     * orders them by date only if their format happens to sort that way.
     */
    public String createdDate;
    /**
     * Kept as a separate string, not tied to amount by any check.
     */
    public String currency;
    /**
     * Amount, fee and balance are strings: "1,250.00" and "1250" are both kept exactly as given,
     * and turning them into numbers is left to the caller.
     */
    public String amount;
    public String country;
    public String fee;
    public String status;
    public String branchName;
    public String balance;
    public String counterparty;
    public String narration;
    public String valueDate;
    /**
     * Stored exactly as set, with no spaces removed and no format check.
     */
    public String iban;
    public String merchant;
    public String reference;
    public String region;
    public String city;
    public String postalCode;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCounterparty(String counterparty) {
        this.counterparty = counterparty;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getGroupName() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getFee() {
        return fee;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIban() {
        return iban;
    }

    public String getStatus() {
        return status;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getNarration() {
        return narration;
    }

    public String getValueDate() {
        return valueDate;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getReference() {
        return reference;
    }

    public String getRegion() {
        return region;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reads the same terminal field as getTerminal, so both always return the same value.
     */
    public String getTerminalId() {
        return terminal;
    }

    public String getChannel() {
        return channel;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBalance() {
        return balance;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
