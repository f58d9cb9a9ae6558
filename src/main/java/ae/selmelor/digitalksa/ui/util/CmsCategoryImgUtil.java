/*
 * Maps string category codes to a pair of drawable and string resource IDs for display. The byCode
 * table is built once from all constants when the class loads. fromCode looks a code up there and
 * falls back to the "0" constant for empty or unknown codes.
 */
package ae.selmelor.digitalksa.ui.util;

import ae.selmelor.digitalksa.R;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum CmsCategoryImgUtil {

    /**
     * The "0" fallback uses the same icon and label as Others ("12"), so an unknown code looks the
     * same as Others on screen.
     */
    No_Data(R.drawable.ic_cms_other_inquiry,R.string.cms_other,"0"),
    Credit_Card (R.drawable.ic_cms_creditcard,R.string.cms_credit_card,"1"),
    Account_Opening (R.drawable.ic_account_opening,R.string.cms_account,"2"),
    Branches (R.drawable.ic_cms_branches,R.string.cms_branches_title,"3"),
    Contact_Center (R.drawable.ic_cms_contact_center,R.string.cms_contact,"4"),
    Mobile_Application (R.drawable.ic_cms_fab_mobile_banking,R.string.cms_mobile_application,"5"),
    Request_a_call_Back (R.drawable.ic_cms_request_callback,R.string.cms_callback,"6"),
    Sales (R.drawable.ic_cms_sales,R.string.cms_sales,"7"),
    Customer_Communications (R.drawable.ic_cms_customer_communication,R.string.cms_customer_comm,"8"),
    Customer_Profile(R.drawable.ic_cms_customerprofile,R.string.cms_profile_update,"9"),
    Debit_Card (R.drawable.ic_cms_debitcard,R.string.cms_debit_card,"10"),
    Loan (R.drawable.ic_cms_loan_statment,R.string.cms_loan,"11"),
    Others (R.drawable.ic_cms_other_inquiry,R.string.cms_other,"12"),

    /**
     * All seven "_Sr" constants for codes 51–57 share the cms_sr_other label and differ only in
     * icon; code 58 has its own label. Declaration order does not matter, because lookups go
     * through byCode.
     */
    Credit_Card_Sr (R.drawable.ic_cms_creditcard,R.string.cms_sr_other,"52"),
    Account_Opening_Sr (R.drawable.ic_account_opening,R.string.cms_sr_other,"51"),
    Sales_Sr (R.drawable.ic_cms_sales,R.string.cms_sr_other,"57"),
    Debit_Card_Sr (R.drawable.ic_cms_debitcard,R.string.cms_sr_other,"54"),
    Loan_Sr (R.drawable.ic_cms_loan_statment,R.string.cms_sr_other,"55"),
    Others_Sr (R.drawable.ic_cms_other_inquiry,R.string.cms_sr_other,"56"),
    Customer_Profile_Sr (R.drawable.ic_cms_customerprofile,R.string.cms_sr_other,"53"),
    Daily_limit_sr(R.drawable.ic_limit_change,R.string.cms_sr_limit,"58"),

    Customer_Profile_fd (R.drawable.ic_cms_other_inquiry,R.string.cms_sugg_other,"100");

    public final int iconRes;
    public final String code;
    public final int labelRes;

    CmsCategoryImgUtil(@DrawableRes int iconRes,
                           @StringRes int labelRes,
                           @NonNull String code) {
        this.iconRes = iconRes;
        this.code = code;
        this.labelRes = labelRes;
    }

    /**
     * Keyed by code. Every code in this enum is distinct; a duplicate would let the later constant
     * overwrite the earlier one in this map.
     */
    public static final Map<String,CmsCategoryImgUtil> byCode = new HashMap<>();

    static {
        // An enum's static block runs after all its constants are constructed, so values() is
        // complete here.
        for (CmsCategoryImgUtil val : CmsCategoryImgUtil.values()) {
            byCode.put(val.code, val);
        }
    }

    /**
     * Returns the "0" entry unless StringUtils.isNotEmpty accepts code and byCode holds it. Never returns null
     * while the "0" entry exists.
     */
    public static CmsCategoryImgUtil fromCode(@NonNull String code) {
        // unknown codes fall back to the "0" entry
        if (StringUtils.isNotEmpty(code) && byCode.containsKey(code)) {
            return byCode.get(code);
        }
        return byCode.get("0");
    }
}
