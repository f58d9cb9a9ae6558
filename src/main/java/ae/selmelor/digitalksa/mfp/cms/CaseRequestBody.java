package ae.selmelor.digitalksa.mfp.cms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * Request body of a CMS service request, serialized to JSON with Gson.
 */
public class CaseRequestBody {
    /**
     * A request sets only the fields it needs, and unset fields stay null.
     */
    @SerializedName("categoryId") public String categoryId;
    @SerializedName("topicId") public String topicId;
    /**
     * Booleans and integers are boxed so that an unset value stays null instead of becoming false
     * or 0.
     */
    @SerializedName("isPreLogin") public Boolean isPreLogin;
    @SerializedName("caseTypeId") public String caseTypeId;
    @SerializedName("customerName") public String customerName;
    @SerializedName("accountNumber") public String accountNumber;
    @SerializedName("cardId") public String cardId;
    @SerializedName("blockUnblock") public String blockUnblock;
    @SerializedName("branchId") public String branchId;
    @SerializedName("callBackDateTime") public String callBackDateTime;
    @SerializedName("chequeBookCount") public Integer chequeBookCount;
    /**
     * Unlike every other field, description starts as an empty string rather than null. Under
     * Gson's default settings, which leave out null fields, it is therefore always written to the
     * JSON.
     */
    @SerializedName("description") public String description = "";
    @SerializedName("email") public String email;
    /**
     * Null until setFiles is called. The setter stores the list it is given, so the caller and
     * this body share it.
     */
    @SerializedName("files") public List<AttachmentInfo> files;
    @SerializedName("isIncreaseCreditLimit") public Boolean isIncreaseCreditLimit;
    @SerializedName("issueType") public String issueType;
    @SerializedName("mobileNumber") public String mobileNumber;
    @SerializedName("newEmail") public String newEmail;
    @SerializedName("newMobileNumber") public String newMobileNumber;
    @SerializedName("statementMonth") public String statementMonth;
    @SerializedName("stopCardReason") public String stopCardReason;
    @SerializedName("supplementaryCardHolderID") public String supplementaryCardHolderID;
    @SerializedName("supplementaryCardHolderName") public String supplementaryCardHolderName;
    @SerializedName("transactionAmount") public Integer transactionAmount;
    @SerializedName("transactionDate") public String transactionDate;

    /**
     * The accessors below neither check nor copy their arguments. Any value, including null, is
     * stored exactly as passed.
     */
    public void setBlockUnblock(String blockUnblock) {
        this.blockUnblock = blockUnblock;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCallBackDateTime(String callBackDateTime) {
        this.callBackDateTime = callBackDateTime;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCaseTypeId(String caseTypeId) {
        this.caseTypeId = caseTypeId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChequeBookCount(Integer chequeBookCount) {
        this.chequeBookCount = chequeBookCount;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFiles(List<AttachmentInfo> files) {
        this.files = files;
    }

    public void setIsIncreaseCreditLimit(Boolean isIncreaseCreditLimit) {
        this.isIncreaseCreditLimit = isIncreaseCreditLimit;
    }

    public void setIsPreLogin(Boolean isPreLogin) {
        this.isPreLogin = isPreLogin;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public void setNewMobileNumber(String newMobileNumber) {
        this.newMobileNumber = newMobileNumber;
    }

    public void setStatementMonth(String statementMonth) {
        this.statementMonth = statementMonth;
    }

    public void setStopCardReason(String stopCardReason) {
        this.stopCardReason = stopCardReason;
    }

    public void setSupplementaryCardHolderID(String supplementaryCardHolderID) {
        this.supplementaryCardHolderID = supplementaryCardHolderID;
    }

    public void setSupplementaryCardHolderName(String supplementaryCardHolderName) {
        this.supplementaryCardHolderName = supplementaryCardHolderName;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTransactionAmount(Integer transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBlockUnblock() {
        return blockUnblock;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCallBackDateTime() {
        return callBackDateTime;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCaseTypeId() {
        return caseTypeId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Integer getChequeBookCount() {
        return chequeBookCount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public List<AttachmentInfo> getFiles() {
        return files;
    }

    public Boolean getIsIncreaseCreditLimit() {
        return isIncreaseCreditLimit;
    }

    public Boolean getIsPreLogin() {
        return isPreLogin;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public String getNewMobileNumber() {
        return newMobileNumber;
    }

    public String getStatementMonth() {
        return statementMonth;
    }

    public String getStopCardReason() {
        return stopCardReason;
    }

    public String getSupplementaryCardHolderID() {
        return supplementaryCardHolderID;
    }

    public String getSupplementaryCardHolderName() {
        return supplementaryCardHolderName;
    }

    public String getTopicId() {
        return topicId;
    }

    public Integer getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * One attached file. The mobile number request fills fileBody with the attachment's path,
     * fileName with the title minus its extension, and fileType with the description.
     */
    public static class AttachmentInfo {
        @SerializedName("fileName") public String fileName;
        @SerializedName("fileType") public String fileType;
        @SerializedName("fileBody") public String fileBody;

        public String getFileBody() {
            return fileBody;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileBody(String fileBody) {
            this.fileBody = fileBody;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}
