/*
 * Maps string codes to a pair of string resource IDs, where iconRes holds a string resource (a
 * heading) rather than a drawable. fromCode accepts only a fixed list of codes and returns the "0"
 * constant for anything else.
 */
package ae.selmelor.digitalksa.ui.util;

import ae.selmelor.digitalksa.R;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.HashMap;
import java.util.Map;

public enum CmsTopicUtil {

    sr_account_request_cheque_book(R.string.cms_important_info, R.string.sr_account_request_cheque_book, "51"),
    sr_account_current_account_statements(R.string.cms_important_info, R.string.sr_account_current_account_statements, "52"),
    sr_customer_profile_update(R.string.cms_stay_safe, R.string.cms_general_msg, "63"),
    sr_account_current_account(R.string.cms_important_info, R.string.sr_account_current_account_statements, "69"),
    sr_sales_sales_leads(R.string.cms_stay_safe, R.string.cms_general_msg, "71"),
    changing_mobile_info(R.string.cms_important_info, R.string.changing_mobile_info, "60"),
    cms_general_msg(R.string.cms_stay_safe,R.string.cms_general_msg,"0");

    public final int iconRes;
    public final String code;
    public final int labelRes;

    CmsTopicUtil(@StringRes int iconRes, @StringRes int labelRes, @NonNull String code) {
        this.iconRes = iconRes;
        this.code = code;
        this.labelRes = labelRes;
    }

    public static final Map<String, CmsTopicUtil> byCode = new HashMap<>();


    static {
        for (CmsTopicUtil val : CmsTopicUtil.values()) {
            byCode.put(val.code, val);
        }
    }

    /**
     * A code reaches byCode only if it is in the hard-coded list, which names the same six codes
     * as the non-"0" constants. A newly added constant also needs its code added to this list, or
     * it resolves to "0". A null code throws NullPointerException at the first equals; an empty
     * string falls back to "0".
     */
    public static CmsTopicUtil fromCode(@NonNull String code) {
        // codes outside this list fall back to the "0" entry

        if(code.equals("51") || code.equals("52") || code.equals("63") || code.equals("69") || code.equals("71") || code.equals("60"))
            return byCode.get(code);

        return byCode.get("0");
    }


}
