package ae.selmelor.digitalksa.mfp.zalsavio;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the letter download POST. Gson writes fileName and issuanceDate under those same JSON
 * keys.
 */
public class CustomerLetterInfo {
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("issuanceDate")
    public String issuanceDate;

    public String getFileName() {
        return fileName;
    }

    public String getIssuanceDate() {
        return issuanceDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIssuanceDate(String issuanceDate) {
        this.issuanceDate = issuanceDate;
    }
}
